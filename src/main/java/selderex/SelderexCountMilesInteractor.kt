package selderex

/**
 * The miles store interface (app.selderex.ChatRepository, implemented by SelderexMilesStore) under
 * the name the trip history imports.
 */
typealias SelderexCountMilesInteractor = app.selderex.ChatRepository
