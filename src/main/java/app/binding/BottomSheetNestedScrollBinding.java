/*
 * Declares the data-binding base for the bottom_sheet_nested_scroll layout and holds non-null
 * references to its views, including the binding of an included radio status filter. It extends
 * ViewDataBinding instead of using findChildViewById checks, and it has no bind method. Both
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the binding it produces as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;

public abstract class BottomSheetNestedScrollBinding extends ViewDataBinding {

    /**
     * This field holds the binding of an included layout rather than a plain view, so the views
     * inside it are reached through that binding.
     */
    @NonNull
    public final RadioStatusFilterBinding includedBinding;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size its set of observers
     * for local fields.
     */
    protected BottomSheetNestedScrollBinding(
        Object component,
        View view,
        int localFieldCount,
        @NonNull RadioStatusFilterBinding includedBinding,
        @NonNull ImageView image,
        @NonNull LinearLayout linearLayout,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull NestedScrollView scrollView,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView textView,
        @NonNull View topView,
        @NonNull View bottomView) {
        super(component, view, localFieldCount);
        this.includedBinding = includedBinding;
        this.image = image;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    public static BottomSheetNestedScrollBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which stays null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetNestedScrollBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot, Object component) {
        // attachToRoot is passed through unchanged, so inflation itself attaches the view when it
        // is true, with no separate addView step.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_nested_scroll, root, attachToRoot, component);
    }
}
