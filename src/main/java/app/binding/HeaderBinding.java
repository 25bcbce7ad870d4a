/*
 * Data-binding class for a header layout that extends BottomSheetMediaErrorsBinding and supplies
 * the views that superclass needs from one mapBindings pass. The public constructor maps the tree
 * into a six-slot array, hands slots 1 to 5 to the superclass and keeps slot 0 as the root
 * LinearLayout. A dirty-flag long, read and written under the instance lock, tracks whether a
 * rebind is pending. invalidateAll sets the flag and requests a rebind, and executeBindings clears
 * it without setting any view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;

public class HeaderBinding extends BottomSheetMediaErrorsBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to their slot in the bindings array produced by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout headerLayout;

    /**
     * Starts at -1 (all bits set), so a new instance reports pending bindings even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public HeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array. Slot 0 is the root, slot 1 the container, and
        // slots 2 to 5 are the IDs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sub views
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[1], (RecyclerView) bindings[5],
                (TextView) bindings[4], (View) bindings[2]);
        // Clears the tag this view carried during mapping, so it no longer stays on the view.
        this.layoutContainer.setTag(null);
        // header layout
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 from construction or 1 from invalidateAll both count as pending. Only
            // executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs after the synchronized block ends, so the lock is not held while the
        // rebind is scheduled.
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
        // Returning false means a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions to evaluate, so executing bindings only resets the
            // flag and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        // Slot 1 has no entry here, so mapBindings fills it from the layout's binding tag rather
        // than by ID. The recycler view ID comes from another module's R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header_indicator, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.tv_header_title, 4);
        sViewsWithIds.put(com.ralbelia.android.core.R.id.recycler_view, 5);
    }
}
