/*
 * Provides typed access to the eleven required children of the fragment_upgrade_alert_sheet
 * layout. inflate builds the tree unattached, optionally adds the root to parent, and passes it to
 * bind. bind resolves each child by id in a fixed order, abandons the attempt at the first missing
 * one and throws with its resource name, or else returns an immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class UpgradeAlertSheetBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bound to btn_ok; the field name and the id differ, so search by either when tracing this
     * button.
     */
    @NonNull
    public final Button okButton;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView itemImageBg;
    @NonNull
    public final TextView itemSubHeading;
    @NonNull
    public final TextView itemSubheadingFree;
    @NonNull
    public final TextView itemSubheadingFree1;
    @NonNull
    public final TextView itemSubtext;
    @NonNull
    public final TextView itemSubtextFree;
    @NonNull
    public final TextView itemSubtextFree1;
    @NonNull
    public final TextView learnMoreTv;
    /**
     * A nested ConstraintLayout found by id, distinct from the root; the view under
     * sub_layout_free must be a ConstraintLayout or its cast fails.
     */
    @NonNull
    public final ConstraintLayout subLayoutFree;

    /**
     * Private so that only bind, after every lookup has returned non-null, can create an instance.
     */
    private UpgradeAlertSheetBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull Button okButton, @NonNull ImageView itemImage,
                                     @NonNull ImageView itemImageBg, @NonNull TextView itemSubHeading,
                                     @NonNull TextView itemSubheadingFree, @NonNull TextView itemSubheadingFree1,
                                     @NonNull TextView itemSubtext, @NonNull TextView itemSubtextFree,
                                     @NonNull TextView itemSubtextFree1, @NonNull TextView learnMoreTv,
                                     @NonNull ConstraintLayout subLayoutFree) {
        this.rootLayout = rootLayout;
        this.okButton = okButton;
        this.itemImage = itemImage;
        this.itemImageBg = itemImageBg;
        this.itemSubHeading = itemSubHeading;
        this.itemSubheadingFree = itemSubheadingFree;
        this.itemSubheadingFree1 = itemSubheadingFree1;
        this.itemSubtext = itemSubtext;
        this.itemSubtextFree = itemSubtextFree;
        this.itemSubtextFree1 = itemSubtextFree1;
        this.learnMoreTv = learnMoreTv;
        this.subLayoutFree = subLayoutFree;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same instance as getRootLayout, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the view passed to bind is always
     * the layout's root and not parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static UpgradeAlertSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_upgrade_alert_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradeAlertSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // Lookups run in declaration order and stop at the first failure, so later views are never
        // searched for once one is missing.
        missingId: {
            id = R.id.btn_ok;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_image_bg;
            ImageView itemImageBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImageBg == null) {
                break missingId;
            }

            id = R.id.item_sub_heading;
            TextView itemSubHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubHeading == null) {
                break missingId;
            }

            id = R.id.item_subheading_free;
            TextView itemSubheadingFree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubheadingFree == null) {
                break missingId;
            }

            // Ids ending in _1 are separate views from their unsuffixed twins, and both must be
            // present; for example, item_subheading_free and item_subheading_free_1.
            id = R.id.item_subheading_free_1;
            TextView itemSubheadingFree1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubheadingFree1 == null) {
                break missingId;
            }

            id = R.id.item_subtext;
            TextView itemSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubtext == null) {
                break missingId;
            }

            id = R.id.item_subtext_free;
            TextView itemSubtextFree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubtextFree == null) {
                break missingId;
            }

            id = R.id.item_subtext_free_1;
            TextView itemSubtextFree1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSubtextFree1 == null) {
                break missingId;
            }

            id = R.id.learn_more_tv;
            TextView learnMoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (learnMoreTv == null) {
                break missingId;
            }

            id = R.id.sub_layout_free;
            ConstraintLayout subLayoutFree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (subLayoutFree == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root cast happens here, so a root
            // that is not a ConstraintLayout fails with ClassCastException rather than the
            // missing-view exception.
            return new UpgradeAlertSheetBinding((ConstraintLayout) rootView, okButton, itemImage,
                    itemImageBg, itemSubHeading, itemSubheadingFree, itemSubheadingFree1, itemSubtext,
                    itemSubtextFree, itemSubtextFree1, learnMoreTv, subLayoutFree);
        }
        // For example, a layout without learn_more_tv leaves id at R.id.learn_more_tv, and the
        // message ends with id/learn_more_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
