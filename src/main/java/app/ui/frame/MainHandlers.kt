/*
 * Creates Handlers on a given looper whose messages are asynchronous, so synchronization barriers
 * on that looper do not hold them back. On Android P and later it calls Handler.createAsync
 * through reflection. On earlier versions it calls the hidden constructor that takes an async
 * flag, and falls back to a plain Handler when that constructor is absent. The object's
 * initializer tries to wrap a main-looper handler in a ResultsState and discards any failure.
 */
package app.ui.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException

/**
 * Collection of utilities related to Handlers on the Main looper.
 */
object MainHandlers {

    @Volatile
    private var choreographer: Choreographer? = null
    const val UNSET = 0
    init {
        runCatching { ResultsState(createMainHandler(Looper.getMainLooper())) }
            .getOrNull()
    }

    @VisibleForTesting
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod(
                    "createAsync",
                    Looper::class.java,
                )
                .invoke(null, looper) as Handler
        } else {
            // Only NoSuchMethodException leads to the fallback; other reflection errors propagate
            // to the caller.
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                    .newInstance(looper, null, true) as Handler
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor doesn't exist, fall back on a normal Handler
                Handler(looper)
            }
        }
    }
}
