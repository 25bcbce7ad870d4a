/*
 * Draws a shape option as a rounded image whose look depends on two inputs. With no drawable, the
 * view shows ColorRes.defaultFill tinted with the ColorItem's color in SRC_OVER mode. With a
 * drawable, it shows that drawable with a transparent tint in ADD mode. Separately, a selected
 * ColorItem puts ColorRes.selectedFill in the foreground on API 23 and later. Bits 0x1 (drawable),
 * 0x2 (shape) and 0x4 (full refresh) decide what executeBindings recomputes; the higher bits only
 * record the branch taken in the local copy.
 */
package app.databinding.editor;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ba.ColorItem;
import com.ralbelia.android.core.BR;
import resources.ColorRes;

public class ShapeOptionBindingImpl extends ShapeOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.ralbelia.editimage.ui.views.RoundedImageView imageView;

    public ShapeOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root and the image view inside it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShapeOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.ralbelia.editimage.ui.views.RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which every mask below includes. The first pass therefore binds two null
        // inputs: default fill, tint color 0, SRC_OVER and no foreground.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Handles two variable ids; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.drawable == variableId) {
            setDrawable((Drawable) variable);
        }
        else if (BR.shape == variableId) {
            setShape((ColorItem) variable);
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
    public void setDrawable(@Nullable Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            // Bit 0x1 covers the image, its tint mode and its tint color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }
    @Override
    public void setShape(@Nullable ColorItem Shape) {
        this.mShape = Shape;
        synchronized(this) {
            // Bit 0x2 covers the tint color and the foreground.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shape);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable drawable = mDrawable;
        ColorItem shape = mShape;
        boolean colorInfoIsSelected = false;
        int shapeColorValue = 0;
        Drawable shapeForeground = null;
        int imageTintColor = 0;
        PorterDuff.Mode imageTintMode = null;
        boolean drawableJavaLangObjectNull = false;

        // Mask 0x7 means any change. The null check uses the current mDrawable even when only the
        // shape changed, because the tint color depends on both inputs.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read drawable == null
                    drawableJavaLangObjectNull = (drawable) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(drawableJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(drawableJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // The tint mode depends on the drawable alone, so it is recomputed only under 0x5
                // (drawable or full refresh).
                if((dirtyFlags & 0x5L) != 0) {
                        // read drawable == null ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.ADD
                    imageTintMode = ((drawableJavaLangObjectNull) ? ((PorterDuff.Mode) (PorterDuff.Mode.SRC_OVER)) : ((PorterDuff.Mode) (PorterDuff.Mode.ADD)));
                }
        }
        // Mask 0x6 means shape or full refresh. A null shape counts as unselected and gives no
        // foreground.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read shape.isSelected
                    colorInfoIsSelected = (shape != null) ? shape.isSelected() : false;
                if((dirtyFlags & 0x6L) != 0) {
                    if(colorInfoIsSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read shape.isSelected ? selectedFill : null
                    shapeForeground = ((colorInfoIsSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), ColorRes.selectedFill)) : (null));
        }
        // A null drawable is swapped for ColorRes.defaultFill, loaded through AppCompatResources
        // against the image view's context. A non-null one is used as given.
        if ((dirtyFlags & 0x5L) != 0) {
                if (drawableJavaLangObjectNull) {
                    // read drawable == null ? defaultFill : drawable
                    drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), ColorRes.defaultFill);
                }
        } else {
            drawable = null;
        }
        // Bit 0x80 is set only on the null-drawable branch, so getColor is never called while a
        // drawable is present.
        if ((dirtyFlags & 0x80L) != 0) {
                if(shape != null) {
                    // read shape.getColor()
                    shapeColorValue = shape.getColor();
                }
        }
        // Example: with no drawable and a shape whose color is c, the tint is c. With any drawable
        // the tint is 0, and ADD with a fully transparent tint leaves the drawable's pixels
        // unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
                // read drawable == null ? shape.colorValue : 0
                imageTintColor = ((drawableJavaLangObjectNull) ? (shapeColorValue) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 21

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Runs on any change, because the tint color depends on both inputs. Tint lists
                // need API 21.
                this.imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageTintColor));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mode and image are applied together, only when the drawable changed or on a full
            // refresh.
            this.imageView.setImageTintMode(imageTintMode);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 23

            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                // View.setForeground exists from API 23, so older devices show no selection fill.
                this.imageView.setForeground(shapeForeground);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): drawable
        flag 1 (0x2L): shape
        flag 2 (0x4L): null
        flag 3 (0x8L): drawable == null ? defaultFill : drawable
        flag 4 (0x10L): drawable == null ? defaultFill : drawable
        flag 5 (0x20L): drawable == null ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.ADD
        flag 6 (0x40L): drawable == null ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.ADD
        flag 7 (0x80L): drawable == null ? shape.colorValue : 0
        flag 8 (0x100L): drawable == null ? shape.colorValue : 0
        flag 9 (0x200L): shape.isSelected ? selectedFill : null
        flag 10 (0x400L): shape.isSelected ? selectedFill : null
    flag mapping end*/
}
