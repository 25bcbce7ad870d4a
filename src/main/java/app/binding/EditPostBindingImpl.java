/*
 * Concrete binding that fills the fields of SavedCaptionDetailBinding from an inflated tree:
 * mapBindings places the root at slot 0 and the seven IDed views at slots 1 to 7, and the
 * constructor casts each slot for the superclass. The layout declares no variables or observed
 * fields, so binding work is limited to setting and clearing mDirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EditPostBindingImpl extends SavedCaptionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.appbar, 1);
        sViewsWithIds.put(me.draviza.latergramme.R.id.toolbar, 2);
        // The title ID is taken from another module's R class, unlike its neighbours.
        sViewsWithIds.put(com.ralbelia.android.core.R.id.title, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.editTextTitle, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.caption, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.editTextCaption, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.save_button, 7);
    }

    private long mDirtyFlags = -1L;

    public EditPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven entries in sViewsWithIds; it must grow if an ID is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 5
        // comes second and slot 0, the root, sixth, so each cast must stay paired with its slot.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[5], (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatEditText) bindings[4], (android.widget.Button) bindings[7], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.google.android.material.textfield.TextInputLayout) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
