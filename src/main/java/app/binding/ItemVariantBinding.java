/*
 * Declares the data-binding class for the variant item layout, holding its icon, group, inner
 * layout, divider, three texts and badge. Instances come from inflate, which goes through the data
 * binding library and casts the result. Being abstract, the class has its fields set only by a
 * subclass calling this constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

/** Data binding for {@code item_variant.xml}. */
public abstract class ItemVariantBinding extends ViewDataBinding {
    public final ImageView variantIcon;

    public final Group variantGroup;

    public final ConstraintLayout variantLayout;

    public final View divider;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final ImageView badgeImage;

    protected ItemVariantBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView variantIcon,
            Group variantGroup,
            ConstraintLayout variantLayout,
            View divider,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText,
            ImageView badgeImage
    ) {
        // bindingComponent, root and localFieldCount go straight to ViewDataBinding; this class
        // only stores the view references.
        super(bindingComponent, root, localFieldCount);
        this.variantIcon = variantIcon;
        this.variantGroup = variantGroup;
        this.variantLayout = variantLayout;
        this.divider = divider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.badgeImage = badgeImage;
    }

    public static ItemVariantBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Uses the default component held by DataBindingUtil, which is null unless one was set on
        // it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit binding component instead of the default
     * one.
     */
    @Deprecated
    public static ItemVariantBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object bindingComponent
    ) {
        // Unlike the view bindings, attachToParent is passed straight to the library rather than
        // handled by addView. The cast assumes the binding created for item_variant is an
        // ItemVariantBinding and throws ClassCastException otherwise.
        return (ItemVariantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_variant, parent,
                attachToParent, bindingComponent);
    }
}
