/*
 * Binds the extended detail screen to a CalendarViewModel and a SketchController, turning the view
 * model's observable fields into scroll, text, visibility and alpha updates. There are thirteen
 * local fields: twelve view-model observables registered inside executeBindings, plus the included
 * timeColumn binding as id 1. A change to one of them reaches onFieldChange, which sets a single
 * dirty bit and returns true so that a rebind is scheduled; the two variable setters set their own
 * bits and request a rebind directly. executeBindings takes and clears the flags and re-reads only
 * the fields whose bit is set, or all of them when the view-model or invalidate bit is set. It
 * then pushes the values to the views and to timeColumn, and executes that child last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.views.DragGestures;
import app.ui.views.RecyclerBindingAdapter;
import app.ui.views.ScrollBindingAdapter;
import app.ui.views.ViewAnimations;
import com.ralbelia.android.core.BR;
import app.DataBindingLayouts;
import app.ViewIds;
import app.calendar.CalendarDay;
import app.calendar.CalendarViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.scroll.ScrollState;
import sketch.SketchController;

public class ExtendedDetailScreenBinding extends DetailScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven binding slots; slot 5, the footer container, includes the
        // layout_time_column layout, and that layout's binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5
            , new String[] {"layout_time_column"}
            , new int[] {7}
            , new int[] {DataBindingLayouts.layoutTimeColumn});
        sViewsWithIds = new SparseIntArray();
        // Views located by id rather than by binding tag take slots 8 to 10, and they are the ones
        // the constructor leaves untagged-cleared.
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.icon, 9);
        sViewsWithIds.put(ViewIds.primaryTitle, 10);
    }

    // bits 0-12: observed fields, 0x2000: view model, 0x4000: detail state, 0x8000: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This reference is held only so that its tag can be cleared; no binding step writes to it.
     */
    private final ConstraintLayout footerLayout;

    public ExtendedDetailScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Builds the 11-slot array of views and the included binding, then hands it to the private
        // constructor that assigns the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler reacts only to BR._all, the whole-object change notification, by
     * setting one bit; a notification carrying any other property id returns false and schedules
     * nothing. This one sets 0x8, the bit for the view model's day-items field.
     */
    private boolean onChangeItemsList(ObservableField<CalendarDay> ItemsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40 when the CalendarDay held in the day-items field notifies; executeBindings tests
     * this bit together with 0x8 (mask 0xa048), so the label is re-read in either case.
     */
    private boolean onChangeItem(CalendarDay Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpanCount(ObservableInt SpanCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeVisible(ObservableBoolean TimeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDividerVisible(ObservableBoolean DividerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryCount(ObservableInt SecondaryCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderCount(ObservableInt HeaderCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderList(ObservableField<ScrollState.ScrollDirection> HeaderList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleList(ObservableField<CalendarViewModel.XScrollPayload> TitleList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterList(ObservableField<ScrollState.ScrollDirection> FooterList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(ObservableField<CalendarViewModel.YScrollPayload> Selection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for the included binding; no apply step tests this bit alone, and the child is
     * executed on every pass anyway.
     */
    private boolean onChangeTimeColumn(ItemDetailBinding TimeColumn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Pending work in the included timeColumn also counts, so a caller waiting for settled
        // bindings waits for the child as well.
        if (timeColumn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with the single 0x8000 bit; every mask in executeBindings
            // contains that bit, so the next pass re-reads and re-applies everything.
            mDirtyFlags = 0x8000L;
        }
        // The child is invalidated too, because it keeps its own flags and would otherwise skip
        // its part of a full refresh.
        timeColumn.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids here match the updateRegistration slots in executeBindings; for example,
        // id 9 is the header-position ObservableInt and maps to bit 0x200. Case 1 receives the
        // timeColumn binding, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderList((ObservableField<ScrollState.ScrollDirection>) object, fieldId);
            case 1 :
                return onChangeTimeColumn((ItemDetailBinding) object, fieldId);
            case 2 :
                return onChangeFooterList((ObservableField<ScrollState.ScrollDirection>) object, fieldId);
            case 3 :
                return onChangeItemsList((ObservableField<CalendarDay>) object, fieldId);
            case 4 :
                return onChangeHeaderCount((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSelection((ObservableField<CalendarViewModel.YScrollPayload>) object, fieldId);
            case 6 :
                return onChangeItem((CalendarDay) object, fieldId);
            case 7 :
                return onChangeSpanCount((ObservableInt) object, fieldId);
            case 8 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeSecondaryCount((ObservableInt) object, fieldId);
            case 10 :
                return onChangeTitleList((ObservableField<CalendarViewModel.XScrollPayload>) object, fieldId);
            case 11 :
                return onChangeTimeVisible((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeDividerVisible((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }

    @Override
    public void setDetailState(SketchController DetailState) {
        this.detailState = DetailState;
        synchronized(this) {
            // Bit 0x4000 appears only in the 0xc000 mask and is excluded from 0xbffd, so this
            // change just rebinds the drag listener and does not re-read the view model.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.detailState);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CalendarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every view-model mask (0xa…), so swapping the view model re-reads
            // all twelve fields and moves each registration to the new model's observables.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unrecognised variable ids fall through and return false, telling the caller this layout
        // has no such variable.
        if (BR.detailState == variableId) {
            setDetailState((SketchController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing the flags under the lock means a change arriving mid-pass
        // sets a fresh bit and schedules another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass uses the same view model and controller
        // even if a setter replaces them meanwhile.
        CalendarViewModel viewModel = this.viewModel;
        SketchController detailState = this.detailState;
        String dayLabel;
        int currentMinute;
        Integer yScrollHour;
        int selectedHour;
        boolean loading;
        Integer xScrollPosition;
        int headerPosition;
        boolean timeVisible;
        ScrollState.ScrollDirection xDirection;
        boolean empty;
        Boolean xScrollAnimate;
        ScrollState.ScrollDirection yDirection;
        Boolean yScrollAnimate;
        // 0xbffd is every bit except 0x2 (timeColumn) and 0x4000 (detail state), and neither of
        // those needs the view model. For example, if only the header position changed, flags are
        // 0x200: this block runs, but only the 0xa200 branch reads the view model, and later only
        // timeColumn.setLimit is applied.
        if ((dirtyFlags & 0xbffdL) != 0) {
            if ((dirtyFlags & 0xa001L) != 0) {
                ObservableField<ScrollState.ScrollDirection> yDirectionField =
                        viewModel != null ? viewModel.getYDirection() : null;
                // Points local field 0 at the current view model's y-direction field, so later
                // changes to it come back as onFieldChange case 0; with a null view model the
                // registration receives null.
                updateRegistration(0, yDirectionField);
                // A null view model or field leaves yDirection null; the other branches fall back
                // in the same way to null, 0 or false.
                yDirection = yDirectionField != null ? yDirectionField.get() : null;
            } else {
                yDirection = null;
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                ObservableField<ScrollState.ScrollDirection> xDirectionField =
                        viewModel != null ? viewModel.getXDirection() : null;
                updateRegistration(2, xDirectionField);
                xDirection = xDirectionField != null ? xDirectionField.get() : null;
            } else {
                xDirection = null;
            }
            if ((dirtyFlags & 0xa048L) != 0) {
                ObservableField<CalendarDay> dayField = viewModel != null ? viewModel.getDayItems() : null;
                // Two registrations are made: slot 3 watches the field that holds the day, and
                // slot 6 watches the day itself. As a result, both replacing the day and a change
                // inside it refresh the label.
                updateRegistration(3, dayField);
                CalendarDay day = dayField != null ? dayField.get() : null;
                updateRegistration(6, day);
                dayLabel = day != null ? day.getLabelValue() : null;
            } else {
                dayLabel = null;
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                ObservableInt currentMinuteField = viewModel != null ? viewModel.getCurrentMinute() : null;
                updateRegistration(4, currentMinuteField);
                currentMinute = currentMinuteField != null ? currentMinuteField.get() : 0;
            } else {
                currentMinute = 0;
            }
            if ((dirtyFlags & 0xa020L) != 0) {
                ObservableField<CalendarViewModel.YScrollPayload> yScrollField =
                        viewModel != null ? viewModel.getYScrollPayloads() : null;
                updateRegistration(5, yScrollField);
                CalendarViewModel.YScrollPayload yScroll = yScrollField != null ? yScrollField.get() : null;
                // Hour and animate come from the same payload, so the scroll call receives a
                // matching pair; with no payload, both are null.
                if (yScroll != null) {
                    yScrollHour = yScroll.getHour();
                    yScrollAnimate = yScroll.getAnimate();
                } else {
                    yScrollAnimate = null;
                    yScrollHour = null;
                }
            } else {
                yScrollAnimate = null;
                yScrollHour = null;
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                ObservableInt selectedHourField = viewModel != null ? viewModel.getSelectedHour() : null;
                updateRegistration(7, selectedHourField);
                selectedHour = selectedHourField != null ? selectedHourField.get() : 0;
            } else {
                selectedHour = 0;
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                ObservableBoolean loadingField = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(8, loadingField);
                loading = loadingField != null && loadingField.get();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                ObservableInt headerPositionField = viewModel != null ? viewModel.getHeaderPosition() : null;
                updateRegistration(9, headerPositionField);
                headerPosition = headerPositionField != null ? headerPositionField.get() : 0;
            } else {
                headerPosition = 0;
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                ObservableField<CalendarViewModel.XScrollPayload> xScrollField =
                        viewModel != null ? viewModel.getXScrollPayloads() : null;
                updateRegistration(10, xScrollField);
                CalendarViewModel.XScrollPayload xScroll = xScrollField != null ? xScrollField.get() : null;
                if (xScroll != null) {
                    xScrollPosition = xScroll.getTargetPosition();
                    xScrollAnimate = xScroll.getAnimate();
                } else {
                    xScrollAnimate = null;
                    xScrollPosition = null;
                }
            } else {
                xScrollAnimate = null;
                xScrollPosition = null;
            }
            if ((dirtyFlags & 0xa800L) != 0) {
                ObservableBoolean timeVisibleField = viewModel != null ? viewModel.getHeaderVisible() : null;
                updateRegistration(11, timeVisibleField);
                timeVisible = timeVisibleField != null && timeVisibleField.get();
            } else {
                timeVisible = false;
            }
            if ((dirtyFlags & 0xb000L) != 0) {
                ObservableBoolean emptyField = viewModel != null ? viewModel.getEmpty() : null;
                updateRegistration(12, emptyField);
                empty = emptyField != null && emptyField.get();
            } else {
                empty = false;
            }
        } else {
            xScrollAnimate = null;
            xDirection = null;
            yScrollAnimate = null;
            dayLabel = null;
            currentMinute = 0;
            empty = false;
            yDirection = null;
            selectedHour = 0;
            loading = false;
            yScrollHour = null;
            xScrollPosition = null;
            headerPosition = 0;
            timeVisible = false;
        }
        // 0xc000 is the detail-state bit (0x4000) or the invalidate-all bit (0x8000).
        long detailStateFlags = dirtyFlags & 0xc000L;
        if ((dirtyFlags & 0xb000L) != 0) {
            // Fades rootLayout according to the view model's empty flag, which is bit 0x1000.
            ViewAnimations.animateAlpha(this.rootLayout, empty);
        }
        if (detailStateFlags != 0) {
            DragGestures.bindDragListener(this.headerLayout, detailState);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            // Properties are set on the child before executeBindingsOn at the end, so the child
            // applies them in this same pass.
            timeColumn.setLimit(headerPosition);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            timeColumn.setCount(currentMinute);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            // The child is active whenever the view model is not loading; with a null view model
            // loading is false, so the child ends up active.
            timeColumn.setActive(!loading);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            timeColumn.setVisible(timeVisible);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            RecyclerBindingAdapter.scrollByDirectionStep(this.primaryList, yDirection);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            // The view model itself is passed along with the x-scroll target position and the
            // animate flag.
            RecyclerBindingAdapter.scrollToCalendarPosition(this.primaryList, xScrollPosition, xScrollAnimate, viewModel);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            RecyclerBindingAdapter.scrollToPosition(this.secondaryList, selectedHour);
        }
        if ((dirtyFlags & 0xa048L) != 0) {
            // The day's label becomes the secondaryTitle text; a null day or null view model
            // passes null.
            TextViewBindingAdapter.setText(this.secondaryTitle, dayLabel);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            ScrollBindingAdapter.scrollByDirection(this.scrollView, xDirection);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            ScrollBindingAdapter.scrollToHour(this.scrollView, yScrollHour, yScrollAnimate);
        }
        // Runs the included binding on every pass, whichever bits were set here.
        executeBindingsOn(timeColumn);
    }

    private ExtendedDetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 local fields match onFieldChange ids 0 to 12. Slot 0, the layout root, becomes
        // headerLayout; rootLayout comes from slot 3 and the included binding from slot 7.
        super(bindingComponent, root, 13
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[8]
            , (ImageView) bindings[9]
            , (ItemDetailBinding) bindings[7]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (NestedScrollView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Marks timeColumn as contained in this binding, so rebind requests coming from the child
        // are routed through this one.
        setContainedBinding(this.timeColumn);
        this.footerLayout = (ConstraintLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        this.secondaryTitle.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the 0x8000 bit and invalidates the child, so the first pass applies every binding.
        invalidateAll();
    }
}
