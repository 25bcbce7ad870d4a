/*
 * setTextState stores the FontItem, sets dirty bit 0x1 and schedules a rebind, while invalidateAll
 * sets 0x2 for a full refresh. executeBindings takes a snapshot of the bits and clears them under
 * the object lock. Any pass with either bit reads getSelected, getFontName and getFontRes, then
 * rewrites the view's font through BindingAdapters.setFontSize, its color and its text together.
 */
package app.databinding.editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ba.FontItem;
import com.ralbelia.android.core.BR;
import resources.Color;

/**
 * Shows a FontItem through its font, font name and color. The color is "selected" when the item is
 * selected and "unselected" otherwise.
 */
public class TextOptionBindingImpl extends TextOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public TextOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the text view is the layout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // Clears the tag used to locate the view during mapping.
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2, so the first pass binds a null item.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 alone triggers every binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.textState is accepted; other ids return false, and a non-FontItem value throws
        // ClassCastException.
        if (BR.textState == variableId) {
            setTextState((FontItem) variable);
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

    @Override
    public void setTextState(@Nullable FontItem TextState) {
        this.mTextState = TextState;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear, so a concurrent
            // set is never lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear; later sets start a fresh set of bits.
            mDirtyFlags = 0;
        }
        FontItem textState = mTextState;
        int textStateFontSize = 0;
        java.lang.String textStateFontName = null;
        int textStateIsBoldTrueSelectedUnselected = 0;
        boolean textStateIsBold = false;

        // Example: setTextState on an item whose getSelected is true gives dirty 0x1. That meets
        // mask 0x3, so the text color becomes Color.selected.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the selection false, the name null and the font value 0. The
                // view then gets the unselected color, a null text and 0 passed to setFontSize.
                if(textState != null) {
                    // read textState.isBold
                    textStateIsBold = textState.getSelected();
                    // read textState.fontName
                    textStateFontName = textState.getFontName();
                    // read textState.fontSize
                    textStateFontSize = textState.getFontRes();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(textStateIsBold) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read textState.isBold ? selected : unselected
                    textStateIsBoldTrueSelectedUnselected = getColorFromResource(textView, (textStateIsBold) ? (Color.selected) : (Color.unselected));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            adapters.BindingAdapters.setFontSize(this.textView, textStateFontSize);
            // The color was resolved above from Color.selected or Color.unselected against the
            // text view's context.
            this.textView.setTextColor(textStateIsBoldTrueSelectedUnselected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textStateFontName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): textState
        flag 1 (0x2L): null
        flag 2 (0x4L): textState.isBold ? selected : unselected
        flag 3 (0x8L): textState.isBold ? selected : unselected
    flag mapping end*/
}
