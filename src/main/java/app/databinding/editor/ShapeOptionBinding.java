/*
 * Declares the binding type for the shape-option layout. It keeps two inputs, a Drawable and a
 * ColorItem, each with its own abstract setter. inflate loads EditorLayoutIds.shapeOption through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding.editor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ba.ColorItem;
import resources.EditorLayoutIds;

public abstract class ShapeOptionBinding extends ViewDataBinding {
  /**
   * Image given through setDrawable. Null is allowed, and the concrete subclass in this package
   * replaces it with a default fill.
   */
  protected Drawable mDrawable;

  /**
   * Item given through setShape; it may be null.
   */
  protected ColorItem mShape;

  protected ShapeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDrawable(@Nullable Drawable drawable);

  public abstract void setShape(@Nullable ColorItem shape);

  @NonNull
  public static ShapeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShapeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException unless EditorLayoutIds.shapeOption maps to a subclass of this
    // type.
    return (ShapeOptionBinding) ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.shapeOption, root, attachToRoot, component);
  }
}
