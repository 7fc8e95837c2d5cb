package errors

/** A response that holds none of the documents asked for. */
class EmptyResultException : Exception()

/** A response that carries an error code instead of the result. */
class CodeErrorException : Exception()
