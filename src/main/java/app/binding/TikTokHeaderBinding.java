/*
 * A data-binding class for a header layout made of a ConstraintLayout root, an indicator view, a
 * logo image, two texts and a button. The public constructor maps the view tree once, using
 * sViewsWithIds, into a six-slot array and passes the typed views to the superclass. The layout
 * has no variables or observed fields, so a rebind only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public class TikTokHeaderBinding extends BottomSheetCanAutoTiktokBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * IDs use slots 1 to 5 and the array size is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * A nonzero value means bindings are pending. invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_header_indicator, 1);
        sViewsWithIds.put(R.id.ivTikTokFancyLogo, 2);
        sViewsWithIds.put(R.id.tvHeaderText, 3);
        sViewsWithIds.put(R.id.tvInfoText, 4);
        sViewsWithIds.put(R.id.btnGotIt, 5);
    }

    public TikTokHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TikTokHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned above. For example, bindings[5] is the btnGotIt view
        // and bindings[0] is the root cast to ConstraintLayout.
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[1]);
        // Clears the root layout's tag. setRootTag then stores this binding on root, so the
        // binding can be found later from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so marking the bindings clean is the whole job.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object data, int localFieldIndex) {
        // There are no observed fields, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Holds the lock so the read sees writes from invalidateAll and executeBindings made
            // on other threads.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag set just above.
        requestRebind();
    }
}
