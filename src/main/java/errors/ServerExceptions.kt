package errors

/**
 * The back end's error codes as exceptions (thrown by the remote repository, told apart by the
 * screens that handle them).
 */
class NotAllowedException : Exception()

class EditTimeExpiredException : Exception()

class ExpiredEditException : Exception()

class ForbiddenException : Exception()

class CommentTooLateException : Exception()

class ServerErrorException : Exception()

class TripBusyException : Exception()

class ValidationException : Exception()

/** An observed value that is not one of the known events. */
class IllegalEventException : IllegalStateException()
