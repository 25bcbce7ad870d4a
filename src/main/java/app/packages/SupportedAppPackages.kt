/*
 * Holds a fixed array of two Android package names, which getPackageNames returns as is.
 */
package app.packages

object SupportedAppPackages {

    private val packageNames = arrayOf(
        "com.zhiliaoapp.musically",
        "com.ss.android.ugc.trill"
    )

    fun getPackageNames(): Array<String> {
        return packageNames
    }
}
