package usecase

/**
 * Gives the type of the current user.
 */
typealias GetCurrentUserTypeUseCase = app.usecase.UserTypeSupplier
