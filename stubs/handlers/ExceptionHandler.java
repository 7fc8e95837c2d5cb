package handlers;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** kotlinx.coroutines' CoroutineExceptionHandler under the name the code uses; KEY is its Key. */
public interface ExceptionHandler extends CoroutineExceptionHandler {
    CoroutineExceptionHandler.Key KEY = CoroutineExceptionHandler.Key;
}
