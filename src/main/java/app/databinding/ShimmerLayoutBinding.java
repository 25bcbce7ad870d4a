/*
 * Binds one CalendarEntry to a card made of an image, badge and logo icons, a loading arrow and
 * progress bar, a shimmer placeholder, and two texts. setItem stores the entry, sets bit 0 and
 * requests a rebind. executeBindings derives visibilities, alpha and drag state from the entry and
 * writes all of them whenever the item bit or the invalidate-all bit is set. Nothing inside the
 * entry is observed, so changes to it appear only after setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.views.CalendarLayoutBinder;
import app.ui.views.DragGestures;
import app.ui.views.ImageBindingAdapter;
import app.ui.views.ShimmerBindingAdapter;
import app.ui.views.TimeTextBinding;
import com.ralbelia.android.core.BR;
import app.calendar.CalendarEntry;

public class ShimmerLayoutBinding extends ShimmerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id-based lookup, so mapBindings has to find all nine views through their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: item, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 1 alone; that bit is also the only one that attaches the touch logger in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(CalendarEntry Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarEntry item = this.item;
        // This value is nonzero after either setItem or invalidateAll, and in both cases the whole
        // item is re-read because there are no finer per-property bits.
        long itemFlags = dirtyFlags & 0x3L;
        boolean dragEnabled = false;
        Integer logo;
        int cardVisibility;
        int badgeVisibility;
        boolean shimmering;
        Integer badge;
        int logoVisibility;
        float cardAlpha;
        int loadingVisibility;
        String imageUrl;
        if (itemFlags != 0) {
            boolean loading;
            boolean draggable;
            boolean enabled;
            // A null item makes every derived flag false and every icon or URL null.
            if (item != null) {
                loading = item.getDraftTooRecent();
                logo = item.getIconTopLeft();
                shimmering = item.getHasNoContent();
                imageUrl = item.getImageUrl();
                draggable = item.getVisible();
                enabled = item.getEnabled();
                badge = item.getIconTopRight();
            } else {
                loading = false;
                shimmering = false;
                draggable = false;
                enabled = false;
                logo = null;
                imageUrl = null;
                badge = null;
            }
            if (itemFlags != 0) {
                if (loading) {
                    dirtyFlags |= 0x80L | 0x800L;
                } else {
                    dirtyFlags |= 0x40L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= enabled ? 0x20L : 0x10L;
            }
            // Loading swaps the card for the loading views; for example, draftTooRecent true gives
            // cardImage and subtitleText GONE, and arrowImage and progressBar VISIBLE.
            cardVisibility = loading ? View.GONE : View.VISIBLE;
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
            boolean logoMissing = logo == null;
            // Disabled entries dim the card image to half opacity.
            cardAlpha = enabled ? 1.0F : 0.5F;
            boolean badgeMissing = badge == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= logoMissing ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= badgeMissing ? 0x200L : 0x100L;
            }
            // Icons without a resource id are hidden; for example, a null getIconTopLeft gives
            // logoImage GONE.
            logoVisibility = logoMissing ? View.GONE : View.VISIBLE;
            badgeVisibility = badgeMissing ? View.GONE : View.VISIBLE;
            dragEnabled = draggable;
        } else {
            // These defaults only satisfy definite assignment; the apply block below also requires
            // a bit of 0x3, so they are never written.
            cardAlpha = 0.0F;
            cardVisibility = 0;
            badgeVisibility = 0;
            logoVisibility = 0;
            loadingVisibility = 0;
            shimmering = false;
            imageUrl = null;
            logo = null;
            badge = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, for example, drag is off, the card and subtitle are VISIBLE, the
            // loading views, badge and logo are GONE, the shimmer is off, and alpha is 0.5.
            DragGestures.enableLongPressDrag(this.root, dragEnabled);
            CalendarLayoutBinder.setEntryBackground(this.root, item);
            this.cardImage.setVisibility(cardVisibility);
            ImageBindingAdapter.loadImageUrl(this.cardImage, imageUrl);
            this.badgeImage.setVisibility(badgeVisibility);
            ImageBindingAdapter.setDrawableResource(this.badgeImage, badge);
            this.logoImage.setVisibility(logoVisibility);
            ImageBindingAdapter.setDrawableResource(this.logoImage, logo);
            this.arrowImage.setVisibility(loadingVisibility);
            this.progressBar.setVisibility(loadingVisibility);
            ShimmerBindingAdapter.setShimmerVisible(this.shimmerLayout, shimmering);
            TimeTextBinding.bindTimeText(this.titleText, item);
            this.subtitleText.setVisibility(cardVisibility);
            TimeTextBinding.bindTextViewModel(this.subtitleText, item);
            // View.setAlpha exists only from API 11, hence the check on the build SDK.
            if (getBuildSdkInt() >= 11) {
                this.cardImage.setAlpha(cardAlpha);
            }
        }
        // Runs only when bit 1 is set, that is on invalidateAll (including the first bind), and
        // not on a plain setItem, which sets bit 0.
        if ((dirtyFlags & 0x2L) != 0) {
            DragGestures.attachTouchLogger(this.root, null);
        }
    }

    private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ContentLoadingProgressBar) bindings[4]
            , (ShimmerFrameLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.root.setTag(null);
        this.cardImage.setTag(null);
        this.badgeImage.setTag(null);
        this.logoImage.setTag(null);
        this.arrowImage.setTag(null);
        this.progressBar.setTag(null);
        this.shimmerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass both binds the item and attaches the touch logger.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CalendarEntry) variable);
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
}
