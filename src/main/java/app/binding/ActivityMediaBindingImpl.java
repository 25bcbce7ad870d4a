/*
 * Data binding for a layout whose root is a CoordinatorLayout. The public constructor asks
 * mapBindings to gather four views into an array. The private constructor passes slots 0 and 3 to
 * the superclass and wraps slots 1 and 2 as included layouts. One dirty-flag field tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variables or observable fields are bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMediaBindingImpl extends ActivityShareTiktokPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps container_body to slot 3 of the array that mapBindings fills. The count 4 passed in
        // the constructor sizes that array to slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.container_body, 3);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending from construction.
     * invalidateAll in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // bindings of the included layouts, null when the layout is absent
    private final ProgressBarBinding recyclerBinding;
    private final ToolbarAppBarBinding toolbarBinding;

    public ActivityMediaBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // The root's tag is cleared here. setRootTag below then attaches this binding to the root
        // view.
        this.coordinatorLayout.setTag(null);
        // An empty slot leaves the matching included binding null. Check for null before using
        // toolbarBinding or recyclerBinding.
        this.toolbarBinding = bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null;
        this.recyclerBinding = bindings[2] != null ? ProgressBarBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag are synchronized on this binding, in the same way as the read in
        // hasPendingBindings and the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // No expressions are evaluated. A rebind only sets the flag back to 0, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
