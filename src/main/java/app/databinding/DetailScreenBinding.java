/*
 * Declares the view references and the two variables shared by detail screen bindings, and leaves
 * setDetailState and setViewModel to a subclass. The constructor only stores views that the
 * subclass has already located. Both inflate overloads end in inflateInternal with the
 * detailScreen layout; the shorter one supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.DataBindingLayouts;
import app.calendar.CalendarViewModel;
import sketch.SketchController;

public abstract class DetailScreenBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to the subclass's setDetailState, which the subclass reads when
   * binding.
   */
  protected SketchController detailState;

  protected CalendarViewModel viewModel;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  public final View divider;

  public final ImageView icon;

  /**
   * This is the binding of an included layout rather than a plain view, so a subclass has to
   * account for its pending work and invalidation alongside its own.
   */
  public final ItemDetailBinding timeColumn;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final TextView primaryTitle;

  public final TextView secondaryTitle;

  public final NestedScrollView scrollView;

  /**
   * Receives views already pulled out of the binding map by the subclass; the base keeps no logic
   * beyond these references.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout headerLayout, View divider, ImageView icon,
      ItemDetailBinding timeColumn, RecyclerView primaryList, RecyclerView secondaryList,
      TextView primaryTitle, TextView secondaryTitle, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.icon = icon;
    this.timeColumn = timeColumn;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.primaryTitle = primaryTitle;
    this.secondaryTitle = secondaryTitle;
    this.scrollView = scrollView;
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on the binding created for the detailScreen layout being a
    // DetailScreenBinding; otherwise it throws ClassCastException.
    return (DetailScreenBinding)ViewDataBinding.inflateInternal(inflater, DataBindingLayouts.detailScreen, parent, attachToParent, component);
  }

  public abstract void setDetailState(SketchController detailState);

  public abstract void setViewModel(CalendarViewModel viewModel);
}
