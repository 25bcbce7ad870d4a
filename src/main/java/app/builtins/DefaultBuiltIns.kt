/*
 * Built-ins backed by a lock-based storage manager. The shared instance is created when the
 * companion object loads.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns(createBuiltInModule: Boolean = true): BuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {

    init {
        // If createBuiltInModule is false, construction skips initialize and leaves that call to
        // the caller.
        if (createBuiltInModule) {
            initialize(false)
        }
    }

    companion object {

        private val instance = DefaultBuiltIns()

        @JvmStatic
        fun getInstance(): DefaultBuiltIns = instance
    }
}
