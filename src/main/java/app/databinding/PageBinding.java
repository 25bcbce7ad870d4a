/*
 * Typed holder for the views and variables of the layout identified by DataBindingLayouts.PAGE.
 * The constructor receives 25 view references, already cast by the subclass, and keeps them in
 * public final fields that callers read directly. Six variables live in protected fields that the
 * abstract setters assign: a loading flag, three CalendarEntry items, a CalendarEntryCluster
 * header and a count. PageBindingImpl implements most of those setters by recording a dirty bit
 * and requesting a rebind, and it turns the values into view state in executeBindings. The inflate
 * overloads create the instance through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.DataBindingLayouts;
import app.calendar.CalendarEntry;
import app.calendar.CalendarEntryCluster;

public abstract class PageBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final Group group;
    public final View divider;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ContentLoadingProgressBar loadingPrimary;
    public final ContentLoadingProgressBar loadingSecondary;
    public final ContentLoadingProgressBar loadingTertiary;
    public final ContentLoadingProgressBar loadingQuaternary;
    public final View dividerTop;
    public final View dividerBottom;
    public final View backdrop;
    public final View highlight;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView labelText;
    public final View footer;
    /**
     * A boxed value that may be null. PageBindingImpl unboxes it with safeUnbox, so null reads as
     * false and leaves the label fully opaque.
     */
    protected Boolean loading;
    /**
     * Each entry drives its own group of views. A null entry counts as not draft, not missing
     * content and not expired, and it has no image URL.
     */
    protected CalendarEntry primaryItem;
    protected CalendarEntry secondaryItem;
    protected CalendarEntry tertiaryItem;
    protected CalendarEntryCluster header;
    /**
     * May be null, and it is then unboxed as 0. A count of exactly 2 switches the page between two
     * arrangements of group, footer, dividers and backdrop.
     */
    protected Integer count;

    protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, Group group, View divider, ImageView iconLeft,
        ImageView iconRight, ImageView iconTop, ImageView iconBottom, ImageView iconPrimary,
        ImageView iconSecondary, ImageView iconThird, ImageView iconFourth,
        ContentLoadingProgressBar loadingPrimary, ContentLoadingProgressBar loadingSecondary,
        ContentLoadingProgressBar loadingTertiary, ContentLoadingProgressBar loadingQuaternary,
        View dividerTop, View dividerBottom, View backdrop, View highlight, TextView titleText,
        TextView subtitleText, TextView valueText, TextView captionText, TextView labelText,
        View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.group = group;
        this.divider = divider;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.loadingPrimary = loadingPrimary;
        this.loadingSecondary = loadingSecondary;
        this.loadingTertiary = loadingTertiary;
        this.loadingQuaternary = loadingQuaternary;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.backdrop = backdrop;
        this.highlight = highlight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.footer = footer;
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setPrimaryItem(CalendarEntry primaryItem);

    public abstract void setSecondaryItem(CalendarEntry secondaryItem);

    public abstract void setTertiaryItem(CalendarEntry tertiaryItem);

    public abstract void setHeader(CalendarEntryCluster entries);

    public abstract void setCount(Integer count);

    /**
     * Falls through to the four-argument overload with DataBindingUtil's globally set default
     * component.
     */
    public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This Api is deprecated.
     */
    @Deprecated
    public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, Object component) {
        // inflateInternal looks up the binding class for DataBindingLayouts.PAGE, so this cast
        // holds only if that layout maps to a PageBinding subclass.
        return ((PageBinding) inflateInternal(inflater, DataBindingLayouts.PAGE, parent, attachToParent,
            component));
    }
}
