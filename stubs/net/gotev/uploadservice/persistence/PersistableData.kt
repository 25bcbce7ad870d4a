// Stand-in for net.gotev:uploadservice 4.x (not served here): PersistableData, with the members the app calls.
package net.gotev.uploadservice.persistence

/** Named values a request hands to its task. Reading a key that was not put with that type throws. */
class PersistableData {
    private val values = HashMap<String, Any>()

    fun putInt(key: String, value: Int) {
        values[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    fun getInt(key: String): Int = values[key] as? Int ?: throw NoSuchElementException("no Int for $key")

    fun getBoolean(key: String): Boolean =
        values[key] as? Boolean ?: throw NoSuchElementException("no Boolean for $key")

    override fun toString(): String = values.toString()
}
