/*
 * Defines a parcelable drawing error that carries an error type, a message and an optional cause.
 * The CREATOR reads the fields back in the same order that writeToParcel writes them, so the two
 * must change together.
 */
package app.editor

import android.os.Parcel
import android.os.Parcelable

class DrawingException(
    private val type: ErrorType,
    override val message: String = "",
    private val throwable: Throwable? = null
) : Throwable(message), Parcelable {

    enum class ErrorType {
        /** an unknown error occurred */
        UNKNOWN,
        /** The media is invalid */
        INVALID_MEDIA
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DrawingException> = DrawingExceptionCreator()

        fun unknown(): DrawingException {
            return DrawingException(
                type = ErrorType.UNKNOWN
            )
        }
    }

    /**
     * The cause lives only in this field: the superclass gets just the message, so getCause() does
     * not return it.
     */
    fun getThrowable(): Throwable? {
        return throwable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(message)
        dest.writeSerializable(throwable)
    }

    private class DrawingExceptionCreator: Parcelable.Creator<DrawingException> {
        override fun createFromParcel(source: Parcel): DrawingException {
            // Throws if a string read back is null or if the type name matches no ErrorType
            // constant.
            return DrawingException(
                type = ErrorType.valueOf(source.readString()!!),
                message = source.readString()!!,
                throwable = source.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<DrawingException?> {
            return arrayOfNulls(size)
        }
    }
}
