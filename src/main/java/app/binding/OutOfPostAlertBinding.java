/*
 * Provides a data-binding class whose ten mapped child views go to the
 * BottomSheetSelectProfileBinding constructor, while slot 0 is kept as the LinearLayout root. The
 * public constructor asks ViewDataBinding.mapBindings to fill an eleven-slot array, using
 * sViewsWithIds to place views that have ids in slots 2 to 10. The private constructor then passes
 * those slots on. The layout observes no fields, so the dirty flag only records whether
 * executeBindings has run since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OutOfPostAlertBinding extends BottomSheetSelectProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array; for example, done_button maps to slot
        // 10, which the private constructor casts to Button. Slots 0 and 1 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.draviza.latergramme.R.id.view_header_indicator, 2);
        sViewsWithIds.put(me.draviza.latergramme.R.id.btn_close, 3);
        sViewsWithIds.put(me.draviza.latergramme.R.id.tv_header_title, 4);
        sViewsWithIds.put(me.draviza.latergramme.R.id.out_of_post_alert_layout, 5);
        sViewsWithIds.put(me.draviza.latergramme.R.id.alert_title_tv, 6);
        sViewsWithIds.put(me.draviza.latergramme.R.id.alert_subtitle_tv, 7);
        sViewsWithIds.put(me.draviza.latergramme.R.id.see_all_post_tv, 8);
        sViewsWithIds.put(com.ralbelia.android.core.R.id.recycler_view, 9);
        sViewsWithIds.put(me.draviza.latergramme.R.id.done_button, 10);
    }

    /**
     * Starts at -1, which is non-zero, and invalidateAll in the constructor overwrites it with 1;
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public OutOfPostAlertBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OutOfPostAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
        );
        // Clears the tags on topContainer and the root once they are mapped; setRootTag then
        // stores this binding on the root.
        this.topContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag: it is
            // 1 after construction and 0 after the first bind pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
