/*
 * Turns the page variables into visibility, alpha, elevation, background colors, images and text
 * on 25 views. Each setter stores its value, ORs its own bit into mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings later snapshots and clears the flags, recomputes
 * only the values whose bits are set, and writes only the views those bits cover. The bits are 0x2
 * loading, 0x4 tertiary item, 0x8 secondary item, 0x10 primary item, 0x20 count, 0x40 full
 * invalidation and 0x1 header field change. Repeated setter calls before a pass only accumulate
 * bits, so they cost one recomputation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ralbelia.android.core.BR;
import app.ColorRes;
import app.ViewIds;
import app.calendar.CalendarEntry;
import app.calendar.CalendarEntryCluster;
import app.ui.views.ImageBindingAdapter;
import app.ui.views.TimeTextBinding;

public class PageBindingImpl extends PageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider is never written in executeBindings, so it is located by view id into the
        // last slot (24) of the 25-slot array. The other slots come from the views' binding tags.
        sViewsWithIds.put(ViewIds.divider, 24);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x40
     * alone, which is part of every mask from 0x42 to 0x70 in executeBindings, so the first pass
     * binds every view.
     */
    private long mDirtyFlags = -1L;

    public PageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes,
            sViewsWithIds));
    }

    private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed-field slot, the one onFieldChange reads as id 0. The
        // slots are not in parameter order: iconLeft comes from slot 8 and footer from slot 1. A
        // wrong slot number binds the wrong view, or it throws ClassCastException when the types
        // differ.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[7]
            , (View) bindings[24]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[18]
            , (ImageView) bindings[20]
            , (ContentLoadingProgressBar) bindings[12]
            , (ContentLoadingProgressBar) bindings[6]
            , (ContentLoadingProgressBar) bindings[17]
            , (ContentLoadingProgressBar) bindings[22]
            , (View) bindings[9]
            , (View) bindings[3]
            , (View) bindings[14]
            , (View) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (View) bindings[1]);
        // Clears the tags that were used to find each bound view. The divider is left alone
        // because it was found by id.
        this.root.setTag(null);
        this.group.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.iconPrimary.setTag(null);
        this.iconSecondary.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        this.loadingPrimary.setTag(null);
        this.loadingSecondary.setTag(null);
        this.loadingTertiary.setTag(null);
        this.loadingQuaternary.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.backdrop.setTag(null);
        this.highlight.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        this.labelText.setTag(null);
        this.footer.setTag(null);
        // Registers this binding on the root view, then marks everything dirty so the first pass
        // binds all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Pending per-variable bits are dropped because 0x40
            // alone opens every branch of the next pass.
            mDirtyFlags = 64L;
        }

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including 0x1 from a header field change.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setLoading(Boolean loading) {
        // The field is written outside the lock and read again when the pass runs. The pass
        // therefore uses whatever value is current at that moment, which may not be this one.
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setPrimaryItem(CalendarEntry primaryItem) {
        // Bit 0x10 feeds the primary masks 0x50 and 0x70.
        this.primaryItem = primaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.primaryItem);
        super.requestRebind();
    }

    @Override
    public void setSecondaryItem(CalendarEntry secondaryItem) {
        // Bit 0x8 feeds the secondary masks 0x48 and 0x68.
        this.secondaryItem = secondaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.secondaryItem);
        super.requestRebind();
    }

    @Override
    public void setTertiaryItem(CalendarEntry tertiaryItem) {
        // Bit 0x4 feeds only the tertiary mask 0x44.
        this.tertiaryItem = tertiaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tertiaryItem);
        super.requestRebind();
    }

    @Override
    public void setHeader(CalendarEntryCluster entries) {
        this.header = entries;
    }

    @Override
    public void setCount(Integer count) {
        // Bit 0x20 feeds 0x60 and also 0x68 and 0x70, because backdrop and divider visibility
        // depend on the count.
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an id with no branch returns false and changes
        // nothing.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.primaryItem == variableId) {
            setPrimaryItem((CalendarEntry) variable);
        }
        else if (BR.secondaryItem == variableId) {
            setSecondaryItem((CalendarEntry) variable);
        }
        else if (BR.tertiaryItem == variableId) {
            setTertiaryItem((CalendarEntry) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is routed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((CalendarEntryCluster) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(CalendarEntryCluster header, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true. A change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them under the lock means that a setter running during this
        // pass sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is copied to a local once, so every branch below sees the same value even
        // if a setter runs meanwhile.
        Boolean loading = this.loading;
        CalendarEntry tertiaryItem = this.tertiaryItem;
        CalendarEntry secondaryItem = this.secondaryItem;
        CalendarEntry primaryItem = this.primaryItem;
        Integer count = this.count;

        // The low bits mark changed variables; higher bits record which branch each conditional took.
        long loadingFlags = dirtyFlags & 0x42L;
        float labelTextAlpha;
        // 0x42 is loading (0x2) plus full invalidation (0x40). For example, loading = true gives
        // alpha 0.5, and false or null gives 1.0. The 0.0 default is never applied, because the
        // alpha is written only under the same mask.
        if (loadingFlags != 0L) {
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                dirtyFlags |= isLoading ? 1073741824L : 536870912L;
            }
            if (isLoading) {
                labelTextAlpha = 0.5F;
            } else {
                labelTextAlpha = 1.0F;
            }
        } else {
            labelTextAlpha = 0.0F;
        }

        long tertiaryFlags = dirtyFlags & 0x44L;
        int captionTextColor;
        float iconThirdAlpha;
        int iconThirdVisibility;
        int loadingQuaternaryVisibility;
        String tertiaryImageUrl;
        int tertiaryDraftVisibility;
        // Runs on 0x44, that is, a tertiary item change (0x4) or full invalidation. With a null
        // item the icon is visible at full opacity with a null URL, the progress bar and the draft
        // views are GONE, and the caption gets INACTIVE_COLOR.
        if (tertiaryFlags != 0L) {
            boolean tertiaryIsDraft;
            boolean tertiaryColorIsDraft;
            boolean tertiaryImageMissing;
            boolean tertiaryExpiredHidden;
            if (tertiaryItem != null) {
                tertiaryIsDraft = tertiaryItem.isDraft();
                tertiaryColorIsDraft = tertiaryItem.isDraft();
                tertiaryImageUrl = tertiaryItem.getImageUrl();
                tertiaryImageMissing = tertiaryItem.getHasNoContent();
                tertiaryExpiredHidden = tertiaryItem.isExpiredAndDisabled();
            } else {
                tertiaryImageUrl = null;
                tertiaryIsDraft = false;
                tertiaryColorIsDraft = false;
                tertiaryImageMissing = false;
                tertiaryExpiredHidden = false;
            }
            if (tertiaryFlags != 0L) {
                dirtyFlags |= tertiaryIsDraft ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= tertiaryColorIsDraft ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                if (tertiaryImageMissing) {
                    dirtyFlags = dirtyFlags | 0x100000L | 70368744177664L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 35184372088832L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= tertiaryExpiredHidden ? 67108864L : 33554432L;
            }
            // A draft entry shows iconFourth and highlight; otherwise both are GONE.
            if (tertiaryIsDraft) {
                tertiaryDraftVisibility = View.VISIBLE;
            } else {
                tertiaryDraftVisibility = View.GONE;
            }
            // The color is resolved against captionText's resources here, but later it is applied
            // as that view's background drawable, not as its text color.
            captionTextColor = ViewDataBinding.getColorFromResource(captionText,
                tertiaryColorIsDraft ? ColorRes.ACTIVE_COLOR : ColorRes.INACTIVE_COLOR);
            if (tertiaryImageMissing) {
                loadingQuaternaryVisibility = View.VISIBLE;
            } else {
                loadingQuaternaryVisibility = View.GONE;
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the progress
            // bar is shown for an entry with no content.
            iconThirdVisibility = tertiaryImageMissing ? View.INVISIBLE : View.VISIBLE;
            // Entries that are expired and disabled are drawn at half opacity.
            iconThirdAlpha = tertiaryExpiredHidden ? 0.5F : 1.0F;
        } else {
            // These zero defaults are never shown, because the views they would feed are written
            // only under 0x44.
            tertiaryImageUrl = null;
            iconThirdVisibility = 0;
            tertiaryDraftVisibility = 0;
            captionTextColor = 0;
            loadingQuaternaryVisibility = 0;
            iconThirdAlpha = 0.0F;
        }

        boolean secondaryIsDraft;
        float iconPrimaryAlpha;
        int valueTextColor;
        int loadingTertiaryVisibility;
        int iconSecondaryVisibility;
        String secondaryImageUrl;
        int iconPrimaryVisibility;
        // 0x68 adds the count bit (0x20) to the secondary mask, because secondaryIsDraft is also
        // needed for the backdrop, which depends on the count.
        if ((dirtyFlags & 0x68L) != 0L) {
            long secondaryFlags = dirtyFlags & 0x48L;
            // The per-item values need only 0x48. A count-only change skips them, and their zero
            // defaults are not applied because the secondary views are then not written.
            if (secondaryFlags != 0L) {
                boolean secondaryColorIsDraft;
                boolean secondaryImageMissing;
                boolean secondaryExpiredHidden;
                if (secondaryItem != null) {
                    secondaryColorIsDraft = secondaryItem.isDraft();
                    secondaryImageUrl = secondaryItem.getImageUrl();
                    secondaryImageMissing = secondaryItem.getHasNoContent();
                    secondaryExpiredHidden = secondaryItem.isExpiredAndDisabled();
                } else {
                    secondaryImageUrl = null;
                    secondaryColorIsDraft = false;
                    secondaryImageMissing = false;
                    secondaryExpiredHidden = false;
                }
                if (secondaryFlags != 0L) {
                    dirtyFlags |= secondaryColorIsDraft ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x48L) != 0L) {
                    if (secondaryImageMissing) {
                        dirtyFlags = dirtyFlags | 0x400L | 16384L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 8192L;
                    }
                }
                if ((dirtyFlags & 0x48L) != 0L) {
                    dirtyFlags |= secondaryExpiredHidden ? 1125899906842624L : 562949953421312L;
                }
                // The resolved color becomes valueText's background: ACTIVE_COLOR for a draft
                // entry, INACTIVE_COLOR otherwise.
                valueTextColor = ViewDataBinding.getColorFromResource(valueText,
                    secondaryColorIsDraft ? ColorRes.ACTIVE_COLOR : ColorRes.INACTIVE_COLOR);
                loadingTertiaryVisibility = secondaryImageMissing ? View.VISIBLE : View.GONE;
                iconPrimaryVisibility = secondaryImageMissing ? View.INVISIBLE : View.VISIBLE;
                iconPrimaryAlpha = secondaryExpiredHidden ? 0.5F : 1.0F;
            } else {
                secondaryImageUrl = null;
                valueTextColor = 0;
                loadingTertiaryVisibility = 0;
                iconPrimaryVisibility = 0;
                iconPrimaryAlpha = 0.0F;
            }
            // isDraft is read outside the 0x48 block so that a count-only change still has it for
            // the backdrop decision.
            if (secondaryItem != null) {
                secondaryIsDraft = secondaryItem.isDraft();
            } else {
                secondaryIsDraft = false;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= secondaryIsDraft ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                // For a draft entry, the 72057594037927936L bit recorded here is part of the mask
                // at the countNotEq2 step, so that comparison runs.
                dirtyFlags |= secondaryIsDraft ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                // iconSecondary is visible only for a draft secondary entry.
                iconSecondaryVisibility = secondaryIsDraft ? View.VISIBLE : View.GONE;
            } else {
                iconSecondaryVisibility = 0;
            }
        } else {
            secondaryImageUrl = null;
            iconPrimaryVisibility = 0;
            valueTextColor = 0;
            loadingTertiaryVisibility = 0;
            iconSecondaryVisibility = 0;
            secondaryIsDraft = false;
            iconPrimaryAlpha = 0.0F;
        }

        int titleTextColor;
        int subtitleTextColor;
        boolean primaryIsDraft;
        int iconRightVisibility;
        int iconLeftVisibility;
        int loadingPrimaryVisibility;
        float iconLeftAlpha;
        String primaryImageUrl;
        // 0x70 adds the count bit because primaryIsDraft also decides both dividers, which depend
        // on the count.
        if ((dirtyFlags & 0x70L) != 0L) {
            long primaryFlags = dirtyFlags & 0x50L;
            if (primaryFlags != 0L) {
                boolean primaryImageMissing;
                boolean primaryExpiredHidden;
                boolean primaryColorIsDraft;
                if (primaryItem != null) {
                    primaryImageMissing = primaryItem.getHasNoContent();
                    primaryExpiredHidden = primaryItem.isExpiredAndDisabled();
                    primaryImageUrl = primaryItem.getImageUrl();
                    primaryColorIsDraft = primaryItem.isDraft();
                } else {
                    primaryImageUrl = null;
                    primaryImageMissing = false;
                    primaryExpiredHidden = false;
                    primaryColorIsDraft = false;
                }
                if (primaryFlags != 0L) {
                    if (primaryImageMissing) {
                        dirtyFlags = dirtyFlags | 0x1000L | 281474976710656L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 140737488355328L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0L) {
                    dirtyFlags |= primaryExpiredHidden ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x50L) != 0L) {
                    if (primaryColorIsDraft) {
                        dirtyFlags = dirtyFlags | 0x4000000000L | 1099511627776L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000000L | 549755813888L;
                    }
                }
                // One visibility and one alpha serve both iconLeft and iconBottom, and one
                // visibility serves both loadingPrimary and loadingSecondary, so each pair always
                // matches.
                iconLeftVisibility = primaryImageMissing ? View.INVISIBLE : View.VISIBLE;
                loadingPrimaryVisibility = primaryImageMissing ? View.VISIBLE : View.GONE;
                iconLeftAlpha = primaryExpiredHidden ? 0.5F : 1.0F;
                // titleText and subtitleText both get ACTIVE_COLOR for a draft entry and
                // INACTIVE_COLOR otherwise. Each color is resolved against its own view and used
                // as that view's background.
                titleTextColor = ViewDataBinding.getColorFromResource(titleText,
                    primaryColorIsDraft ? ColorRes.ACTIVE_COLOR : ColorRes.INACTIVE_COLOR);
                if (primaryColorIsDraft) {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, ColorRes.ACTIVE_COLOR);
                } else {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, ColorRes.INACTIVE_COLOR);
                }
            } else {
                primaryImageUrl = null;
                subtitleTextColor = 0;
                titleTextColor = 0;
                loadingPrimaryVisibility = 0;
                iconLeftVisibility = 0;
                iconLeftAlpha = 0.0F;
            }
            // Read outside the 0x50 block so that a count-only change can still decide the
            // dividers.
            if (primaryItem != null) {
                primaryIsDraft = primaryItem.isDraft();
            } else {
                primaryIsDraft = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                if (primaryIsDraft) {
                    // For a draft entry, the 0x1000000 bit and the 4398046511104L bit recorded
                    // here feed the next count step. The first lets it recompute countEq2, and the
                    // second lets it compute countNotEq2.
                    dirtyFlags = dirtyFlags | 0x1000000L | 4398046511104L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800000L | 2199023255552L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= primaryIsDraft ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                // iconRight and iconTop share one visibility, which is VISIBLE only for a draft
                // primary entry.
                iconRightVisibility = primaryIsDraft ? View.VISIBLE : View.GONE;
            } else {
                iconRightVisibility = 0;
            }
        } else {
            primaryImageUrl = null;
            iconRightVisibility = 0;
            iconLeftVisibility = 0;
            loadingPrimaryVisibility = 0;
            subtitleTextColor = 0;
            titleTextColor = 0;
            primaryIsDraft = false;
            iconLeftAlpha = 0.0F;
        }

        // 0x60 is count (0x20) or full invalidation. For example, count = 2 shows group at
        // elevation 2 and makes footer INVISIBLE. Any other value, including null unboxed as 0,
        // sets group to GONE with elevation 0 and shows footer.
        long countFlags = dirtyFlags & 0x60L;
        int groupVisibility;
        int footerVisibility;
        float groupElevation;
        String countStringFormatCount;
        boolean countEq2;
        if (countFlags != 0L) {
            int countInt = ViewDataBinding.safeUnbox(count);
            countStringFormatCount = String.format("%s", count);
            countEq2 = countInt == 2;
            if (countFlags != 0L) {
                if (countEq2) {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L | 0x400000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L | 0x200000000000000L;
                }
            }
            groupVisibility = countEq2 ? View.VISIBLE : View.GONE;
            footerVisibility = !countEq2 ? View.VISIBLE : View.INVISIBLE;
            groupElevation = countEq2 ? 2.0F : 0.0F;
        } else {
            countStringFormatCount = null;
            footerVisibility = 0;
            groupVisibility = 0;
            countEq2 = false;
            groupElevation = 0.0F;
        }

        boolean countNotEq2;
        // Runs when this pass recorded a draft primary (0x1000000 or 4398046511104L) or a draft
        // secondary (72057594037927936L). countNotEq2 is true only when one of those records
        // exists and the count unboxes to something other than 2.
        if ((dirtyFlags & 0x100040001000000L) != 0L) {
            int countInt = ViewDataBinding.safeUnbox(count);
            countNotEq2 = (dirtyFlags & 0x100040000000000L) != 0L && countInt != 2;
            if ((dirtyFlags & 0x1000000L) != 0L) {
                // A draft primary forces a fresh countEq2, because on a primary-only change the
                // count block above was skipped and left it false.
                countEq2 = countInt == 2;
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (countEq2) {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L | 0x400000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L | 0x200000000000000L;
                    }
                }
            }
        } else {
            countNotEq2 = false;
        }

        long primaryDraftFlags = dirtyFlags & 0x70L;
        int dividerBottomVisibility;
        int dividerTopVisibility;
        // Both dividers need a draft primary: dividerBottom shows when the count is 2, and
        // dividerTop shows when it is not. For example, a draft primary with count 3 shows
        // dividerTop and hides dividerBottom, while a non-draft primary hides both for any count.
        if (primaryDraftFlags != 0L) {
            // countEq2 is overwritten only after group, footer and elevation were already derived
            // from it, so those values are unaffected.
            if (!primaryIsDraft) {
                countEq2 = false;
            }
            boolean showDividerTop;
            if (primaryIsDraft) {
                showDividerTop = countNotEq2;
            } else {
                showDividerTop = false;
            }
            if (primaryDraftFlags != 0L) {
                dirtyFlags |= countEq2 ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                dirtyFlags |= showDividerTop ? 256L : 128L;
            }
            dividerBottomVisibility = countEq2 ? View.VISIBLE : View.GONE;
            dividerTopVisibility = showDividerTop ? View.VISIBLE : View.GONE;
        } else {
            dividerBottomVisibility = 0;
            dividerTopVisibility = 0;
        }

        long secondaryDraftFlags = dirtyFlags & 0x68L;
        int backdropVisibility;
        if (secondaryDraftFlags != 0L) {
            // Cleared only after dividerTop was decided. Moving this step earlier would hide
            // dividerTop whenever the secondary entry is not draft.
            if (!secondaryIsDraft) {
                countNotEq2 = false;
            }
            if (secondaryDraftFlags != 0L) {
                dirtyFlags |= countNotEq2 ? 17592186044416L : 8796093022208L;
            }
            // backdrop shows only for a draft secondary entry with a count other than 2. For
            // example, a draft entry with count 2 hides it.
            backdropVisibility = countNotEq2 ? View.VISIBLE : View.GONE;
        } else {
            backdropVisibility = 0;
        }

        // Views are written only after every value is computed, and each group of views is written
        // under the same mask that computed its values.
        if ((dirtyFlags & 0x60L) != 0L) {
            // View.setElevation exists from API 21 on; older versions get only visibility and
            // text.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.group.setElevation(groupElevation);
            }
            this.group.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.labelText, countStringFormatCount);
            this.footer.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // View.setAlpha needs API 11. iconBottom reuses iconLeft's alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconLeft.setAlpha(iconLeftAlpha);
                this.iconBottom.setAlpha(iconLeftAlpha);
            }
            this.iconLeft.setVisibility(iconLeftVisibility);
            // iconLeft and iconBottom load the same URL.
            ImageBindingAdapter.loadImageUrl(this.iconLeft, primaryImageUrl);
            this.iconRight.setVisibility(iconRightVisibility);
            this.iconTop.setVisibility(iconRightVisibility);
            this.iconBottom.setVisibility(iconLeftVisibility);
            ImageBindingAdapter.loadImageUrl(this.iconBottom, primaryImageUrl);
            this.loadingPrimary.setVisibility(loadingPrimaryVisibility);
            this.loadingSecondary.setVisibility(loadingPrimaryVisibility);
            ViewBindingAdapter.setBackground(this.titleText, Converters.convertColorToDrawable(titleTextColor));
            // The whole entry, possibly null, is handed to TimeTextBinding for both primary text
            // views.
            TimeTextBinding.bindTextViewModel(this.titleText, primaryItem);
            ViewBindingAdapter.setBackground(this.subtitleText, Converters.convertColorToDrawable(subtitleTextColor));
            TimeTextBinding.bindTextViewModel(this.subtitleText, primaryItem);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconPrimary.setAlpha(iconPrimaryAlpha);
            }
            this.iconPrimary.setVisibility(iconPrimaryVisibility);
            // iconPrimary shows the secondary entry's image, not the primary's.
            ImageBindingAdapter.loadImageUrl(this.iconPrimary, secondaryImageUrl);
            this.iconSecondary.setVisibility(iconSecondaryVisibility);
            this.loadingTertiary.setVisibility(loadingTertiaryVisibility);
            ViewBindingAdapter.setBackground(this.valueText, Converters.convertColorToDrawable(valueTextColor));
            TimeTextBinding.bindTextViewModel(this.valueText, secondaryItem);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            // iconThird and iconFourth both follow the tertiary entry: the first shows its image,
            // and the second shows only when it is draft.
            ImageBindingAdapter.loadImageUrl(this.iconThird, tertiaryImageUrl);
            this.iconThird.setVisibility(iconThirdVisibility);
            this.iconFourth.setVisibility(tertiaryDraftVisibility);
            this.loadingQuaternary.setVisibility(loadingQuaternaryVisibility);
            this.highlight.setVisibility(tertiaryDraftVisibility);
            ViewBindingAdapter.setBackground(this.captionText, Converters.convertColorToDrawable(captionTextColor));
            TimeTextBinding.bindTextViewModel(this.captionText, tertiaryItem);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconThird.setAlpha(iconThirdAlpha);
            }
        }
        // The dividers are written under 0x70, so a count-only change refreshes them too.
        if ((dirtyFlags & 0x70L) != 0L) {
            this.dividerTop.setVisibility(dividerTopVisibility);
            this.dividerBottom.setVisibility(dividerBottomVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.backdrop.setVisibility(backdropVisibility);
        }
        // The loading flag changes only labelText's opacity; the label's text comes from the
        // count.
        if ((dirtyFlags & 0x42L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.labelText.setAlpha(labelTextAlpha);
        }
    }
}
