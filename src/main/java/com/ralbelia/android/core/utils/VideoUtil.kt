/*
 * Reads duration, height and width metadata from a video url with MediaMetadataRetriever, creating
 * one retriever per call and releasing it in finally on every path. Each method returns null for a
 * null or empty url. It also returns null when opening or reading fails, and these failures are
 * logged with the url through ExceptionHelper rather than rethrown.
 */
package com.ralbelia.android.core.utils

import android.media.MediaMetadataRetriever

import com.ralbelia.android.core.errors.ExceptionHelper

import java.io.IOException
import java.util.HashMap

object VideoUtil {

    /**
     * A blank url such as " " is not caught here and goes on to setDataSource.
     */
    private fun isUrlInvalid(url: String?): Boolean {
        return url == null || url.isEmpty()
    }

    fun getDurationInSec(url: String?): Long? {
        if (isUrlInvalid(url)) {
            return null
        }
        var result: Long? = null
        val retriever = MediaMetadataRetriever()
        try {
            // Passes an empty header map to the url-plus-headers overload.
            retriever.setDataSource(url, HashMap())
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Duration metadata is in milliseconds, and integer division truncates, so "90500"
            // gives 90. A missing value gives 0 rather than null. Non-numeric text makes toLong
            // throw NumberFormatException, which the catch below handles, leaving the result null.
            result = (time?.toLong() ?: 0) / 1000
        } catch (e: IllegalArgumentException) {
            ExceptionHelper.log(e, "url: $url")
        } catch (e: RuntimeException) {
            ExceptionHelper.log(e, "url: $url")
        } finally {
            retriever.release()
        }
        return result
    }

    @Throws(IOException::class)
    fun getHeight(url: String?): Int? {
        if (isUrlInvalid(url)) {
            return null
        }
        var result: Int? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Unlike duration, a missing height stays null instead of becoming 0.
            result = time?.toInt()
        } catch (e: IllegalArgumentException) {
            ExceptionHelper.log(e, "url: $url")
        } catch (e: RuntimeException) {
            ExceptionHelper.log(e, "url: $url")
        } finally {
            retriever.release()
        }
        return result
    }

    @Throws(IOException::class)
    fun getWidth(url: String?): Int? {
        if (isUrlInvalid(url)) {
            return null
        }
        var result: Int? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            result = time?.toInt()
        } catch (e: IllegalArgumentException) {
            ExceptionHelper.log(e, "url: $url")
        } catch (e: RuntimeException) {
            ExceptionHelper.log(e, "url: $url")
        } finally {
            retriever.release()
        }
        return result
    }
}
