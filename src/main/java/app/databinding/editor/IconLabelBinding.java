/*
 * Binds one layer list row: an icon and a label filled from a layer item model, both coloured by
 * whether the item is selected. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings later reads and clears the bits and, if
 * either is set, rewrites the icon, its tint, the text and the text colour together. No observable
 * fields are registered, so a later change inside the same model appears only after setViewModel
 * or invalidateAll is called again.
 */
package app.databinding.editor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.BindingAdapters;
import items.LayerItemModel;
import com.ralbelia.android.core.BR;
import resources.Color;

public class IconLabelBinding extends ItemLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, all three views are found by binding tags: root at slot 0, icon at 1 and
        // label at 2.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;

    public IconLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                );
        // Clears the binding tags mapBindings used, leaving the view tags free.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and replaces the all-ones starting value. It lies
                // inside the 0x3 mask, so the first pass binds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layerItem == variableId) {
            setViewModel((LayerItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(LayerItemModel ViewModel) {
        // Bit 0x1 marks a new model; notifyPropertyChanged tells observers of this binding, and
        // the rebind applies the change on a later pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layerItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so changes arriving mid-pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelLabelColor = 0;
        java.lang.String ViewModelLabel = null;
        LayerItemModel viewModel = this.mViewModel;
        boolean ViewModelIsSelected = false;
        int ViewModelIconDrawableIdDrawable = 0;
        int ViewModelLabelColorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model the label stays null, the icon resource 0 and isSelected
                    // false, so the row uses the unselected colour.
                    if (viewModel != null) {
                        ViewModelLabel = viewModel.getLabel();
                        ViewModelIconDrawableIdDrawable = viewModel.getIconRes();
                        ViewModelIsSelected = viewModel.isSelected();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ViewModelIsSelected) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                        // Example: isSelected true picks Color.itemSelected for both views. It is
                        // resolved once against iconView for the icon tint and once against
                        // labelView for the text colour.
                        ViewModelLabelColorColor = getColorFromResource(iconView, (ViewModelIsSelected ? Color.itemSelected : Color.itemUnselected));

                        ViewModelLabelColor = getColorFromResource(labelView, (ViewModelIsSelected ? Color.itemSelected : Color.itemUnselected));
            }
        if ((dirtyFlags & 0x3L) != 0) {
                    BindingAdapters.setImageRes(this.iconView, ViewModelIconDrawableIdDrawable);
                    BindingAdapters.setImageTint(this.iconView, ViewModelLabelColorColor);
                    // set ViewModel.label to text
                    TextViewBindingAdapter.setText(this.labelView, ViewModelLabel);
                    this.labelView.setTextColor(ViewModelLabelColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
