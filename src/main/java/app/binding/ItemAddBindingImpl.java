/*
 * Concrete binding that fills ListItemSavedCaptionBinding from an inflated tree, mapping the root
 * to slot 0 and five IDed views to slots 1 to 5. With no variables or observed fields, setVariable
 * accepts any id, onFieldChange ignores every change and executeBindings only resets mDirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAddBindingImpl extends ListItemSavedCaptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.topDivider, 1);
        sViewsWithIds.put(com.ralbelia.android.core.R.id.title, 2);
        sViewsWithIds.put(com.ralbelia.android.core.R.id.content, 3);
        // botttomDivider is the resource name as written; the entry must match the cast at
        // bindings[4].
        sViewsWithIds.put(me.draviza.latergramme.R.id.botttomDivider, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.addButton, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Passed in the superclass's parameter order, which runs from slot 5, the button, down to
        // slot 1, with the root at slot 0 placed fourth.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[5], (android.view.View) bindings[4], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2], (android.view.View) bindings[1]);
        this.listItemContentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; the first executeBindings then sets
        // mDirtyFlags to 0.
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
