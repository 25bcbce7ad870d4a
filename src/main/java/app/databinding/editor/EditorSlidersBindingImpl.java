/*
 * Binds an EditorViewModel to the slider panel by observing three of its LiveData values. The
 * opacity slider's gradient colors come from getSliderColors, the size slider's from
 * getSliderValues, and the color preview's background tint from getAlphaValue. Each LiveData has
 * its own registration slot (0, 1, 2) and dirty bit (0x1, 0x2, 0x4). A new view model sets 0x8 and
 * a full refresh sets 0x10; either one re-reads all three. onFieldChange turns a LiveData change
 * into its bit, and executeBindings updates only the views whose bits are set; the color slider,
 * value input and labels are only looked up.
 */
package app.databinding.editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralbelia.android.core.BR;
import resources.EditorViewIds;
import viewmodels.EditorViewModel;

public class EditorSlidersBindingImpl extends EditorSlidersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views occupy slots 4 to 8. Slots 0 to 3 hold the root and the three views with
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(EditorViewIds.valueInput, 4);
        sViewsWithIds.put(EditorViewIds.alphaLabel, 5);
        sViewsWithIds.put(EditorViewIds.colorSlider, 6);
        sViewsWithIds.put(EditorViewIds.opacityLabel, 7);
        sViewsWithIds.put(EditorViewIds.sizeLabel, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EditorSlidersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, three bound views and five id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditorSlidersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData. The views come from fixed slots: size
        // slider 3, color preview 1, opacity slider 2.
        super(bindingComponent, root, 3
            , (com.ralbelia.editimage.ui.views.GradientSliderView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (com.ralbelia.editimage.ui.views.GradientSliderView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.ralbelia.editimage.ui.views.GradientSliderView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Only the views found through binding tags have tags to clear; the id-only views are left
        // untouched.
        this.sizeSlider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorPreview.setTag(null);
        this.opacitySlider.setTag(null);
        setRootTag(root);
        // Sets only 0x10 so that the first pass binds everything from a null view model.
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
            // 0x10 alone is enough because every mask checked in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers must match the first argument of each
                // updateLiveDataRegistration call below. Any other slot returns false and marks
                // nothing.
                return onChangeSliderColors((LiveData<int[]>) object, fieldId);
            case 1 :
                return onChangeSliderValues((LiveData<int[]>) object, fieldId);
            case 2 :
                return onChangeAlphaValue((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSliderColors(LiveData<int[]> sliderColors, int fieldId) {
        // Only a whole-object change counts. Returning true makes the base class schedule a
        // rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSliderValues(LiveData<int[]> sliderValues, int fieldId) {
        // Same rule for slot 1, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaValue(LiveData<Integer> alphaValue, int fieldId) {
        // Same rule for slot 2, setting bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three read masks, so a new view model re-reads every LiveData and
            // moves each registration to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear, so changes that arrive during this pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        LiveData<int[]> sliderColors = null;
        int[] alphaValueColor = null;
        EditorViewModel viewModel = mViewModel;
        Integer alphaValueValue = null;
        LiveData<Integer> alphaValue = null;
        int[] sliderValuesValue = null;
        LiveData<int[]> sliderValues = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full refresh, a new view model or a change in the slider
            // colors.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sliderColors
                        sliderColors = viewModel.getSliderColors();
                    }
                // Runs even when the view model is null, so the old slot-0 registration is
                // replaced by none. LiveData changes reach the binding only while a lifecycle
                // owner is set on it.
                updateLiveDataRegistration(0, sliderColors);


                if (sliderColors != null) {
                    // read viewModel.sliderColors.getValue()
                    sliderValuesValue = sliderColors.getValue();
                }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the slider-values case.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sliderValues
                        sliderValues = viewModel.getSliderValues();
                    }
                updateLiveDataRegistration(1, sliderValues);


                if (sliderValues != null) {
                    // read viewModel.sliderValues.getValue()
                    alphaValueColor = sliderValues.getValue();
                }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the alpha-value case.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.alphaValue
                        alphaValue = viewModel.getAlphaValue();
                    }
                updateLiveDataRegistration(2, alphaValue);


                if (alphaValue != null) {
                    // read viewModel.alphaValue.getValue()
                    alphaValueValue = alphaValue.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.sizeSlider.setMax(10000);
            // Both sliders get the range 0 to 10000 only on a full refresh (bit 0x10), which
            // happens at construction or after invalidateAll, never on a data change.
            this.opacitySlider.setMax(10000);
        }
        // Example: a change in getSliderValues sets 0x2. Since 0x2 & 0x1a is nonzero, only that
        // read and this setColors call run; the opacity slider and the preview are left as they
        // were.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.sizeSlider.setColors(alphaValueColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 21

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // safeUnbox maps a null alpha value to 0, so a missing value tints the preview
                // with color 0. Background tint lists need API 21.
                this.colorPreview.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(alphaValueValue)));
            }
        }
        // Uses the same mask as the getSliderColors read, so the opacity slider changes only with
        // that LiveData, a new view model or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.opacitySlider.setColors(sliderValuesValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): sliderColors
        flag 1 (0x2L): sliderValues
        flag 2 (0x4L): alphaValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
