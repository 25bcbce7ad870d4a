/*
 * Declares the binding type for the slider panel. It exposes three GradientSliderViews for size,
 * color and opacity, their TextView labels, an EditText value input and an ImageView color
 * preview. It keeps the EditorViewModel given through setViewModel. inflate loads
 * EditorLayoutIds.editorSliders and casts the result to this type.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.editimage.ui.views.GradientSliderView;

import resources.EditorLayoutIds;
import viewmodels.EditorViewModel;

public abstract class EditorSlidersBinding extends ViewDataBinding {
  @NonNull
  public final GradientSliderView sizeSlider;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final GradientSliderView colorSlider;

  @NonNull
  public final TextView alphaLabel;

  @NonNull
  public final ImageView colorPreview;

  @NonNull
  public final GradientSliderView opacitySlider;

  @NonNull
  public final TextView opacityLabel;

  /**
   * Last value given to setViewModel. It may be null, and the concrete subclass reads it on each
   * rebind.
   */
  protected EditorViewModel mViewModel;

  protected EditorSlidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientSliderView sizeSlider, TextView sizeLabel, EditText valueInput,
      GradientSliderView colorSlider, TextView alphaLabel,
      ImageView colorPreview, GradientSliderView opacitySlider, TextView opacityLabel) {
    // The local field count sets how many observable values a subclass can register; the subclass
    // shown passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled strictly by parameter order: size slider, size label, value input, color
    // slider, alpha label, color preview, opacity slider, opacity label. A subclass that swaps two
    // arguments of the same type binds the wrong view.
    this.sizeSlider = sizeSlider;
    this.sizeLabel = sizeLabel;
    this.valueInput = valueInput;
    this.colorSlider = colorSlider;
    this.alphaLabel = alphaLabel;
    this.colorPreview = colorPreview;
    this.opacitySlider = opacitySlider;
    this.opacityLabel = opacityLabel;
  }

  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @NonNull
  public static EditorSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditorSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while EditorLayoutIds.editorSliders maps to a subclass of this type.
    return (EditorSlidersBinding) ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.editorSliders, root, attachToRoot, component);
  }
}
