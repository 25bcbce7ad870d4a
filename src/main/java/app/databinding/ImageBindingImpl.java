/*
 * Concrete binding for the image layout. It locates the root and the thumbnail, and on its first
 * binding pass it turns on long-press dragging and a touch logger for the root. The layout has no
 * variables and observes no fields, so the single dirty bit is set only by invalidateAll, which
 * the constructor calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;
import app.ui.views.DragGestures;

public class ImageBindingImpl extends ImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The thumbnail is found by its view id and stored in slot 1 of the two-slot bindings
        // array; slot 0 holds the root.
        sViewsWithIds.put(ViewIds.thumbnail, 1);
    }

    private long mDirtyFlags = -1L;

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes
            , sViewsWithIds));
    }

    private ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]);
        // Clears the root's lookup tag once mapping is done, then ties this binding to the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Bit 0x1 comes only from invalidateAll, so the drag and logger setup runs on the first
        // pass and again after any later full invalidation.
        if ((dirtyFlags & 0x1L) != 0x0L) {

            DragGestures.enableLongPressDrag(this.root, true);
            DragGestures.attachTouchLogger(this.root, null);
        }
    }
}
