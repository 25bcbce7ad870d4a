package notices

/**
 * A base class for classes we wish to use to represent data corresponding to different types of messages we can display to the user.
 */
sealed class MessageBase {
    /**
     * Every resource id may be null, so each part is optional.
     */
    abstract val titleResId: Int?
    abstract val bodyResId: Int?
    abstract val linkResId: Int?
}
