package com.ralbelia.videoThumbs.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralbelia.videoThumbs.durationMs
import com.ralbelia.videoThumbs.setVideoSource
import listener.TimelineListener

/**
 * A strip of video frames with a handle the user drags to pick a position. The picked position is
 * kept as a percentage of the video (currentProgress); each move is reported in milliseconds to the
 * seek listener of the hosting [TimelineListener].
 */
class TimelineView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    /** The position, in milliseconds, the timeline opens at; applied once the duration is known. */
    var currentSeekPosition = 0F

    /** The picked position as a percentage (0 to 100) of the video's duration. */
    var currentProgress = 0F
        private set

    private var durationMs = 0L
    private var thumbnails: List<Bitmap> = emptyList()

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFFFFFFFF.toInt()
    }
    private val frameRect = Rect()
    private val handleRect = RectF()

    fun setThumbnails(list: ArrayList<Bitmap>) {
        thumbnails = list
        invalidate()
    }

    /**
     * Reads the video's duration off the main thread, then moves the handle to currentSeekPosition
     * and shows that frame.
     */
    fun setMediaDataSource(url: String) {
        Thread {
            val retriever = MediaMetadataRetriever()
            val duration = try {
                retriever.setVideoSource(context, url)
                retriever.durationMs()
            } catch (e: RuntimeException) {
                timber.log.Timber.e(e)
                0L
            } finally {
                retriever.release()
            }
            post {
                durationMs = duration
                if (duration > 0) {
                    moveTo((currentSeekPosition * 100 / duration).coerceIn(0F, 100F))
                }
            }
        }.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                if (width > 0) {
                    moveTo((event.x * 100 / width).coerceIn(0F, 100F))
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveTo(progress: Float) {
        currentProgress = progress
        currentSeekPosition = durationMs * progress / 100
        invalidate()
        (context as? TimelineListener)?.getMVideoSeekListener()?.onSeek(currentSeekPosition.toDouble())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (thumbnails.isNotEmpty()) {
            val frameWidth = width / thumbnails.size
            thumbnails.forEachIndexed { i, bitmap ->
                frameRect.set(i * frameWidth, 0, (i + 1) * frameWidth, height)
                canvas.drawBitmap(bitmap, null, frameRect, null)
            }
        }
        val handleWidth = height * 0.6F
        val left = (width - handleWidth) * currentProgress / 100
        handleRect.set(left, 0F, left + handleWidth, height.toFloat())
        canvas.drawRect(handleRect, handlePaint)
    }
}
