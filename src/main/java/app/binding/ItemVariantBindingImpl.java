/*
 * Builds the item variant binding on top of the data binding library. A static table maps seven
 * view ids to slots one to seven, mapBindings fills an array of eight views from the root, and the
 * private constructor hands those views to the superclass. Rebinding is driven by a dirty flag
 * guarded by this object's lock: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and no values are bound since the layout has no variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemVariantBindingImpl extends ItemVariantBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here pick the array index each view lands in; slot 0 is left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.variantIcon, 1);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tvName, 2);
        sViewsWithIds.put(me.draviza.latergramme.R.id.checkMark, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_not_available, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_upgrade_plan, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.group_not_available, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.social_profile_divider, 7);
    }

    public ItemVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight is one more than the highest slot, leaving room for the root at index 0 plus
        // indexes 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes are passed in the superclass constructor's parameter order, not by
        // number; the 0 is the count of observed local fields, which matches onFieldChange never
        // reacting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tag on the root layout view, then setRootTag stores this binding on root and
        // invalidateAll marks it for a first pass.
        variantLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit set means a full rebind is due; the lock keeps this in step with reads
                // in hasPendingBindings and the reset in executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran after the last executeBindings; the field starts at
            // -1L, also nonzero.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for any variableId without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, as there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
