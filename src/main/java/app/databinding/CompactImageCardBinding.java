/*
 * Binds a compact image card layout whose three views (a root container, a frame and an image) are
 * held by the ImageCardBinding base. An item passed through setItemModel or setVariable is only
 * stored in the base field. executeBindings writes nothing to the views; it just clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;
import app.calendar.CalendarHighlight;

public class CompactImageCardBinding extends ImageCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the frame and image view ids to slots 1 and 2 of the bindings array; slot 0 is the root
     * container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
                sViewsWithIds.put(ViewIds.frame, 1);
                sViewsWithIds.put(ViewIds.imageView, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass clears the flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CompactImageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only the invalidate-all bit before requestRebind
            // schedules a pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItemModel(CalendarHighlight Item) {
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private CompactImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable id is accepted; any other id returns false to report that this
        // layout has no such variable.
        if (com.ralbelia.android.core.BR.item == variableId) {
            setItemModel((CalendarHighlight) variable);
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
}
