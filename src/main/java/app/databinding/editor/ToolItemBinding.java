/*
 * Abstract base for bindings of a tool list item. It keeps the icon, three image buttons, a
 * rounded preview image and a label, plus the tool item model that subclasses push into them.
 * Subclasses must pass their bindings slots in this constructor's parameter order, whatever order
 * the slots have in the layout. inflate returns the concrete binding that the data binding library
 * maps to the tool item layout, typed as this class.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.editimage.ui.views.RoundedImageView;

import items.ToolItemModel;
import resources.EditorLayoutIds;

public abstract class ToolItemBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final RoundedImageView previewImage;
    public final TextView labelView;
    // variables
    protected ToolItemModel mViewModel;

    protected ToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , ImageButton firstButton
        , ImageButton secondButton
        , ImageButton thirdButton
        , RoundedImageView previewImage
        , TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.previewImage = previewImage;
        this.labelView = labelView;
    }
    public static ToolItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the tool item layout and builds its concrete binding; attachToRoot has its
        // usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.toolItem, root, attachToRoot, component);
    }
    public abstract void setViewModel(ToolItemModel ViewModel);
}
