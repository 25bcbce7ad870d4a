/*
 * Joins the lists in argument order into a new ArrayList, keeping duplicates.
 */
package app.utils

object ListUtils {
    fun <T> concat(vararg lists: List<T>): List<T> {
        val list = ArrayList<T>()
        lists.forEach { list.addAll(it) }
        return list
    }
}
