/*
 * Declares the data-binding holder for the bottom_sheet_quick_schedule layout. The class is
 * abstract, so inflate goes through ViewDataBinding.inflateInternal, which inflates the layout and
 * returns the binding the data-binding library maps to it. The six view fields are set once, from
 * the constructor that a subclass calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public abstract class BottomSheetDraraVikBinding extends ViewDataBinding {
    public final LinearLayout linearContainer;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView timeText;
    public final View divider;
    /**
     * localFieldCount goes to ViewDataBinding, which sizes its array of observed-field listeners
     * from it. The six views are stored as given.
     */
    protected BottomSheetDraraVikBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearContainer, ConstraintLayout contentLayout, TextView titleText, TextView descriptionText, TextView timeText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.linearContainer = linearContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.divider = divider;
    }
    public static BottomSheetDraraVikBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetDraraVikBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_quick_schedule, parent, attachToParent, bindingComponent);
    }
}
