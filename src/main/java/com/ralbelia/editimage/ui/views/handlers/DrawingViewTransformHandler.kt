/*
 * Turns touch gestures on a DrawingView into live moves, scales and rotations of the layer under
 * the first finger, then records the whole change as one TransformAction. ACTION_DOWN picks the
 * layer and saves its center and angle in a TransformInfo. Each later event goes to the rotate,
 * scale and translate detectors, and their results are applied to the layer at once. ACTION_UP or
 * ACTION_CANCEL passes the start and end values to view.layers.execute and clears the state. If
 * the down hit no layer, later events are not consumed.
 */
package com.ralbelia.editimage.ui.views.handlers

import android.view.MotionEvent
import app.editor.layers.Layer
import app.layers.TransformAction
import com.ralbelia.editimage.ui.views.DrawingView
import geometry.OffsetPoint
import geometry.Point2
import gesture.RotateGestureDetector
import gesture.RotateGestureDetector.RotateInfo
import gesture.ScaleGestureHandler
import gesture.ScaleGestureHandler.ScaleInfo
import gesture.TranslateGestureDetector
import gesture.TranslateGestureDetector.TranslateInfo

/**
 * Class handling touch actions related to a [DrawingView]
 * It enable scaling, translating and rotating the selected layer
 */
class DrawingViewTransformHandler(private val view: DrawingView) {

    private val rotateHandler = RotateGestureDetector()
    private val translateHandler = TranslateGestureDetector()
    private val scaleHandler = ScaleGestureHandler(view.context)

    /**
     * Non-null only between a down that hit a layer and the next up or cancel; every gesture
     * callback does nothing while it is null.
     */
    private var transformInfo: TransformInfo? = null

    private fun handleActionDown(event: MotionEvent) {
        val touchIndex = event.actionIndex
        val x = event.getX(touchIndex)
        val y = event.getY(touchIndex)

        // Cleared first so a down on empty canvas keeps nothing from an earlier gesture.
        transformInfo = null

        val selectedLayer = view.layers.findLayerAt(x, y)

        // Scale starts at 1 because totalScaling is a factor relative to the size at touch-down,
        // not an absolute scale.
        selectedLayer?.let { layer ->
            val initialData = TransformInitialData(
                position = layer.center,
                scale = 1f,
                angle = layer.getRotation()
            )

            transformInfo = TransformInfo(
                layer = layer,
                initialData = initialData
            )
        }
    }

    private fun handleActionUp(event: MotionEvent)  {
        // The end position is read from the layer itself, while angle and scale are rebuilt from
        // the totals; a start angle of 10 with totalAngle 45 gives toAngle 55.
        transformInfo?.let { info ->
            val action = TransformAction(
                layer = info.layer,
                fromPoint = info.initialData.position,
                toPoint = info.layer.center,
                fromScale = info.initialData.scale,
                toScale = info.totalScaling,
                fromAngle = info.initialData.angle,
                toAngle = info.initialData.angle + info.totalAngle
            )

            view.layers.execute(action)
        }

        // Also cleared on cancel, so detector results produced later in onTouchEvent for this same
        // event are ignored.
        transformInfo = null
    }

    private fun handleRotate(rotateInfo: RotateInfo) {
        transformInfo?.let { info ->
            info.layer.rotateBy(rotateInfo.dAngle, immediate = true)

            // When a new rotation gesture starts, the detector's angle restarts, so the finished
            // gesture's angle is added to previousAngle: one gesture ending at 30 and the next at
            // 15 give totalAngle 45.
            if(rotateInfo.isFirstEvent) {
                info.previousAngle += info.currentAngle
            }

            info.currentAngle = rotateInfo.angle
        }
    }

    private fun handleScale(scaleInfo: ScaleInfo) {
        transformInfo?.let { info ->
            info.layer.withBatchedUpdate(true) {
                // Moves the layer by the focus point's drift, using the same call handleTranslate
                // uses for drag deltas.
                info.layer.scale(scaleInfo.dFocusPoint.x, scaleInfo.dFocusPoint.y, immediate = true)
                info.totalOffset.translateBy(scaleInfo.dFocusPoint)

                // Resizing around the focus point can shift the layer center; the before/after
                // difference is measured and added to totalOffset.
                val oldPoint = info.layer.center.toOffsetPoint()
                info.layer.setBoundsAnimated(scaleInfo.dScale, scaleInfo.focusPoint.x, scaleInfo.focusPoint.y, immediate = true)
                oldPoint.moveToPoint(info.layer.center)
                info.totalOffset.translateBy(oldPoint.toDeltaPoint())

                // Same folding as rotation but multiplied: a gesture ending at 2x followed by one
                // ending at 1.5x gives totalScaling 3.
                if(scaleInfo.isFirstEvent) {
                    info.previousScale *= info.currentScale
                }

                info.currentScale = scaleInfo.scale
            }
        }
    }

    private fun handleTranslate(translateInfo: TranslateInfo) {
        transformInfo?.let { info ->
            if(!scaleHandler.isScaling) {
                info.totalOffset.translateBy(translateInfo.dPoint)
                info.layer.scale(translateInfo.dPoint.x, translateInfo.dPoint.y, immediate = true)
            }
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        var hasTouch = false

        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
                hasTouch = true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                handleActionUp(event)
                hasTouch = true
            }

            else -> {
                // Move and pointer events count only while a layer is selected.
                hasTouch = transformInfo != null
            }
        }

        if(!hasTouch) {
            return false
        }

        // All three detectors see every consumed event, including down and up, so each can tell
        // when its own gesture starts and ends.
        rotateHandler.onTouchEvent(event)?.let { handleRotate(it) }
        scaleHandler.onTouchEvent(event)?.let { handleScale(it) }
        translateHandler.onTouchEvent(event)?.let { handleTranslate(it) }

        view.invalidate()

        return true
    }

    /**
     * Holds one touch sequence on one layer; the totals combine the values of finished
     * multi-finger gestures with the running one.
     */
    private class TransformInfo(
        val layer: Layer,
        val initialData: TransformInitialData
    ) {
        // "previous" holds the total of earlier gestures, "current" the running gesture
        var previousAngle = 0f
        var currentAngle = 0f
        val totalAngle get() = previousAngle + currentAngle

        val totalOffset = OffsetPoint()

        var previousScale = 1f
        var currentScale = 1f
        val totalScaling get() = previousScale * currentScale
    }

    /**
     * Layer state captured at touch-down, used as the starting values of the TransformAction.
     */
    class TransformInitialData(
        val position: Point2,
        val scale: Float,
        val angle: Float
    )
}
