/*
 * Declares the binding type for the text-option layout. It exposes the AppCompatTextView as a
 * final field and keeps the FontItem given through setTextState. inflate loads
 * EditorLayoutIds.textOption through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ba.FontItem;
import resources.EditorLayoutIds;

public abstract class TextOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  /**
   * Last value given to setTextState. It may be null, and the concrete subclass reads it on each
   * rebind.
   */
  protected FontItem mTextState;

  protected TextOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Comes from the subclass's view mapping; because the field is final, it is never reassigned.
    this.textView = textView;
  }

  public abstract void setTextState(@Nullable FontItem textState);

  @NonNull
  public static TextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while EditorLayoutIds.textOption maps to a subclass of this type.
    return (TextOptionBinding) ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.textOption, root, attachToRoot, component);
  }
}
