package errors

/** A book-API answer without the result asked for. */
class EmptyResultException : Exception()

/** A book-API answer with the error code that the voucher request refuses with (5643). */
class CodeErrorException : Exception()
