package me.draviza.latergramme.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Page dots under a tutorial's ViewPager, in the place of the ViewPagerIndicator library's
 * CirclePageIndicator (not served by Maven Central): one circle per page, the current one filled.
 * Written here with only the members the tutorials call.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var viewPager: ViewPager? = null
    private var currentPage = 0
    private var pageOffset = 0f

    var radius = 3 * resources.displayMetrics.density
        set(value) { field = value; requestLayout(); invalidate() }
    var pageColor: Int
        get() = pagePaint.color
        set(value) { pagePaint.color = value; invalidate() }
    var fillColor: Int
        get() = fillPaint.color
        set(value) { fillPaint.color = value; invalidate() }
    var strokeColor: Int
        get() = strokePaint.color
        set(value) { strokePaint.color = value; invalidate() }
    var strokeWidth: Float
        get() = strokePaint.strokeWidth
        set(value) { strokePaint.strokeWidth = value; invalidate() }

    /** With snap the filled circle jumps to a page once it is selected; without, it follows the scroll. */
    var snap = false
        set(value) { field = value; invalidate() }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        requestLayout()
        invalidate()
    }

    private fun pageCount() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        val width = paddingLeft + paddingRight + (count * 2 * radius + (count - 1).coerceAtLeast(0) * radius + 1).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + 1).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val step = 3 * radius
        val left = paddingLeft + (width - paddingLeft - paddingRight - (count * 2 * radius + (count - 1) * radius)) / 2 + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val cx = left + i * step
            canvas.drawCircle(cx, cy, radius, pagePaint)
            if (strokePaint.strokeWidth > 0) canvas.drawCircle(cx, cy, radius - strokePaint.strokeWidth / 2, strokePaint)
        }
        val position = if (snap) currentPage.toFloat() else currentPage + pageOffset
        canvas.drawCircle(left + position * step, cy, radius, fillPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!snap) {
            currentPage = position
            pageOffset = positionOffset
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        if (snap) {
            currentPage = position
            pageOffset = 0f
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
