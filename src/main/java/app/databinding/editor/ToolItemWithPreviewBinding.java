/*
 * Binds one tool row from a tool item model. It sets the label text, a preview bitmap, the first
 * button's visibility, an icon on the third button that switches with selection, and a background
 * tint on the root when the item is highlighted. setViewModel stores the model, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings later copies and clears the bits
 * and, if either is set, reads every model value in one go and writes all views together. The icon
 * view and second button are exposed to callers but never written here.
 */
package app.databinding.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralbelia.editimage.ui.views.RoundedImageView;

import adapters.BindingAdapters;
import items.ToolItemModel;
import com.ralbelia.android.core.BR;
import resources.Color;
import resources.DrawableIds;
import resources.EditorViewIds;

public class ToolItemWithPreviewBinding extends ToolItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // iconView and secondButton have ids and no binding tags, so mapBindings places them by id
        // at slots 5 and 6. Slots 0 to 4 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(EditorViewIds.iconView, 5);
        sViewsWithIds.put(EditorViewIds.secondButton, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ToolItemWithPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, preview 1, label 2, first button 3, third button 4, icon 5, second
        // button 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolItemWithPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order: firstButton is bindings[3], secondButton
        // bindings[6] and thirdButton bindings[4]. Changing the layout's tags or the id map means
        // updating these indexes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[4]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[2]
                );
        // Only the views found by tag have a binding tag to clear; iconView and secondButton are
        // left alone.
        this.firstButton.setTag(null);
        this.thirdButton.setTag(null);
        this.previewImage.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // Bit 0x2 replaces the all-ones starting value and lies in the 0x3 mask, so the
                // first pass binds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.toolItem == variableId) {
            setViewModel((ToolItemModel) variable);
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
    public void setViewModel(ToolItemModel ViewModel) {
        // Bit 0x1 marks a new model, and the requested rebind applies it on a later pass. Changes
        // made inside the same model object show only after this method or invalidateAll is called
        // again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.toolItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so changes arriving during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelOne = null;
        boolean ViewModelTwo = false;
        Bitmap ViewModelThree = null;
        boolean ViewModelFour = false;
        int selectedDrawableRes = 0;
        boolean ViewModelFive = false;
        int firstButtonVisibility = 0;
        Drawable ViewModelSixDrawable = null;
        ToolItemModel viewModel = this.mViewModel;
        int backgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model every value keeps its default: label null, first button
                    // GONE, no highlight colour, the unselected icon and a null bitmap.
                    if (viewModel != null) {
                        ViewModelOne = viewModel.getLabel();
                        ViewModelTwo = viewModel.isFirstButtonVisible();
                        ViewModelFour = viewModel.isHighlighted();
                        ViewModelFive = viewModel.isSelected();
                        ViewModelThree = viewModel.getPreviewBitmap();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ViewModelTwo) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ViewModelFour) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ViewModelFive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                        // Example: isFirstButtonVisible false gives View.GONE, so the button is
                        // hidden and also takes no space in the layout.
                        firstButtonVisibility = ViewModelTwo ? View.VISIBLE : View.GONE;
                        // highlighted items get a background tint, others none
                        backgroundColor = ViewModelFour ? getColorFromResource(mboundView0, Color.itemBackground) : 0;

                        // Example: isSelected true picks DrawableIds.selectedIcon. The drawable is
                        // loaded through AppCompatResources with the third button's context, so it
                        // resolves against that view's theme.
                        selectedDrawableRes = ViewModelFive ? DrawableIds.selectedIcon : DrawableIds.unselectedIcon;

                        ViewModelSixDrawable = AppCompatResources.getDrawable(thirdButton.getContext(), selectedDrawableRes);
            }
        if ((dirtyFlags & 0x3L) != 0) {
                    this.firstButton.setVisibility(firstButtonVisibility);
                    ImageViewBindingAdapter.setImageDrawable(this.thirdButton, ViewModelSixDrawable);
                    // set ViewModel.previewBitmap to bitmap
                    BindingAdapters.setBitmap(this.previewImage, ViewModelThree);
                    // set ViewModel.label to text
                    TextViewBindingAdapter.setText(this.labelView, ViewModelOne);
            // setBackgroundTintList exists only from API 21. On older versions the tint step is
            // skipped and the root keeps its plain background.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
