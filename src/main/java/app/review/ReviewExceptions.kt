package app.review

/**
 * The review errors the back end answers with a known message (RemoteRepositoryImpl turns them
 * into these; the review screens tell them apart).
 */
class ServerMessageException(message: String) : Exception(message)

class AssessmentBlankException(message: String) : Exception(message)
