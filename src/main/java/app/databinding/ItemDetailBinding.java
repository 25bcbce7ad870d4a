/*
 * Abstract data-binding base that holds typed references to the views of a time column. These are
 * two guidelines, the root ConstraintLayout, twenty-four hour labels and a current-time text. A
 * subclass supplies every view through the protected constructor and must implement the four
 * setters. The m-prefixed protected fields are where those nullable variables can be kept between
 * binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the time column layout (layout_time_column): the hour labels, the current time text and
 * its guideline. ItemDetailBindingImpl fills the views and applies the variables.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
  /**
   * The guideline paired with currentTimeText; it is assigned first, in the same position as its
   * constructor parameter.
   */
  @NonNull
  public final Guideline currentTimeGuideline;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Hour label fields run in interleaved order (10, 22, 11, 23, 24, 12, 1, ...), matching the
   * constructor parameters one for one. Together they cover hour1Text through hour24Text.
   */
  @NonNull
  public final TextView hour10Text;

  @NonNull
  public final TextView hour22Text;

  @NonNull
  public final TextView hour11Text;

  @NonNull
  public final TextView hour23Text;

  @NonNull
  public final TextView hour24Text;

  @NonNull
  public final TextView hour12Text;

  @NonNull
  public final TextView hour1Text;

  @NonNull
  public final TextView hour13Text;

  @NonNull
  public final TextView hour2Text;

  @NonNull
  public final TextView hour14Text;

  @NonNull
  public final TextView hour3Text;

  @NonNull
  public final TextView hour15Text;

  @NonNull
  public final TextView hour4Text;

  @NonNull
  public final TextView hour16Text;

  @NonNull
  public final TextView hour5Text;

  @NonNull
  public final TextView hour17Text;

  @NonNull
  public final TextView hour6Text;

  @NonNull
  public final TextView hour18Text;

  @NonNull
  public final TextView hour7Text;

  @NonNull
  public final TextView hour19Text;

  @NonNull
  public final TextView hour8Text;

  @NonNull
  public final TextView hour20Text;

  @NonNull
  public final TextView hour9Text;

  @NonNull
  public final TextView hour21Text;

  @NonNull
  public final TextView currentTimeText;

  /**
   * The four variables are boxed and nullable, so null means not set. Unboxing one without a null
   * check would throw NullPointerException.
   */
  @Nullable
  protected Boolean mActive;

  @Nullable
  protected Boolean mVisible;

  @Nullable
  protected Integer mCount;

  @Nullable
  protected Integer mLimit;

  /**
   * The parameters are positional and twenty-five of them are TextViews. Swapping two of them in a
   * call still compiles but binds the wrong label, so the argument order must match the
   * assignments below.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Guideline currentTimeGuideline
      , Guideline guideline
      , ConstraintLayout rootLayout
      , TextView hour10Text
      , TextView hour22Text
      , TextView hour11Text
      , TextView hour23Text
      , TextView hour24Text
      , TextView hour12Text
      , TextView hour1Text
      , TextView hour13Text
      , TextView hour2Text
      , TextView hour14Text
      , TextView hour3Text
      , TextView hour15Text
      , TextView hour4Text
      , TextView hour16Text
      , TextView hour5Text
      , TextView hour17Text
      , TextView hour6Text
      , TextView hour18Text
      , TextView hour7Text
      , TextView hour19Text
      , TextView hour8Text
      , TextView hour20Text
      , TextView hour9Text
      , TextView hour21Text
      , TextView currentTimeText
      ) {
    // Java requires the superclass constructor first. It receives the binding component, the root
    // view and the number of observable local fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTimeGuideline = currentTimeGuideline;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.hour10Text = hour10Text;
    this.hour22Text = hour22Text;
    this.hour11Text = hour11Text;
    this.hour23Text = hour23Text;
    this.hour24Text = hour24Text;
    this.hour12Text = hour12Text;
    this.hour1Text = hour1Text;
    this.hour13Text = hour13Text;
    this.hour2Text = hour2Text;
    this.hour14Text = hour14Text;
    this.hour3Text = hour3Text;
    this.hour15Text = hour15Text;
    this.hour4Text = hour4Text;
    this.hour16Text = hour16Text;
    this.hour5Text = hour5Text;
    this.hour17Text = hour17Text;
    this.hour6Text = hour6Text;
    this.hour18Text = hour18Text;
    this.hour7Text = hour7Text;
    this.hour19Text = hour19Text;
    this.hour8Text = hour8Text;
    this.hour20Text = hour20Text;
    this.hour9Text = hour9Text;
    this.hour21Text = hour21Text;
    this.currentTimeText = currentTimeText;
  }

  /**
   * Each setter is abstract and takes a nullable value, so callers may pass null and the subclass
   * decides what that shows.
   */
  public abstract void setActive(@Nullable Boolean active);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setLimit(@Nullable Integer limit);
}
