package app.builtins

import app.locking.ModuleName

class DefaultBuiltIns(createBuiltInModule: Boolean = true): BuiltIns(ModuleName("DefaultBuiltIns")) {

    init {
        if (createBuiltInModule) {
            // With false, initialize is skipped.
            initialize(false)
        }
    }

    companion object {

        /**
         * Built with the default true when the companion is first loaded.
         */
        private val instance = DefaultBuiltIns()

        @JvmStatic
        fun getInstance(): DefaultBuiltIns = instance
    }
}
