/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. Outside the version
 * window, handleException returns at once. Inside it, the method takes the Method cached in
 * _preHandler, or looks it up on first use. It invokes that method statically and, when the result
 * is an UncaughtExceptionHandler, calls it with the current thread and the exception.
 */
package app.rx.handlers;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ReflectiveExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The instance itself is the "not looked up yet" marker, so a stored null can mean the lookup
     * failed. After the first lookup, the field holds a Method or null and never this again.
     */
    private volatile Object _preHandler =  this;

    public  ReflectiveExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // On API 26-27 the exception is also passed to the platform's uncaught-exception pre-handler,
    // looked up once by reflection and cached in _preHandler.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        boolean needHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&  Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
        if (!needHandler) return;

        Object candidate = _preHandler;
        Method preHandlerMethod = null;

        // A cached null skips the lookup and ends with no handler, so a failed lookup is not
        // retried.
        if (candidate !=  this) {
            preHandlerMethod = (Method) candidate;
        } else {
            try {
                Class<?> threadCls = Thread.class;
                Method method = threadCls.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is accepted, because it is invoked with a null
                // receiver below. Anything else leaves null to be cached.
                boolean usable = Modifier.isPublic(method.getModifiers())
                        &&  Modifier.isStatic(method.getModifiers());
                if (usable) preHandlerMethod = method;
            } catch (Throwable ignored) {
            }
            // Two threads may both see the marker and each run the lookup. Both store an
            // equivalent result, and volatile makes the stored value visible to later calls.
            _preHandler = preHandlerMethod;
        }

        Object targetObject = null;
        if (preHandlerMethod != null) {
            // Reflection errors raised here propagate to the caller (wrapped: they are checked in Java).
            try {
                targetObject = preHandlerMethod.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        }

        // A null result, or a returned object that is not an UncaughtExceptionHandler, leads to no
        // call.
        Thread.UncaughtExceptionHandler handler = targetObject instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) targetObject
                : null;

        if (handler != null) {
            Thread current = Thread.currentThread();
            handler.uncaughtException(current, exception);
        }
    }
}
