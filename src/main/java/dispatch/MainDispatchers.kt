/*
 * Builds Android Handlers, optionally asynchronous, and turns them into coroutine dispatchers;
 * main is built eagerly on the main looper when the object initializes. createHandler chooses how
 * to obtain an async Handler based on the API level.
 */
package dispatch

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainDispatchers {
    /**
     * Any failure while building, including reflection errors from createHandler, leaves main null
     * instead of failing object initialization, so callers must handle null.
     */
    val main: HandlerDispatcher? = try {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        // Below JELLY_BEAN the async flag is ignored and a plain Handler is returned.
        if (SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            // From API 28 Handler.createAsync is used; earlier versions pass the async flag to the constructor
            if (SDK_INT >= VERSION_CODES.P) {
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val constructor: Constructor<Handler>
            try {
                // The three-argument constructor is looked up by reflection; if it is absent, the
                // code falls back to a synchronous Handler.
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // Passes a null callback and true for async, so messages posted here are not held back
            // by sync barriers.
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }

    /**
     * name only labels the dispatcher, and null is accepted.
     */
    fun createDispatcher(handler: Handler, name: String?): HandlerDispatcher {
        return handler.asCoroutineDispatcher(name)
    }

    @Volatile
    private var choreographer: Choreographer? = null


}
