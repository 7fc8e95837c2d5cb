/*
 * Wires coroutine exception handling to a pre-handler that Thread exposes only through reflection.
 * handleException acts only on API 26 and 27. There it asks findPreHandler for the static
 * getUncaughtExceptionPreHandler method, which is looked up once and cached in the volatile
 * preHandler field. It then invokes the method for the current handler and hands it the current
 * thread and the exception. Any Throwable raised along the way, checked or not, is rethrown
 * unchanged through sneakyThrow.
 */
package app.coroutines;

import android.os.Build;

import handlers.ExceptionHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

/**
 * Passes uncaught coroutine exceptions to the platform's uncaught exception pre-handler
 * on API levels 26 and 27.
 */
public final class AndroidExceptionHandler extends kotlin.coroutines.a_2 implements ExceptionHandler {

    public AndroidExceptionHandler() {
        super(ExceptionHandler.KEY);
    }

    // Holds "this" until the lookup has run, then the found method or null
    private volatile Object preHandler = this;

    /**
     * Two threads calling this together before the cache is filled may both run the lookup. Each
     * stores the same outcome, so the race does no harm.
     */
    private final Method findPreHandler() {
        Object handler = this.preHandler;
        if (handler != this) {
            return (Method) handler;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
            // The method is kept only if it is public and static, because handleException invokes
            // it with a null receiver.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable ignored) {
            // no pre-handler available
        }
        // Null is cached as well, so a failed lookup is not retried on later exceptions.
        this.preHandler = method;
        return method;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
                Method method = this.findPreHandler();
                // When there is no method, or it returns null or a non-handler object, the
                // exception is not passed on here.
                Object result = method != null ? method.invoke(null, (Object[]) null) : null;
                Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            // The caught Throwable is rethrown as is, without wrapping, even when it is checked.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
