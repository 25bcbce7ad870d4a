/*
 * Connects a CalendarViewModel to the calendar bottom sheet. It wires five calendar callbacks that
 * forward moves, inserts, page loads and clicks to the view model, and it shows a LinearLayout
 * only while the model's moving-state LiveData holds true. invalidateAll and setViewModel record
 * changes as bits in mDirtyFlags and request a rebind; onFieldChange records LiveData changes and
 * returns true to ask for one. executeBindings later consumes the bits to decide which views to
 * update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.calendar.CalendarEntry;
import app.calendar.CalendarEntryCluster;
import app.calendar.CalendarEntryInsert;
import app.posts.CalendarViewModel;

import com.ralbelia.calendarview.view.CalendarView;
import com.ralbelia.ui.widgets.EnhancedContentLoadingProgressBar;

import callback.CalendarListener;
import callback.DateListener;
import callback.ScrimListener;
import callback.SheetListener;
import callback.ViewListener;

import sketch.ClusterClickedListener;
import sketch.DropGestureListener;
import sketch.EntryClickedListener;
import sketch.InsertDropGestureListener;
import sketch.PageReachedListener;

import me.draviza.latergramme.R;
import me.draviza.latergramme.ui.widgets.RecyclerViewBottomSheet;

public class CalendarBottomSheetBinding extends ScheduleCalendarBinding
    implements ScrimListener.Listener, CalendarListener.Listener, DateListener.Listener, ViewListener.Listener, SheetListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the three views found by id to slots 4, 5 and 6 of the seven-entry array that mapBindings
   * fills. The constructor reads slots 0 to 3 for the other views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progress_calendar_page, 4);
    sViewsWithIds.put(R.id.bottom_sheet_scrim, 5);
    sViewsWithIds.put(R.id.bottom_sheet, 6);
  }
  /**
   * Bit 0x1 marks a moving-state LiveData change, 0x2 a new view model, and 0x4 a full
   * invalidation that also rewires the calendar listeners. The starting value of -1 marks
   * everything dirty until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView2;
  @Nullable
  private final ProgressBarBinding mboundView3;
  // listeners
  @Nullable
  private final PageReachedListener mCallback3;
  @Nullable
  private final DropGestureListener mCallback2;
  @Nullable
  private final InsertDropGestureListener mCallback4;
  @Nullable
  private final EntryClickedListener mCallback6;
  @Nullable
  private final ClusterClickedListener mCallback5;

  public CalendarBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CalendarBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields: the single moving-state LiveData that
    // executeBindings registers in slot 0.
    super(bindingComponent, root, 1
        , (RecyclerViewBottomSheet) bindings[6]
        , (View) bindings[5]
        , (CalendarView) bindings[1]
        , (EnhancedContentLoadingProgressBar) bindings[4]
        );
    this.calendarView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // Slot 3 may be empty; in that case no included progress bar binding is created and the field
    // stays null.
    this.mboundView3 = bindings[3] != null ? ProgressBarBinding.bind((View) bindings[3]) : null;
    setRootTag(root);
    // listeners
    mCallback3 = new ScrimListener(this, 5);
    mCallback2 = new CalendarListener(this, 3);
    mCallback4 = new DateListener(this, 4);
    mCallback6 = new ViewListener(this, 1);
    mCallback5 = new SheetListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced. Nothing is lost, because
      // 0x4 alone satisfies both the 0x7 and the 0x4 checks in executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable id is accepted; any other id returns false, so the caller knows
    // this binding ignored it.
    if (com.ralbelia.android.core.BR.viewModel == variableId) {
      setViewModel((CalendarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the moving-state LiveData, is the only observed field, so changes reported for any
    // other slot are ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModelGetMovingState((LiveData<Boolean>) object, fieldId);
  }

  private boolean onChangeViewModelGetMovingState(LiveData<Boolean> viewModelGetMovingState, int fieldId) {
    // Only fieldId 0 sets bit 0x1; returning true reports that a rebind is needed, and any other
    // fieldId returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CalendarViewModel ViewModel) {
    // mViewModel lives in the superclass. Marking 0x2 makes the next pass read the moving state
    // from the new model and move the LiveData observation over to it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public final void onEntryMoved(int sourceViewId, @Nullable CalendarEntry fromPosition, @Nullable CalendarEntry toPosition) {
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    // With no view model set, a moved entry is dropped without effect; this path always passes
    // false as the third argument.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onCalendarEntryMoved(fromPosition, toPosition, false);
    }
  }

  @Override
  public final void onEntryInserted(int sourceViewId, @Nullable CalendarEntryInsert entry) {
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onCalendarEntryInserted(entry);
    }
  }

  @Override
  public final void onNewPageReached(int minDay, long minRange, long maxRange) {
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Only the time range reaches the view model; minDay is not forwarded.
    if (viewModelJavaLangObjectNull) {
      viewModel.requestCalendarPage(minRange, maxRange);
    }
  }

  @Override
  public final void onClusterClicked(int item, @Nullable CalendarEntryCluster cluster) {
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onCalendarEntryClusterClicked(cluster);
    }
  }

  @Override
  public final void onEntryClicked(int sourceView, @Nullable CalendarEntry entry) {
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onCalendarEntryClicked(entry);
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change flagged while this pass runs
    // therefore sets fresh bits and is handled by the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.getMovingState()
    LiveData<Boolean> viewModelGetMovingState = null;
    // viewModel.getMovingState().getValue()
    Boolean viewModelGetMovingStateGetValue1 = null;
    // viewModel
    CalendarViewModel viewModel = this.mViewModel;
    // ViewDataBinding.safeUnbox(viewModel.getMovingState().getValue())
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelGetMovingStateGetValue;
    int movingStateVisibility = 0;

    // Bits 0x1, 0x2 and 0x4 all lead here, so a LiveData change, a new view model or a full
    // invalidation each re-read the moving state.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.getMovingState()
          viewModelGetMovingState = viewModel.getMovingState();
        }
        // Slot 0 is registered even when the LiveData is null, which drops the observer on a
        // previous model's LiveData. A replaced view model then no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelGetMovingState);

        if (viewModelGetMovingState != null) {
          // read viewModel.getMovingState().getValue()
          viewModelGetMovingStateGetValue1 = viewModelGetMovingState.getValue();
        }

        // read ViewDataBinding.safeUnbox(viewModel.getMovingState().getValue())
        androidDatabindingViewDataBindingSafeUnboxViewModelGetMovingStateGetValue = ViewDataBinding.safeUnbox(viewModelGetMovingStateGetValue1);
        if((dirtyFlags & 0x7L) != 0) {
          if(androidDatabindingViewDataBindingSafeUnboxViewModelGetMovingStateGetValue) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }
            // read ViewDataBinding.safeUnbox(viewModel.getMovingState().getValue()) ? View.VISIBLE : View.GONE
            movingStateVisibility = ((androidDatabindingViewDataBindingSafeUnboxViewModelGetMovingStateGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    // Listeners reach the calendar view only on a full invalidation (0x4); a new view model alone
    // does not rewire them. This still works because each callback reads mViewModel when it fires.
    if ((dirtyFlags & 0x4L) != 0) {
        this.calendarView.setEntryClickedListener(this.mCallback6);
        this.calendarView.setClusterClickedListener(this.mCallback5);
        this.calendarView.setDropGestureListener(this.mCallback2);
        this.calendarView.setInsertDropGestureListener(this.mCallback4);
        this.calendarView.setNewPageReachedListener(this.mCallback3);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: with no view model the LiveData is null, safeUnbox(null) yields false, and the
        // layout is set to GONE. Once the model's moving state holds true, a 0x1 pass sets it to
        // VISIBLE.
        this.mboundView2.setVisibility(movingStateVisibility);
    }
  }
}
