/*
 * Binds a 24-hour day view from three inputs: a minute-of-day count, an active flag and a visible
 * flag. They drive a guideline position, a current-time label and scale and translation animations
 * on twenty-four hour labels. Each setter stores its value, ORs its own bit into mDirtyFlags under
 * the object lock and requests a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. invalidateAll, called from the constructor, marks
 * every input dirty so the first pass writes all views, and the count decides which hour label, if
 * any, counts as near the current time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.android.core.BR;
import app.ColorIds;
import app.ViewIds;
import app.ui.views.CalendarLayoutBinder;
import app.ui.views.TimeTextBinding;
import app.ui.views.ViewAnimations;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemDetailBindingImpl extends ItemDetailBinding  {

    // There are no included layouts, so mapBindings receives null for them.
    private static final IncludedLayouts sIncludes = null;
    // Views that have an id but no binding expression, keyed by view id, each with its slot in the
    // bindings array.
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline goes into slot 27, the last of the 28 slots requested in the constructor,
        // and reaches the superclass as its second view.
        sViewsWithIds.put(ViewIds.guideline, 27);
    }

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 28-element array with one slot per
        // bound or id'd view; slot 0 is the root ConstraintLayout, passed third to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle. Views are passed in the superclass's parameter
        // order, not slot order; for example slots 12 and 24 follow slot 0, and slot 2 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings located these bound views through their tags, and the tags are cleared once
        // the array is built. The guideline in slot 27 was found by id instead, so it is not in
        // this list.
        this.currentTimeGuideline.setTag(null);
        this.rootLayout.setTag(null);
        this.hour10Text.setTag(null);
        this.hour22Text.setTag(null);
        this.hour11Text.setTag(null);
        this.hour23Text.setTag(null);
        this.hour24Text.setTag(null);
        this.hour12Text.setTag(null);
        this.hour1Text.setTag(null);
        this.hour13Text.setTag(null);
        this.hour2Text.setTag(null);
        this.hour14Text.setTag(null);
        this.hour3Text.setTag(null);
        this.hour15Text.setTag(null);
        this.hour4Text.setTag(null);
        this.hour16Text.setTag(null);
        this.hour5Text.setTag(null);
        this.hour17Text.setTag(null);
        this.hour6Text.setTag(null);
        this.hour18Text.setTag(null);
        this.hour7Text.setTag(null);
        this.hour19Text.setTag(null);
        this.hour8Text.setTag(null);
        this.hour20Text.setTag(null);
        this.hour9Text.setTag(null);
        this.hour21Text.setTag(null);
        this.currentTimeText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Without this first invalidation the views would keep their layout defaults until some
        // setter ran.
        invalidateAll();
    }

    // Overwrites the flags instead of ORing them. 0x10 is the all-inputs bit, and every block in
    // executeBindings tests its own input bit together with 0x10 (masks 0x11, 0x14 and 0x18), so
    // this one bit reruns every block. The assignment also replaces the field's all-ones starting
    // value.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it here, so several setter calls made
        // before the pass collapse into a single update.
        requestRebind();
    }

    // Reports true while any dirty bit is still waiting for executeBindings to clear it; the read
    // takes the same lock the writers use.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Dispatches by BR id. The casts assume the matching wrapper type, so a non-Boolean for active
    // or visible, or a non-Integer for count, throws ClassCastException, while null passes the
    // cast and is stored as is.
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.active == variableId) {
            setActive((Boolean) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            // Any other id is left untouched and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    // Nothing is observed field by field, because the superclass was given 0 local fields, so no
    // field change ever triggers a rebind from here.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Writes the field before taking the lock, then marks bit 0x1 so that only the alpha block
    // (mask 0x11) reruns.
    @Override
    public void setActive(Boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anyone observing this binding's own active property hear about the change, separate
        // from the view update that requestRebind schedules.
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }

    // Bit 0x8 reruns only the text-color block (mask 0x18).
    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    // Bit 0x4 reruns the largest block (mask 0x14): the guideline, every hour-label animation and
    // the current-time text.
    @Override
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setLimit(Integer Limit) {
        this.mLimit = Limit;
    }

    // Snapshots and clears the dirty bits under the lock, reads each input once into locals,
    // derives values only for blocks whose bit is set, then writes views in three independent
    // blocks. A setter that runs after the snapshot sets fresh bits and causes another pass, so
    // its change is not lost.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen inside one lock so no bit set by a concurrent setter
            // can fall between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals copy the fields so one pass sees a single consistent set of inputs even if a
        // setter runs meanwhile.
        java.lang.Boolean active = mActive;
        boolean activeViewVisibility = false;
        java.lang.Integer count = mCount;
        // Holds the unboxed count. It stays 0 when count is null or not dirty, which makes every
        // threshold false and places the guideline at 0.
        int countGetMinuteOfDay = 0;
        int textViewTextColor = 0;
        java.lang.Boolean visible = mVisible;
        boolean visibleNotify = false;
        boolean countGte0_50 = false;
        boolean countGte1_50 = false;
        boolean countGte2_50 = false;
        boolean countGte3_50 = false;
        boolean countGte4_50 = false;
        boolean countGte5_50 = false;
        boolean countGte6_50 = false;
        boolean countGte7_50 = false;
        boolean countGte8_50 = false;
        boolean countGte9_50 = false;
        boolean countGte10_50 = false;
        boolean countGte11_50 = false;
        boolean countGte12_50 = false;
        boolean countGte13_50 = false;
        boolean countGte14_50 = false;
        boolean countGte15_50 = false;
        boolean countGte16_50 = false;
        boolean countGte17_50 = false;
        boolean countGte18_50 = false;
        boolean countGte19_50 = false;
        boolean countGte20_50 = false;
        boolean countGte21_50 = false;
        boolean countGte22_50 = false;
        boolean countGte23_50 = false;
        // The countNear flags stay false unless the count block runs; each one decides whether its
        // hour label is animated into the near state.
        boolean countNear1 = false;
        boolean countNear2 = false;
        boolean countNear3 = false;
        boolean countNear4 = false;
        boolean countNear5 = false;
        boolean countNear6 = false;
        boolean countNear7 = false;
        boolean countNear8 = false;
        boolean countNear9 = false;
        boolean countNear10 = false;
        boolean countNear11 = false;
        boolean countNear12 = false;
        boolean countNear13 = false;
        boolean countNear14 = false;
        boolean countNear15 = false;
        boolean countNear16 = false;
        boolean countNear17 = false;
        boolean countNear18 = false;
        boolean countNear19 = false;
        boolean countNear20 = false;
        boolean countNear21 = false;
        boolean countNear22 = false;
        boolean countNear23 = false;
        boolean countNear24 = false;

        // Runs when active changed or on invalidateAll; a null active leaves activeViewVisibility
        // false.
        if ((dirtyFlags & 0x11L) != 0) {

                if (active != null) {
                    // read active
                    activeViewVisibility = ViewDataBinding.safeUnbox(active);
                }
        }
        // Each lower threshold is ten minutes before an hour, h*60 - 10; for example 9:50 is 9*60
        // + 50 = 590. The comparisons are independent of each other, so their order does not
        // matter.
        if ((dirtyFlags & 0x14L) != 0) {

                // A null count skips every comparison, so all 24 thresholds stay false and no
                // label can be near.
                if (count != null) {
                    // read count
                    countGetMinuteOfDay = ViewDataBinding.safeUnbox(count);
                    // read count >= 9:50
                    countGte9_50 = (countGetMinuteOfDay) >= (590);
                    // read count >= 7:50
                    countGte7_50 = (countGetMinuteOfDay) >= (470);
                    // read count >= 18:50
                    countGte18_50 = (countGetMinuteOfDay) >= (1130);
                    // read count >= 13:50
                    countGte13_50 = (countGetMinuteOfDay) >= (830);
                    // read count >= 6:50
                    countGte6_50 = (countGetMinuteOfDay) >= (410);
                    // read count >= 23:50
                    countGte23_50 = (countGetMinuteOfDay) >= (1430);
                    // read count >= 2:50
                    countGte2_50 = (countGetMinuteOfDay) >= (170);
                    // read count >= 22:50
                    countGte22_50 = (countGetMinuteOfDay) >= (1370);
                    // read count >= 0:50
                    countGte0_50 = (countGetMinuteOfDay) >= (50);
                    // read count >= 14:50
                    countGte14_50 = (countGetMinuteOfDay) >= (890);
                    // read count >= 4:50
                    countGte4_50 = (countGetMinuteOfDay) >= (290);
                    // read count >= 15:50
                    countGte15_50 = (countGetMinuteOfDay) >= (950);
                    // read count >= 5:50
                    countGte5_50 = (countGetMinuteOfDay) >= (350);
                    // read count >= 16:50
                    countGte16_50 = (countGetMinuteOfDay) >= (1010);
                    // read count >= 12:50
                    countGte12_50 = (countGetMinuteOfDay) >= (770);
                    // read count >= 17:50
                    countGte17_50 = (countGetMinuteOfDay) >= (1070);
                    // read count >= 3:50
                    countGte3_50 = (countGetMinuteOfDay) >= (230);
                    // read count >= 8:50
                    countGte8_50 = (countGetMinuteOfDay) >= (530);
                    // read count >= 19:50
                    countGte19_50 = (countGetMinuteOfDay) >= (1190);
                    // read count >= 20:50
                    countGte20_50 = (countGetMinuteOfDay) >= (1250);
                    // read count >= 1:50
                    countGte1_50 = (countGetMinuteOfDay) >= (110);
                    // read count >= 11:50
                    countGte11_50 = (countGetMinuteOfDay) >= (710);
                    // read count >= 10:50
                    countGte10_50 = (countGetMinuteOfDay) >= (650);
                    // read count >= 21:50
                    countGte21_50 = (countGetMinuteOfDay) >= (1310);
                }
            // Records each threshold's outcome as one of two extra bits in the local copy only,
            // never written back to mDirtyFlags. The "met" bit is the one the matching upper-bound
            // line tests further down; here 0x400000000000 gates countLte10_10.
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte9_50) {
                        dirtyFlags |= (long)0x400000000000L;
                }
                else {
                        dirtyFlags |= (long)0x200000000000L;
                }
            }
            // 0x40000 is the met bit for 7:50 and gates countLte8_10.
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte7_50) {
                        dirtyFlags |= (long)0x40000L;
                }
                else {
                        dirtyFlags |= (long)0x20000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte18_50) {
                        dirtyFlags |= (long)0x40000000000000L;
                }
                else {
                        dirtyFlags |= (long)0x20000000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte13_50) {
                        dirtyFlags |= (long)0x1000000L;
                }
                else {
                        dirtyFlags |= (long)0x800000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte6_50) {
                        dirtyFlags |= (long)0x400000000L;
                }
                else {
                        dirtyFlags |= (long)0x200000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte23_50) {
                        dirtyFlags |= (long)0x40000000000L;
                }
                else {
                        dirtyFlags |= (long)0x20000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte2_50) {
                        dirtyFlags |= (long)0x4000000000000L;
                }
                else {
                        dirtyFlags |= (long)0x2000000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte22_50) {
                        dirtyFlags |= (long)0x1000000000L;
                }
                else {
                        dirtyFlags |= (long)0x800000000L;
                }
            }
            // 0x1000000000000 is the met bit for 0:50 and gates countLte1_10, the window of the
            // first hour label.
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte0_50) {
                        dirtyFlags |= (long)0x1000000000000L;
                }
                else {
                        dirtyFlags |= (long)0x800000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte14_50) {
                        dirtyFlags |= (long)0x10000000L;
                }
                else {
                        dirtyFlags |= (long)0x8000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte4_50) {
                        dirtyFlags |= (long)0x4000L;
                }
                else {
                        dirtyFlags |= (long)0x2000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte15_50) {
                        dirtyFlags |= (long)0x10000L;
                }
                else {
                        dirtyFlags |= (long)0x8000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte5_50) {
                        dirtyFlags |= (long)0x4000000000L;
                }
                else {
                        dirtyFlags |= (long)0x2000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte16_50) {
                        dirtyFlags |= (long)0x100000L;
                }
                else {
                        dirtyFlags |= (long)0x80000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte12_50) {
                        dirtyFlags |= (long)0x400000L;
                }
                else {
                        dirtyFlags |= (long)0x200000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte17_50) {
                        dirtyFlags |= (long)0x100000000L;
                }
                else {
                        dirtyFlags |= (long)0x80000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte3_50) {
                        dirtyFlags |= (long)0x100L;
                }
                else {
                        dirtyFlags |= (long)0x80L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte8_50) {
                        dirtyFlags |= (long)0x1000L;
                }
                else {
                        dirtyFlags |= (long)0x800L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte19_50) {
                        dirtyFlags |= (long)0x100000000000L;
                }
                else {
                        dirtyFlags |= (long)0x80000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte20_50) {
                        dirtyFlags |= (long)0x40L;
                }
                else {
                        dirtyFlags |= (long)0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte1_50) {
                        dirtyFlags |= (long)0x40000000L;
                }
                else {
                        dirtyFlags |= (long)0x20000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte11_50) {
                        dirtyFlags |= (long)0x10000000000L;
                }
                else {
                        dirtyFlags |= (long)0x8000000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte10_50) {
                        dirtyFlags |= (long)0x4000000L;
                }
                else {
                        dirtyFlags |= (long)0x2000000L;
                }
            }
            // After this last pair, with count dirty, exactly one bit of each of the 24 pairs is
            // set before the upper-bound checks run.
            if((dirtyFlags & 0x14L) != 0) {
                if(countGte21_50) {
                        dirtyFlags |= (long)0x400L;
                }
                else {
                        dirtyFlags |= (long)0x200L;
                }
            }
        }
        // Runs when visible changed or on invalidateAll; a null visible is treated as false and
        // gives the hiddenText color.
        if ((dirtyFlags & 0x18L) != 0) {

                // safeUnbox is reached only for a non-null value, so visibleNotify keeps its false
                // default otherwise.
                if (visible != null) {
                    // read visible
                    visibleNotify = ViewDataBinding.safeUnbox(visible);
                }
            // Same two-bit recording as the count thresholds, using 0x10000000000000 for true and
            // 0x8000000000000 for false.
            if((dirtyFlags & 0x18L) != 0) {
                if(visibleNotify) {
                        dirtyFlags |= (long)0x10000000000000L;
                }
                else {
                        dirtyFlags |= (long)0x8000000000000L;
                }
            }


                // read text color
                textViewTextColor = ViewDataBinding.getColorFromResource(currentTimeText, visibleNotify ? ColorIds.visibleText : ColorIds.hiddenText);
        }
        // an hour label counts as current while the minute of day is within ten minutes of its hour
        boolean countLte4_10 = ((dirtyFlags & 0x100L) != 0) && ((countGetMinuteOfDay) <= (250));
        // Each upper bound is ten minutes after an hour, h*60 + 10, here 17*60 + 10 = 1030. The
        // flag test makes the value false unless the matching lower threshold was met in this
        // pass; when count is not dirty those bits are absent, so every one of these is false.
        boolean countLte17_10 = ((dirtyFlags & 0x100000L) != 0) && ((countGetMinuteOfDay) <= (1030));
        boolean countLte19_10 = ((dirtyFlags & 0x40000000000000L) != 0) && ((countGetMinuteOfDay) <= (1150));
        boolean countLte2_10 = ((dirtyFlags & 0x40000000L) != 0) && ((countGetMinuteOfDay) <= (130));
        boolean countLte10_10 = ((dirtyFlags & 0x400000000000L) != 0) && ((countGetMinuteOfDay) <= (610));
        boolean countLte13_10 = ((dirtyFlags & 0x400000L) != 0) && ((countGetMinuteOfDay) <= (790));
        boolean countLte8_10 = ((dirtyFlags & 0x40000L) != 0) && ((countGetMinuteOfDay) <= (490));
        boolean countLte21_10 = ((dirtyFlags & 0x40L) != 0) && ((countGetMinuteOfDay) <= (1270));
        boolean countLte16_10 = ((dirtyFlags & 0x10000L) != 0) && ((countGetMinuteOfDay) <= (970));
        boolean countLte22_10 = ((dirtyFlags & 0x400L) != 0) && ((countGetMinuteOfDay) <= (1330));
        boolean countLte6_10 = ((dirtyFlags & 0x4000000000L) != 0) && ((countGetMinuteOfDay) <= (370));
        boolean countLte20_10 = ((dirtyFlags & 0x100000000000L) != 0) && ((countGetMinuteOfDay) <= (1210));
        boolean countLte7_10 = ((dirtyFlags & 0x400000000L) != 0) && ((countGetMinuteOfDay) <= (430));
        boolean countLte5_10 = ((dirtyFlags & 0x4000L) != 0) && ((countGetMinuteOfDay) <= (310));
        boolean countLte18_10 = ((dirtyFlags & 0x100000000L) != 0) && ((countGetMinuteOfDay) <= (1090));
        // Hour 1's window runs from 50 to 70. Nothing covers minutes 0 to 49, so early counts mark
        // no label at all.
        boolean countLte1_10 = ((dirtyFlags & 0x1000000000000L) != 0) && ((countGetMinuteOfDay) <= (70));
        boolean countLte9_10 = ((dirtyFlags & 0x1000L) != 0) && ((countGetMinuteOfDay) <= (550));
        boolean countLte3_10 = ((dirtyFlags & 0x4000000000000L) != 0) && ((countGetMinuteOfDay) <= (190));
        boolean countLte11_10 = ((dirtyFlags & 0x4000000L) != 0) && ((countGetMinuteOfDay) <= (670));
        boolean countLte14_10 = ((dirtyFlags & 0x1000000L) != 0) && ((countGetMinuteOfDay) <= (850));
        // The 24 label's window is 1430 to 1450. For counts up to 1439 this means 23:50 through
        // 23:59.
        boolean countLte24_10 = ((dirtyFlags & 0x40000000000L) != 0) && ((countGetMinuteOfDay) <= (1450));
        boolean countLte12_10 = ((dirtyFlags & 0x10000000000L) != 0) && ((countGetMinuteOfDay) <= (730));
        boolean countLte15_10 = ((dirtyFlags & 0x10000000L) != 0) && ((countGetMinuteOfDay) <= (910));
        boolean countLte23_10 = ((dirtyFlags & 0x1000000000L) != 0) && ((countGetMinuteOfDay) <= (1390));
        // Combines both halves: hour h is near when h*60 - 10 <= count <= h*60 + 10. For count 595
        // (9:55), countGte9_50 is true and 595 <= 610, so countNear10 is true. Every other
        // countNear is false, because the 21-minute windows sit 60 minutes apart and never
        // overlap.
        if ((dirtyFlags & 0x14L) != 0) {
                // The ternary repeats the lower-bound test already folded into countLte21_10
                // through its met bit, so both halves must agree for a label to be near.
                countNear21 = ((countGte20_50) ? (countLte21_10) : (false));
                countNear4 = ((countGte3_50) ? (countLte4_10) : (false));
                countNear22 = ((countGte21_50) ? (countLte22_10) : (false));
                countNear9 = ((countGte8_50) ? (countLte9_10) : (false));
                countNear5 = ((countGte4_50) ? (countLte5_10) : (false));
                countNear16 = ((countGte15_50) ? (countLte16_10) : (false));
                countNear8 = ((countGte7_50) ? (countLte8_10) : (false));
                countNear17 = ((countGte16_50) ? (countLte17_10) : (false));
                countNear13 = ((countGte12_50) ? (countLte13_10) : (false));
                countNear14 = ((countGte13_50) ? (countLte14_10) : (false));
                countNear11 = ((countGte10_50) ? (countLte11_10) : (false));
                countNear15 = ((countGte14_50) ? (countLte15_10) : (false));
                countNear2 = ((countGte1_50) ? (countLte2_10) : (false));
                countNear18 = ((countGte17_50) ? (countLte18_10) : (false));
                countNear7 = ((countGte6_50) ? (countLte7_10) : (false));
                countNear23 = ((countGte22_50) ? (countLte23_10) : (false));
                countNear12 = ((countGte11_50) ? (countLte12_10) : (false));
                countNear24 = ((countGte23_50) ? (countLte24_10) : (false));
                // Hour 1 is near for counts 50 through 70 inclusive.
                countNear1 = ((countGte0_50) ? (countLte1_10) : (false));
                countNear3 = ((countGte2_50) ? (countLte3_10) : (false));
                countNear19 = ((countGte18_50) ? (countLte19_10) : (false));
                countNear6 = ((countGte5_50) ? (countLte6_10) : (false));
                countNear20 = ((countGte19_50) ? (countLte20_10) : (false));
                countNear10 = ((countGte9_50) ? (countLte10_10) : (false));
        }

        // Runs on a count change or invalidateAll, using only values computed earlier in this same
        // pass.
        if ((dirtyFlags & 0x14L) != 0) {
            // Receives the raw minute of day, which is 0 when count is null.
            CalendarLayoutBinder.setGuidelinePosition(this.currentTimeGuideline, countGetMinuteOfDay);
            // Labels 10 to 12 and 22 to 24 use scale 0.7 and translation arguments 0.37 and 0.
            // Each label gets a scale call and a translation call driven by the same near flag, so
            // the two animations always switch together.
            ViewAnimations.animateScale(this.hour10Text, countNear10, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour10Text, countNear10, 0.37f, 0f);
            ViewAnimations.animateScale(this.hour22Text, countNear22, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour22Text, countNear22, 0.37f, 0f);
            ViewAnimations.animateScale(this.hour11Text, countNear11, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour11Text, countNear11, 0.37f, 0f);
            ViewAnimations.animateScale(this.hour23Text, countNear23, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour23Text, countNear23, 0.37f, 0f);
            ViewAnimations.animateScale(this.hour24Text, countNear24, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour24Text, countNear24, 0.37f, 0f);
            ViewAnimations.animateScale(this.hour12Text, countNear12, 0.7f, 0.7f);
            ViewAnimations.animateTranslation(this.hour12Text, countNear12, 0.37f, 0f);
            // The remaining eighteen labels, 1 to 9 and 13 to 21, use scale 0.8 and translation
            // arguments 0.4 and 0.
            ViewAnimations.animateScale(this.hour1Text, countNear1, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour1Text, countNear1, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour13Text, countNear13, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour13Text, countNear13, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour2Text, countNear2, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour2Text, countNear2, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour14Text, countNear14, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour14Text, countNear14, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour3Text, countNear3, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour3Text, countNear3, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour15Text, countNear15, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour15Text, countNear15, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour4Text, countNear4, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour4Text, countNear4, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour16Text, countNear16, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour16Text, countNear16, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour5Text, countNear5, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour5Text, countNear5, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour17Text, countNear17, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour17Text, countNear17, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour6Text, countNear6, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour6Text, countNear6, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour18Text, countNear18, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour18Text, countNear18, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour7Text, countNear7, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour7Text, countNear7, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour19Text, countNear19, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour19Text, countNear19, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour8Text, countNear8, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour8Text, countNear8, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour20Text, countNear20, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour20Text, countNear20, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour9Text, countNear9, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour9Text, countNear9, 0.4f, 0f);
            ViewAnimations.animateScale(this.hour21Text, countNear21, 0.8f, 0.8f);
            ViewAnimations.animateTranslation(this.hour21Text, countNear21, 0.4f, 0f);
            // Passes the boxed count, so a null count reaches setMinuteOfDayText as null, while
            // the guideline and animateForMinute receive 0.
            TimeTextBinding.setMinuteOfDayText(this.currentTimeText, count);
            // Runs after the text is set, with the same minute value that placed the guideline.
            ViewAnimations.animateForMinute(this.currentTimeText, countGetMinuteOfDay);
        }
        // Only a visible change or invalidateAll recolors the text. The color is resolved in the
        // block with the same mask, so the two masks must stay equal or a stale 0 color could be
        // written.
        if ((dirtyFlags & 0x18L) != 0) {

                // textViewTextColor is a resolved color value, not a resource id, because
                // getColorFromResource already looked it up against currentTimeText.
                this.currentTimeText.setTextColor(textViewTextColor);
        }
        // Uses activeViewVisibility from the 0x11 block above; sharing the mask keeps the value
        // and the write in the same pass.
        if ((dirtyFlags & 0x11L) != 0) {

                // A null or false active passes false here, the same as an explicit false.
                ViewAnimations.animateAlpha(this.currentTimeText, activeViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
