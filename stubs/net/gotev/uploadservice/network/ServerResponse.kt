// Stand-in for net.gotev:uploadservice 4.x (not served here): ServerResponse, with the members the app calls.
package net.gotev.uploadservice.network

/** What the server answered to an upload; 2xx and 3xx codes count as success. */
class ServerResponse(val code: Int, val body: ByteArray) {
    val isSuccessful: Boolean
        get() = code in 200..399

    companion object {
        /** A 200 with no body, for tasks that learn of their success in another way. */
        @JvmStatic
        fun successfulEmpty() = ServerResponse(200, ByteArray(0))
    }
}
