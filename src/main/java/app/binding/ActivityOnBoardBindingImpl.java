/*
 * Concrete binding for the activity_on_board layout: the constructor maps the inflated tree into a
 * two-slot array (root at 0, onboardNavFragment at 1), hands both views to the superclass and
 * marks everything dirty. The layout has no variables or observed fields, so executeBindings only
 * clears mDirtyFlags, and the flag just records whether a rebind is outstanding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityOnBoardBindingImpl extends ActivityOnBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 must match the cast of bindings[1] in the constructor; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(me.draviza.latergramme.R.id.onboardNavFragment, 1);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1; zero means no binding is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityOnBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityOnBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.fragment.app.FragmentContainerView) bindings[1]);
        // Clears the tag mapBindings read from the root, then ties this binding to root so
        // DataBindingUtil.getBinding can find it later.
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
