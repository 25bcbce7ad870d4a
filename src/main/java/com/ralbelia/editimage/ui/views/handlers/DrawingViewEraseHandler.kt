package com.ralbelia.editimage.ui.views.handlers

import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import app.editor.layers.Layer
import com.ralbelia.editimage.ui.views.DrawingView

/**
 * Class handling erasing on a [DrawingView]: the layer under the first touch gets the erase path
 * (outlined while the finger moves), and on release the layer's erase action is added to the
 * history.
 */
class DrawingViewEraseHandler(private val view: DrawingView) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path: Path? = null
    private var layer: Layer? = null

    init {
        updatePaint()
    }

    fun updatePaint() {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = view.eraseSize
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val target = view.layers.findLayerAt(x, y) ?: return false
                val erasePath = Path().apply { moveTo(x, y) }
                target.setPath(erasePath, paint)
                layer = target
                path = erasePath
            }
            MotionEvent.ACTION_MOVE -> {
                path?.lineTo(x, y) ?: return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val target = layer ?: return false
                path?.lineTo(x, y)
                target.finishPath()?.let { view.addCommand(it) }
                layer = null
                path = null
            }
            else -> return false
        }
        view.invalidate()
        return true
    }
}
