package bookfind

import app.errors.ErrorHandler

/**
 * This and MainDateCheckFunctionAlt both forward to checkMainRideDate. As separate classes without
 * equals, their instances never compare equal.
 */
private class MainDateCheckFunction(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkMainRideDate()
    }
}

private class MainDateCheckFunctionAlt(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkMainRideDate()
    }
}

/**
 * Discards the result of parseError.
 */
private class ParseErrorFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

private class ParseErrorFunctionAlt(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

/**
 * Unlike the other error functions, this one returns parseError's Boolean result to the caller.
 */
private class ParseErrorResultFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        return errorHandler.parseError(error)
    }
}

private class ParseErrorHandlerFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

private class ReturnDateCheckFunction(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkReturnRideDate()
    }
}
