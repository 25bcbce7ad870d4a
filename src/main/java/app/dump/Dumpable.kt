package app.dump

import java.io.PrintWriter

interface Dumpable {

    /**
     * Dump debugging information using the supplied `writer`.
     */
    fun dump(prefix: String, writer: PrintWriter, args: Array<String>): Boolean

    companion object DumpableHolder {
        /**
         * Readable everywhere but assignable only inside the interface, so it stays null until set
         * there.
         */
        var dumper: Dumpable? = null
            private set
    }

}
