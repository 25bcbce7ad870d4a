/*
 * Declares the binding type for the editor's main layout. It exposes the drawing surface,
 * text-edit container, floating controls, tab layout and tab items, shadow image buttons,
 * guideline and tools interceptor as final non-null fields. It also holds the DrawingViewModel
 * given through setEditorHandler. A concrete subclass maps the views and passes them to the
 * constructor in its parameter order. inflate loads EditorLayoutIds.editorMain through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ralbelia.editimage.ui.activities.DrawingViewModel;
import com.ralbelia.editimage.ui.views.DrawingEditTextViewContainer;
import com.ralbelia.editimage.ui.views.DrawingView;
import com.ralbelia.editimage.ui.views.ShadowImageButton;
import com.ralbelia.editimage.ui.views.ToolsInterceptorView;
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView;

import resources.EditorLayoutIds;

public abstract class EditorMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingControlsView floatingControls;

  @NonNull
  public final DrawingEditTextViewContainer textEditContainer;

  @NonNull
  public final DrawingView drawingView;

  /**
   * The tab items are kept as separate fields, one to five, in the order the constructor takes
   * them.
   */
  @NonNull
  public final TabItem tabItemOne;

  @NonNull
  public final TabItem tabItemTwo;

  @NonNull
  public final TabItem tabItemThree;

  @NonNull
  public final TabItem tabItemFour;

  @NonNull
  public final TabItem tabItemFive;

  /**
   * The shadow buttons are kept as separate fields, one to six, each set once from the matching
   * constructor parameter.
   */
  @NonNull
  public final ShadowImageButton shadowButtonOne;

  @NonNull
  public final ShadowImageButton shadowButtonTwo;

  @NonNull
  public final ShadowImageButton shadowButtonThree;

  @NonNull
  public final ShadowImageButton shadowButtonFour;

  @NonNull
  public final ShadowImageButton shadowButtonFive;

  @NonNull
  public final ShadowImageButton shadowButtonSix;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ToolsInterceptorView toolsInterceptor;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Handler last given to setEditorHandler. It stays null until a subclass assigns it.
   */
  protected DrawingViewModel mEditorHandler;

  protected EditorMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingControlsView floatingControls, DrawingEditTextViewContainer textEditContainer,
      DrawingView drawingView, TabItem tabItemOne, TabItem tabItemTwo, TabItem tabItemThree,
      TabItem tabItemFour, TabItem tabItemFive, ShadowImageButton shadowButtonOne,
      ShadowImageButton shadowButtonTwo, ShadowImageButton shadowButtonThree,
      ShadowImageButton shadowButtonFour, ShadowImageButton shadowButtonFive,
      ShadowImageButton shadowButtonSix, Guideline guideline, ToolsInterceptorView toolsInterceptor,
      TabLayout tabLayout) {
    // _localFieldCount sizes the base class's table of observable fields that a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are assigned by name and the fields are final, so each view reference is fixed
    // for the life of the binding.
    this.floatingControls = floatingControls;
    this.textEditContainer = textEditContainer;
    this.drawingView = drawingView;
    this.tabItemOne = tabItemOne;
    this.tabItemTwo = tabItemTwo;
    this.tabItemThree = tabItemThree;
    this.tabItemFour = tabItemFour;
    this.tabItemFive = tabItemFive;
    this.shadowButtonOne = shadowButtonOne;
    this.shadowButtonTwo = shadowButtonTwo;
    this.shadowButtonThree = shadowButtonThree;
    this.shadowButtonFour = shadowButtonFour;
    this.shadowButtonFive = shadowButtonFive;
    this.shadowButtonSix = shadowButtonSix;
    this.guideline = guideline;
    this.toolsInterceptor = toolsInterceptor;
    this.tabLayout = tabLayout;
  }

  /**
   * The concrete subclass implements this. Callers can set the handler through this type without
   * knowing that subclass.
   */
  public abstract void setEditorHandler(@Nullable DrawingViewModel editorHandler);

  @NonNull
  public static EditorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the layout behind EditorLayoutIds.editorMain does not map to a
    // subclass of this type.
    return (EditorMainBinding) ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.editorMain, root, attachToRoot, component);
  }
}
