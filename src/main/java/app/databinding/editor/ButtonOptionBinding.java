/*
 * Declares the binding type for the button-option layout. It keeps the bound ButtonModel in
 * mButtonState and declares the setter that a concrete subclass implements. inflate loads
 * EditorLayoutIds.buttonOption through ViewDataBinding.inflateInternal and casts the result to
 * this type.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import model.ButtonModel;
import resources.EditorLayoutIds;

public abstract class ButtonOptionBinding extends ViewDataBinding {
  /**
   * Last value given to setButtonState. It may be null, and the concrete subclass reads it on each
   * rebind.
   */
  protected ButtonModel mButtonState;

  protected ButtonOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setButtonState(@Nullable ButtonModel buttonState);

  @NonNull
  public static ButtonOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the layout behind EditorLayoutIds.buttonOption maps to a subclass
    // of this type; otherwise it throws ClassCastException.
    return (ButtonOptionBinding) ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.buttonOption, root, attachToRoot, component);
  }
}
