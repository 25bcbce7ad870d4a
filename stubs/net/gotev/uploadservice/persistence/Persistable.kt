// Stand-in for net.gotev:uploadservice 4.x (not served here): Persistable, with the members the app calls.
package net.gotev.uploadservice.persistence

/** Something that can be written to PersistableData and made again from it by its Creator. */
interface Persistable {
    fun toPersistableData(): PersistableData

    interface Creator<T> {
        fun createFromPersistableData(data: PersistableData): T
    }
}
