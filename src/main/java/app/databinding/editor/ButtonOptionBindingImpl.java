/*
 * Binds a ButtonModel to a single image button. The icon resource goes through
 * BindingAdapters.setIcon, and on API 21 and later the tint becomes Color.selected or
 * Color.unselected according to isSelected. setButtonState stores the model, sets a dirty bit and
 * schedules a rebind. executeBindings later takes a snapshot of the bits and clears them under the
 * object lock, then pushes the values to the view. Bit 0x1 marks a new model and 0x2 a full
 * refresh, so any pass with either bit rewrites both the icon and the tint.
 */
package app.databinding.editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import model.ButtonModel;
import com.ralbelia.android.core.BR;
import resources.Color;

public class ButtonOptionBindingImpl extends ButtonOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton button;

    public ButtonOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one slot, the root, because there are no included layouts and no views that
        // carry only an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The button is the layout root, so it sits in slot 0 of the mapped array.
        this.button = (androidx.appcompat.widget.AppCompatImageButton) bindings[0];
        // Clears the tag that was used to locate this view during mapping, so the tag is free
        // again.
        this.button.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the single full-refresh bit. The first pass
        // therefore binds a null model: icon 0 and the unselected tint.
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
            // Assigns instead of ORing, because 0x2 alone already makes every binding run.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for any id other than BR.buttonState, so generic callers can tell that the
        // variable was not applied. A value of the wrong type for that id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.buttonState == variableId) {
            setButtonState((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // dirty this binding.
        return false;
    }

    @Override
    public void setButtonState(@Nullable ButtonModel ButtonState) {
        this.mButtonState = ButtonState;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear. A concurrent
            // set therefore lands either before the snapshot or after the clear, and it is never
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified first, then the rebind that ends in executeBindings is
        // scheduled.
        notifyPropertyChanged(BR.buttonState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear: bits set after this point are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel buttonState = mButtonState;
        boolean buttonStateIsSelected = false;
        int buttonStateIsSelectedSelectedUnselected = 0;
        int buttonStateIconRes = 0;

        // Example: setButtonState with a model whose isSelected is true and iconRes is R gives
        // dirty 0x1. Since 0x1 & 0x3 is nonzero, setIcon gets R and the tint resolves
        // Color.selected against the button's context.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves isSelected false and the icon at 0, so the button gets icon
                // 0 with the unselected color.
                if(buttonState != null) {
                    // read buttonState.isSelected
                    buttonStateIsSelected = buttonState.isSelected();
                    // read buttonState.iconRes
                    buttonStateIconRes = buttonState.getIconRes();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(buttonStateIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read buttonState.isSelected ? selected : unselected
                    buttonStateIsSelectedSelectedUnselected = getColorFromResource(button, (buttonStateIsSelected) ? (Color.selected) : (Color.unselected));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            adapters.BindingAdapters.setIcon(this.button, buttonStateIconRes);
            // api target 21

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Tint lists need API 21, so older devices keep the icon untinted. The color int
                // is wrapped in a single-color ColorStateList.
                this.button.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonStateIsSelectedSelectedUnselected));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): buttonState
        flag 1 (0x2L): null
        flag 2 (0x4L): buttonState.isSelected ? selected : unselected
        flag 3 (0x8L): buttonState.isSelected ? selected : unselected
    flag mapping end*/
}
