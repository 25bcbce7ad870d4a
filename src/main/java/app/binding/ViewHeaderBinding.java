/*
 * Data binding for a layout that declares no variables. The constructor maps the root's views into
 * a ten-slot array, hands typed slots to the superclass, clears view tags and schedules a first
 * rebind. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, each under the object's lock.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHeaderBinding extends BottomSheetNestedScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for example view_header_indicator
        // to slot 3; slots 0 to 2 have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.view_header_indicator, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.cluster_group, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_header_title, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.iv_header_close, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.nested_scroll_view, 7);
        sViewsWithIds.put(com.ralbelia.android.core.R.id.recycler_view, 8);
        sViewsWithIds.put(me.draviza.latergramme.R.id.view_padding, 9);
    }
    @NonNull
    private final ConstraintLayout root1;

    public ViewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array, indexes 0 through 9, using this table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] may be null; the included layout is bound only when present, so the
        // superclass can receive null for it.
        super(bindingComponent, root, 0
            , bindings[4] != null ? RadioStatusFilterBinding.bind((View) bindings[4]) : null
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[5]
            , (View) bindings[3]
            , (View) bindings[9]
            );
        // Tags are cleared on the three views taken from slots 0, 1 and 2, and setRootTag then
        // associates the root with this binding.
        this.linearLayout.setTag(null);
        this.constraintLayout.setTag(null);
        this.root1 = (ConstraintLayout) bindings[2];
        this.root1.setTag(null);
        setRootTag(root);
        // mDirtyFlags' all-ones initializer has already run once the superclass constructor
        // returned; this call lowers it to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for any id and ignores the value, so callers see every assignment as
        // accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views; clearing the flags is the whole effect, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
