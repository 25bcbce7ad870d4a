/*
 * Fills the layout's views from one CalendarDay and two listeners, redoing only the parts that a
 * changed input affects. Setters and observable callbacks OR bits into dirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears the mask in one
 * locked step and maps each group of bits to a view update. The day is observed as local field 0
 * and its size ObservableInt as local field 1, so a change inside either marks bits through
 * onFieldChange without any setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.android.core.BR;
import app.R;
import app.ViewIds;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.calendar.CalendarDay;
import app.calendar2.CalendarEntryView;
import app.calendar2.ClusterView;
import app.ui.views.CalendarLayoutBinder;

public class DetailLayoutBindingImpl extends DetailLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array.
    private static final SparseIntArray viewIdMap;

    static {
        // Indices 0 to 4 are not listed here. They belong to contentLayout, slot48, slot50, slot49
        // and guidelineView, the five views whose tags the private constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.slot11, 5);
        viewIdMap.put(ViewIds.slot08, 6);
        viewIdMap.put(ViewIds.slot14, 7);
        viewIdMap.put(ViewIds.slot15, 8);
        viewIdMap.put(ViewIds.slot18, 9);
        viewIdMap.put(ViewIds.slot19, 10);
        viewIdMap.put(ViewIds.slot22, 11);
        viewIdMap.put(ViewIds.slot23, 12);
        viewIdMap.put(ViewIds.slot26, 13);
        viewIdMap.put(ViewIds.slot27, 14);
        viewIdMap.put(ViewIds.slot30, 15);
        viewIdMap.put(ViewIds.slot31, 16);
        viewIdMap.put(ViewIds.slot34, 17);
        viewIdMap.put(ViewIds.slot35, 18);
        viewIdMap.put(ViewIds.slot38, 19);
        viewIdMap.put(ViewIds.slot39, 20);
        viewIdMap.put(ViewIds.slot42, 21);
        viewIdMap.put(ViewIds.slot43, 22);
        viewIdMap.put(ViewIds.rootView, 23);
        viewIdMap.put(ViewIds.slot01, 24);
        viewIdMap.put(ViewIds.slot04, 25);
        viewIdMap.put(ViewIds.slot05, 26);
        viewIdMap.put(ViewIds.slot09, 27);
        viewIdMap.put(ViewIds.slot10, 28);
        viewIdMap.put(ViewIds.slot12, 29);
        viewIdMap.put(ViewIds.slot13, 30);
        viewIdMap.put(ViewIds.slot16, 31);
        viewIdMap.put(ViewIds.slot17, 32);
        viewIdMap.put(ViewIds.slot20, 33);
        viewIdMap.put(ViewIds.slot21, 34);
        viewIdMap.put(ViewIds.slot24, 35);
        viewIdMap.put(ViewIds.slot25, 36);
        viewIdMap.put(ViewIds.slot28, 37);
        viewIdMap.put(ViewIds.slot29, 38);
        viewIdMap.put(ViewIds.slot32, 39);
        viewIdMap.put(ViewIds.slot33, 40);
        viewIdMap.put(ViewIds.slot36, 41);
        viewIdMap.put(ViewIds.slot37, 42);
        viewIdMap.put(ViewIds.slot40, 43);
        viewIdMap.put(ViewIds.slot41, 44);
        viewIdMap.put(ViewIds.slot44, 45);
        viewIdMap.put(ViewIds.slot45, 46);
        viewIdMap.put(ViewIds.slot02, 47);
        viewIdMap.put(ViewIds.slot03, 48);
        viewIdMap.put(ViewIds.slot06, 49);
        viewIdMap.put(ViewIds.slot07, 50);
        viewIdMap.put(ViewIds.slot46, 51);
        viewIdMap.put(ViewIds.slot47, 52);
        viewIdMap.put(ViewIds.slot51, 53);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. Bits: 0x1
     * new day, 0x2 size value, 0x4 click listener, 0x8 selection listener, 0x10 past flag, 0x20
     * today flag, 0x40 full invalidation.
     */
    private long dirtyFlags = -1L;

    public DetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 54 is the length of the bindings array, indices 0 to 53, which matches the highest map
        // entry, 53.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is in every mask that executeBindings tests, so this
            // one bit forces every view update.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailState == variableId) {
            setDetailState((CalendarDay) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((ClusterView.ClusterClickListener) variable);
        }
        else if (BR.selectionListener == variableId) {
            setSelectionListener((CalendarEntryView.EntryClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDetailStateChanged((CalendarDay) object, fieldId);
            case 1:
                return onItemChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to a dirty bit. A sizeObservable change sets 0x2, the same bit as a
     * change inside the ObservableInt, so both cause the int to be read and registered again. Any
     * other property id returns false.
     */
    private boolean onDetailStateChanged(CalendarDay CalendarDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.pastDay) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.today) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.sizeObservable) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(ObservableInt Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetailState(CalendarDay detailState) {
        // Registering before storing moves local field 0 to the new day, so property changes on
        // the previous day no longer reach onDetailStateChanged.
        updateRegistration(0, detailState);
        this.calendarDay = detailState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailState);
        // 0x1 is in every mask that executeBindings tests, so a new day updates every bound view.
        super.requestRebind();
    }

    @Override
    public void setClickListener(ClusterView.ClusterClickListener clickListener) {
        // Listeners are not observed. Only bit 0x4 is set, and only mask 0x4d, the drawables pass,
        // includes it.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setSelectionListener(CalendarEntryView.EntryClickListener selectionListener) {
        this.selectionListener = selectionListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectionListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarDay calendarDay = this.calendarDay;
        ClusterView.ClusterClickListener clickListener = this.clickListener;
        CalendarEntryView.EntryClickListener selectionListener = this.selectionListener;
        int guideline = 0;
        int slot48Visibility = 0;
        int slot49Visibility = 0, contentLayoutColor = 0;
        // 0x7f covers all seven input bits; the tests inside pick the group that each view update
        // needs.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 means full invalidation, today flag or new day. For example, a today-only
            // change sets 0x20, which matches this mask and none of the others, so only
            // visibilities are redone. A null day counts as not today.
            if ((dirtyFlags & 0x61L) != 0) {
                boolean isToday = false;
                if (calendarDay != null) {
                    isToday = calendarDay.getToday();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (isToday) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // When the day is not today, slot48 and slot50 become GONE and slot49 becomes
                // VISIBLE.
                slot48Visibility = isToday ? android.view.View.VISIBLE : android.view.View.GONE;
                slot49Visibility = isToday ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x43 means full invalidation, size value or new day. The int is registered again
            // each time so the observer follows a replaced day's own ObservableInt. With no day or
            // no int, guideline stays 0.
            if ((dirtyFlags & 0x43L) != 0) {
                ObservableInt Item = null;

                if (calendarDay != null) {
                    Item = calendarDay.getSizeObservableValue();
                }
                updateRegistration(1, Item);
                if (Item != null) {
                    guideline = Item.get();
                }
            }
        }
        // 0x51 means full invalidation, past flag or new day. A null day counts as not past and
        // gets tz_calendar_future.
        if ((dirtyFlags & 0x51L) != 0) {
            boolean isPast = false;

            if (calendarDay != null) {
                isPast = calendarDay.getPastDay();
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (isPast) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            contentLayoutColor = ViewDataBinding.getColorFromResource(contentLayout, isPast ? R.color.tz_calendar_past : R.color.tz_calendar_future);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(contentLayoutColor));
        }
        // 0x4d means full invalidation, either listener or new day. The day and both listeners go
        // to the binder together, so changing one listener redoes the pass with the current values
        // of the others.
        if ((dirtyFlags & 0x4dL) != 0) {
            CalendarLayoutBinder.constrainCalendarDrawables(this.contentLayout, calendarDay, selectionListener, clickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            CalendarLayoutBinder.setGuidelinePosition(this.guidelineView, guideline);
        }
        // slot50 reuses slot48's value, so those two are shown or hidden together and slot49 takes
        // the opposite state.
        if ((dirtyFlags & 0x61L) != 0) {
            this.slot48.setVisibility(slot48Visibility);
            this.slot49.setVisibility(slot49Visibility);
            this.slot50.setVisibility(slot48Visibility);
        }
    }

    private DetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows DetailLayoutBinding's parameter list, with each index taken from
        // viewIdMap or from 0 to 4 for the tagged views. For example, slot11 maps to 5 and so
        // receives bindings[5]. The 2 reserves local fields for the day and its size int.
        super(bindingComponent, root, 2, (View) bindings[23], (View) bindings[24], (View) bindings[47], (View) bindings[48], (View) bindings[25], (View) bindings[26], (View) bindings[49], (View) bindings[50], (View) bindings[6], (View) bindings[27], (View) bindings[28], (View) bindings[5], (View) bindings[29], (View) bindings[30], (View) bindings[7], (View) bindings[8], (View) bindings[31], (View) bindings[32], (View) bindings[9], (View) bindings[10], (View) bindings[33], (View) bindings[34], (View) bindings[11], (View) bindings[12], (View) bindings[35], (View) bindings[36], (View) bindings[13], (View) bindings[14], (View) bindings[37], (View) bindings[38], (View) bindings[15], (View) bindings[16], (View) bindings[39], (View) bindings[40], (View) bindings[17], (View) bindings[18], (View) bindings[41], (View) bindings[42], (View) bindings[19], (View) bindings[20], (View) bindings[43], (View) bindings[44], (View) bindings[21], (View) bindings[22], (View) bindings[45], (View) bindings[46], (View) bindings[51], (View) bindings[52], (ConstraintLayout) bindings[0], (Guideline) bindings[4], (View) bindings[1], (View) bindings[3], (View) bindings[2], (View) bindings[53]);
        // Clears the tags of the five views that were found by tag rather than by id.
        this.contentLayout.setTag(null);
        this.guidelineView.setTag(null);
        this.slot48.setTag(null);
        this.slot49.setTag(null);
        this.slot50.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x40 and schedules the first full pass.
        invalidateAll();
    }
}
