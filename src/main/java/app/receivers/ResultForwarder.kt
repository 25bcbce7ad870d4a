/*
 * Adapts a ResultReceiver to a replaceable callback: results delivered through the given Handler
 * go to whatever callback is currently set, and are dropped while it is null.
 */
package app.receivers

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class ResultForwarder(handler: Handler) : ResultReceiver(handler) {
    interface ResultCallback {
        fun onReceiveResult(resultCode: Int, resultData: Bundle)
    }

    private var callback: ResultCallback? = null

    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    protected override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        callback?.onReceiveResult(resultCode, resultData)
    }
}
