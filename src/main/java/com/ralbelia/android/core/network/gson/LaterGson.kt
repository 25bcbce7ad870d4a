/*
 * Builds and holds one shared Gson set up with the app's post, media item, link-in-bio and social
 * profile serializers, plus a Publishable deserializer. It also offers a way to serialize a
 * registered type with its plain reflective adapter. The serializers in this package call getGson
 * themselves to fetch that plain adapter, so they always work against this singleton, whichever
 * Gson invoked them.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.network.legacy.network.deserializers.PostJsonDeserializer
import com.ralbelia.android.core.post.remote.model.LinkinBioPostDataRemote
import com.ralbelia.android.core.post.remote.model.PostMediaItemRemote
import com.ralbelia.android.core.post.remote.model.PostRemote
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

object LaterGson {
    /**
     * Null until the first getGson call, and read or written only inside the synchronized block.
     */
    private var gson: Gson? = null

    fun getGson(): Gson {
        synchronized(this) {
            if (gson == null) {
                // serializeNulls writes null fields as explicit nulls instead of dropping them.
                gson = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(PostRemote::class.java, PostSerializer())
                    .registerTypeAdapter(PostMediaItemRemote::class.java, PostMediaItemSerializer())
                    .registerTypeAdapter(LinkinBioPostDataRemote::class.java, LinkinBioPostDataSerializer())
                    .registerTypeAdapter(LinkinBioPostDataRemote.PostLink::class.java, LinkinBioPostDataLinkSerializer())
                    .registerTypeAdapter(SocialProfileRemote::class.java, SocialProfileSerializer())
                    // Responses such as the media library's list the posts as abstract Publishables.
                    .registerTypeAdapter(Publishable::class.java, PostJsonDeserializer())
                    .create()
            }
            return gson!!
        }
    }

    /**
     * Serializes [src] with the adapter wrapped by the registered serializer,
     * bypassing the custom serializer itself.
     */
    inline fun <reified T : Any> toJsonElementSkipSerializer(src: T): JsonElement {
        val gson = getGson()
        val adapter = gson.getAdapter(T::class.java)
        // TreeTypeAdapter's private delegate() returns the adapter Gson would use if the custom
        // serializer were absent. T must be registered above, or the adapter is not a
        // TreeTypeAdapter and invoke fails.
        val method = TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                isAccessible = true
            }
        val delegateTypeAdapter = method.invoke(adapter)
        val writer = JsonTreeWriter().apply {
            setLenient(true)
            setHtmlSafe(true)
            setSerializeNulls(true)
        }
        (delegateTypeAdapter as TypeAdapter<T>).write(writer, src)
        return writer.get()
    }
}
