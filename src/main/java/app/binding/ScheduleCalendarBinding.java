/*
 * Declares the data-binding class for the schedule calendar fragment layout, exposing its bottom
 * sheet, calendar, divider and progress bar views and a CalendarViewModel slot. setViewModel is
 * abstract, so a concrete subclass implements it. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the three-argument one passes the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.calendarview.view.CalendarView;
import com.ralbelia.ui.widgets.EnhancedContentLoadingProgressBar;

import app.posts.CalendarViewModel;
import me.draviza.latergramme.R;
import me.draviza.latergramme.ui.widgets.RecyclerViewBottomSheet;

public abstract class ScheduleCalendarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewBottomSheet bottomSheet;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View divider;

  @NonNull
  public final EnhancedContentLoadingProgressBar progressBar;

  /**
   * Not set in this class; only subclasses can write it.
   */
  protected CalendarViewModel mViewModel;

  /**
   * Parameter order puts divider before calendarView, unlike the field order, and subclasses must
   * pass the views in this order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ScheduleCalendarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerViewBottomSheet bottomSheet,
      @NonNull View divider, @NonNull CalendarView calendarView,
      @NonNull EnhancedContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.calendarView = calendarView;
    this.divider = divider;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @NonNull
  public static ScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ScheduleCalendarBinding>inflateInternal(inflater, R.layout.fragment_schedule_calendar, parent, attachToParent, component);
  }
}
