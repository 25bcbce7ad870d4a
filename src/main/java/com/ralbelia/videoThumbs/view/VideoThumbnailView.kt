package com.ralbelia.videoThumbs.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 * Shows the frame of a video at the position picked on the timeline. The video is not played;
 * duration is in milliseconds once the video is prepared.
 */
class VideoThumbnailView(context: Context, attributeSet: AttributeSet? = null) : VideoView(context, attributeSet) {

    fun setDataSource(url: String) {
        setVideoURI(Uri.parse(url))
    }

    /**
     * Shows the frame at [position] milliseconds.
     */
    fun seekTo(position: Double) {
        seekTo(position.toInt())
    }
}
