package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding implementation of the sign-in layout. It tracks one observed field, the included
 * loading overlay, through mDirtyFlags.
 */
public class SignInBindingImpl extends NewSignInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 here and in the call to mapBindings below is the size of the bindings array. Slot 0 is the
        // root, slot 1 is the included overlay, and slots 2 to 13 are the views in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include registered on slot 0 puts its layout in slot 1, which the constructor casts
        // to FullScreenLoadingOverlayBinding.
        sIncludes.setIncludes(0, new String[] {"full_screen_loading_overlay"}, new int[] {1}, new int[] {me.draviza.latergramme.R.layout.full_screen_loading_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must match the bindings[] slot the constructor casts for that view. For
        // example, btn_sign_in is 13, cast to Button.
        sViewsWithIds.put(me.draviza.latergramme.R.id.iv_back_arrow, 2);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_title, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.divider, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.scroll_view, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.input_layout_email, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.et_email, 7);
        sViewsWithIds.put(me.draviza.latergramme.R.id.input_layout_password, 8);
        sViewsWithIds.put(me.draviza.latergramme.R.id.et_password, 9);
        sViewsWithIds.put(me.draviza.latergramme.R.id.input_layout_otp, 10);
        sViewsWithIds.put(me.draviza.latergramme.R.id.et_otp, 11);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_forgot_password, 12);
        sViewsWithIds.put(me.draviza.latergramme.R.id.btn_sign_in, 13);
    }

    public SignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (FullScreenLoadingOverlayBinding) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // invalidateAll() runs last, after the included layout and root are passed on. It replaces the dirty
        // flags and calls includedLayout.invalidateAll().
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables of its own.
        boolean variableSet = true;
        return variableSet;
    }

    private boolean onChangeLoadingOverlay(FullScreenLoadingOverlayBinding LoadingOverlay, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true. Any other field change is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading overlay, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingOverlay((FullScreenLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // This check runs outside the lock. The binding reports pending work if its own flags or
        // the included layout's are set.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Any earlier flags, including the all-ones start value,
            // become just bit 0x2, which is outside the flag mapping below.
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingOverlay
    flag mapping end*/
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All flags are cleared under the lock before includedLayout is handled. hasPendingBindings() then
            // returns false unless the include still reports pending or 0x1 is set again.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
