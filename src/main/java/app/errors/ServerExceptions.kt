package app.errors

/** The same exceptions as in package errors, under the package the remote repository imports. */
typealias NotAllowedException = errors.NotAllowedException
typealias EditTimeExpiredException = errors.EditTimeExpiredException
typealias ExpiredEditException = errors.ExpiredEditException
typealias ForbiddenException = errors.ForbiddenException
typealias CommentTooLateException = errors.CommentTooLateException
typealias ServerErrorException = errors.ServerErrorException
typealias TripBusyException = errors.TripBusyException
typealias ValidationException = errors.ValidationException
typealias IllegalEventException = errors.IllegalEventException
