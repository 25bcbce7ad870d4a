/*
 * Typed holder for the views of the layout identified by DataBindingLayouts.IMAGE: a
 * ConstraintLayout root and one thumbnail ImageView, both fixed at construction. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal and cast the
 * result, so the binding class registered for that layout decides which subclass is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.DataBindingLayouts;

public abstract class ImageBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final ImageView thumbnail;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.thumbnail = thumbnail;
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Falls through to the four-argument overload with DataBindingUtil's globally set default
        // component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This Api is deprecated.
     */
    @Deprecated
    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, Object component) {
        return ((ImageBinding) inflateInternal(inflater, DataBindingLayouts.IMAGE, parent, attachToParent
            , component));
    }
}
