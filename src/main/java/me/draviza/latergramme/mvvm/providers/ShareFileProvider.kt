/*
 * Turns a File into a content Uri through FileProvider, using an authority made of the app package
 * name plus ".share.fileprovider".
 */
package me.draviza.latergramme.mvvm.providers

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.lang.ref.WeakReference

class ShareFileProvider() : FileProvider() {
    private lateinit var weakContext: WeakReference<Context>

    constructor(context: Context) : this() {
        weakContext = WeakReference(context)
    }

    /**
     * Returns null once the held Context has been garbage collected, because only a weak reference
     * to it is kept.
     */
    fun createShareUri(file: File): Uri? = weakContext.get()?.let {
        getUriForFile(it, "${it.applicationContext.packageName}.share.fileprovider", file)
    }
}
