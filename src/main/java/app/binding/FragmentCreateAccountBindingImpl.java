/*
 * Builds the concrete data binding for the account-creation layout. A static table maps each view
 * id and the included overlay to a slot in a 13-element array. The constructor fills that array
 * with mapBindings, hands the slots to the parent constructor, ties the overlay in and schedules a
 * first binding pass. The layout has no binding expressions of its own, so the dirty flags and
 * executeBindings mostly track and drive the included loading overlay.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public class FragmentCreateAccountBindingImpl extends FragmentCreateAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: slot 0 is the root, slot 1 the include, and slots 2 to 12 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the view at index 0, the root, and its binding lands in slot 1;
        // that is why bindings[1] is cast to FullScreenLoadingOverlayBinding.
        sIncludes.setIncludes(0, new String[]{"full_screen_loading_overlay"}, new int[]{1}, new int[]{me.draviza.latergramme.R.layout.full_screen_loading_overlay});
        // Each entry maps a view id to its slot; for example et_email maps to 6, which the
        // constructor casts to AppCompatEditText for etEmail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.iv_back_arrow, 2);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_title, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.divider, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.input_layout_email, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.et_email, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.input_layout_password, 7);
        sViewsWithIds.put(me.draviza.latergramme.R.id.et_password, 8);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_have_account, 9);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_have_signin, 10);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_terms_and_policy, 11);
        sViewsWithIds.put(me.draviza.latergramme.R.id.btn_create_account, 12);
    }

    public FragmentCreateAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 13-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included overlay, local field 0, is observed
        // for changes.
        super(bindingComponent, root, 1
            , (Button) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[8]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[7]
            , (ImageView) bindings[2]
            , (FullScreenLoadingOverlayBinding) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            );
        // Clears the tag left on the root view during layout processing once mapping is done.
        this.clRoot.setTag(null);
        // Registers the overlay as a child binding of this one.
        setContainedBinding(this.loadingOverlay);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock used to write it. Any set bit means a rebind is
        // pending; otherwise the answer comes from the overlay.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, full invalidation, replacing the all-ones initial value.
                mDirtyFlags = 2;
        }
        // The overlay is invalidated too, so hasPendingBindings also reports true through it.
        loadingOverlay.invalidateAll();
        // Schedules executeBindings instead of running it right away.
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
        // Local field 0 is the overlay binding registered through the local field count; no other
        // id is handled.
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((FullScreenLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChanged(FullScreenLoadingOverlayBinding LoadingOverlay, int fieldId) {
        switch (fieldId) {
            // field id 0 means every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Sets bit 0 so the next pass knows the overlay changed; returning true
                        // asks the framework to rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before work starts, so a change that arrives during the pass sets
            // them again.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the pass consists only of running the
        // overlay's pending bindings.
        ViewDataBinding.executeBindingsOn(loadingOverlay);
    }
    // dirty flags: bit 0 (0x1L) loadingOverlay changed, bit 1 (0x2L) full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
