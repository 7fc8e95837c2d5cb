package payment

/** The back end answered a pay-URL request without a pay URL. */
class EmptyPayUrlException : Exception()
