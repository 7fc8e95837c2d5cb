package app.version

/** The price formatter under the name the payment screens use. */
interface GetFormattedPriceUseCase : AccountRepository
