/*
 * Abstract base for bindings of the item label layout. It holds the icon and label views and the
 * layer item model. Its inflate methods return the concrete binding that the data binding library
 * maps to that layout, typed as this class, and subclasses decide how setViewModel pushes the
 * model into the views.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import items.LayerItemModel;
import resources.EditorLayoutIds;

public abstract class ItemLabelBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final TextView labelView;
    // variables
    protected LayerItemModel mViewModel;

    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
    public static ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the item label layout and builds the concrete binding for it;
        // attachToRoot has its usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.itemLabel, root, attachToRoot, component);
    }
    public abstract void setViewModel(LayerItemModel ViewModel);
}
