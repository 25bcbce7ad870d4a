/*
 * Holds the image, container and frame views of the image card layout together with a
 * CalendarHighlight item, and leaves setItemModel to a subclass. Both inflate overloads end in
 * inflateInternal with the imageCard layout; the shorter one supplies the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.DataBindingLayouts;
import app.calendar.CalendarHighlight;

public abstract class ImageCardBinding extends ViewDataBinding {
  /**
   * The value last handed to a subclass's setItemModel.
   */
  protected CalendarHighlight item;

  public final ImageView imageView;

  public final ConstraintLayout container;

  public final FrameLayout frame;

  /**
   * Only stores views that the subclass has already pulled from its binding map.
   */
  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout container, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.frame = frame;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on the binding created for the imageCard layout extending this class;
    // otherwise it throws ClassCastException.
    return (ImageCardBinding)ViewDataBinding.inflateInternal(inflater, DataBindingLayouts.imageCard, parent, attachToParent, component);
  }

  public abstract void setItemModel(CalendarHighlight item);
}
