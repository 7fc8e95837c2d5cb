package booking

/**
 * The cancellation fine measured against the booking price: none, a part of it, or all of it.
 */
enum class FineType {
    None,
    Part,
    Full,
}

/** The fine kind (FineType) under the name the booking screen reads it by. */
typealias CancelPenaltyType = FineType
