/*
 * Wraps the bottom_sheet_select_variant layout: a LinearLayout root with close and help images, a
 * header layout, title text, an indicator view and a RecyclerView. Both entry points end in bind,
 * which resolves six children by id and throws on the first one that is absent. Every id comes
 * from the app's resource class except the RecyclerView's, which comes from the core module's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * View binding for {@code bottom_sheet_select_variant}.
 * Targets the root {@link LinearLayout} declared in bottom_sheet_select_variant.xml.
 */
public final class SelectVariantSheetBinding {

    /**
     * Private root; getRootView gives it as a LinearLayout and getRoot as a View.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final ConstraintLayout layoutHeader;

    /** RecyclerView whose id comes from the core module's resources. */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvHeaderTitle;

    /**
     * A plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View viewHeaderIndicator;

    /**
     * Called only from bind once all six views are found; it stores them without checking them
     * again.
     */
    private SelectVariantSheetBinding(
            LinearLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull ImageView helpIcon,
            @NonNull ConstraintLayout layoutHeader,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvHeaderTitle,
            @NonNull View viewHeaderIndicator) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.helpIcon = helpIcon;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
        this.tvHeaderTitle = tvHeaderTitle;
        this.viewHeaderIndicator = viewHeaderIndicator;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectVariantSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with parent as the source of layout params but not attached. Attaching happens
        // below only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_select_variant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectVariantSheetBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing, reported in the exception
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.help_icon;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }
            id = R.id.layout_header;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            // The id comes from the core module's resource class, so the view matched is the one
            // carrying that id. If it is missing, the message reports that id's resource name.
            id = com.ralbelia.android.core.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }
            id = R.id.view_header_indicator;
            View viewHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderIndicator == null) {
                break missingId;
            }

            // The root cast happens only here, after all six lookups, so a root of another type
            // with every child present fails with ClassCastException.
            return new SelectVariantSheetBinding(
                    (LinearLayout) rootView,
                    btnClose,
                    helpIcon,
                    layoutHeader,
                    recyclerView,
                    tvHeaderTitle,
                    viewHeaderIndicator
            );
        }
        // id holds the first missing view in lookup order, for example layout_header when
        // btn_close and help_icon were both found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
