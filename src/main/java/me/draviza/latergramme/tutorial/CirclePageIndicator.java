/*
 * Draws a centred row of circles, one per page of the attached ViewPager's adapter, with one
 * filled circle marking the current page. setViewPager registers this view as the page-change
 * listener and records the current item. onMeasure and onDraw both get the count through
 * pageCount, which is zero when there is no pager or adapter. In snap mode only onPageSelected
 * moves the fill, so it jumps from page to page. Otherwise onPageScrolled stores the page and a
 * fractional offset, and the fill slides between circles.
 */
package me.draviza.latergramme.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one for each page of a ViewPager; the current page's circle is filled. With
 * snap the fill jumps to a page once it is selected, otherwise it follows the scroll.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default radius is 3 dp turned into pixels by the display density; a density of 2 gives 6
     * px.
     */
    private float radius = 3 * getResources().getDisplayMetrics().density;
    private boolean snap;
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; requestLayout(); }

    public int getPageColor() { return pagePaint.getColor(); }

    public void setPageColor(int color) { pagePaint.setColor(color); invalidate(); }

    public int getFillColor() { return fillPaint.getColor(); }

    public void setFillColor(int color) { fillPaint.setColor(color); invalidate(); }

    public int getStrokeColor() { return strokePaint.getColor(); }

    public void setStrokeColor(int color) { strokePaint.setColor(color); invalidate(); }

    public float getStrokeWidth() { return strokePaint.getStrokeWidth(); }

    public void setStrokeWidth(float width) { strokePaint.setStrokeWidth(width); invalidate(); }

    public boolean getSnap() { return snap; }

    public void setSnap(boolean snap) { this.snap = snap; invalidate(); }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager first stops the old pager from still driving this
        // view.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float stroke = strokePaint.getStrokeWidth();
        // Each circle takes 2r and each gap takes r, plus the stroke width. For example, 4 pages
        // at r = 6 give 48 + 18 = 66 px before padding and stroke.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + stroke);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + stroke);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        // Circle centres are 3r apart: a 2r diameter plus an r gap.
        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        // Centres the row across the view. Adding r moves from the row's left edge to the first
        // circle's centre.
        float left = (getWidth() - rowWidth) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            if (pagePaint.getAlpha() > 0) canvas.drawCircle(cx, cy, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0 && strokePaint.getAlpha() > 0) {
                // The outline's radius is reduced by half the stroke width, so the stroke stays
                // within the circle's radius instead of spreading past it.
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f, strokePaint);
            }
        }
        // With snap, the fill sits on the selected page. Otherwise it sits at position plus
        // offset: page 1 scrolled by 0.5 puts it halfway between circles 1 and 2.
        float fillX = left + (snap ? currentPage : currentPage + pageOffset) * step;
        canvas.drawCircle(fillX, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In snap mode, scroll events are ignored, so the fill stays where it is until a page is
        // selected.
        if (snap) return;
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (!snap) return;
        currentPage = position;
        pageOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
