/*
 * Typed holder for the layout identified by DataBindingLayouts.SHIMMER. It holds a root
 * ConstraintLayout, four ImageViews, a ContentLoadingProgressBar, a ShimmerFrameLayout and two
 * TextViews, all fixed at construction, plus one CalendarEntry variable. Callers supply the entry
 * through the abstract setItem, which a concrete subclass implements. The static inflate overloads
 * create that subclass through ViewDataBinding.inflateInternal and cast it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.DataBindingLayouts;
import app.calendar.CalendarEntry;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final ImageView cardImage;
    public final ImageView badgeImage;
    public final ImageView logoImage;
    public final ImageView arrowImage;
    public final ContentLoadingProgressBar progressBar;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Holds the entry passed to setItem; this class itself never reads it.
     */
    protected CalendarEntry item;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, ImageView cardImage, ImageView badgeImage, ImageView logoImage,
        ImageView arrowImage, ContentLoadingProgressBar progressBar,
        ShimmerFrameLayout shimmerLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.cardImage = cardImage;
        this.badgeImage = badgeImage;
        this.logoImage = logoImage;
        this.arrowImage = arrowImage;
        this.progressBar = progressBar;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(CalendarEntry item);

    public static ShimmerBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Falls through to the four-argument overload with DataBindingUtil's globally set default
        // component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This Api is deprecated.
     */
    @Deprecated
    public static ShimmerBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if the SHIMMER layout maps to a ShimmerBinding subclass; otherwise
        // it throws ClassCastException.
        return ((ShimmerBinding) inflateInternal(inflater, DataBindingLayouts.SHIMMER, parent
            , attachToParent, component));
    }
}
