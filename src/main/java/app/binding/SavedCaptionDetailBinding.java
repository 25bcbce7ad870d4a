/*
 * Declares the views of a saved-caption detail screen for data binding. A CoordinatorLayout holds
 * an app bar with a toolbar, title and body input layouts with their edit texts, and a delete
 * button. The abstract class forwards the binding component, root and local field count to
 * ViewDataBinding and then stores these views. Both inflate methods end in inflateInternal with
 * the fragment_saved_caption_detail layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import me.draviza.latergramme.R;

public abstract class SavedCaptionDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout bodyContainerLayout;

  @NonNull
  public final AppCompatEditText captionBodyEditText;

  @NonNull
  public final AppCompatEditText captionEditText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextInputLayout titleContainerLayout;

  @NonNull
  public final Toolbar toolbar;

  protected SavedCaptionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextInputLayout bodyContainerLayout,
      AppCompatEditText captionBodyEditText, AppCompatEditText captionEditText, Button deleteButton,
      CoordinatorLayout rootLayout, TextInputLayout titleContainerLayout, Toolbar toolbar) {
    // Java requires this call first, so the view fields are assigned only after ViewDataBinding
    // has taken the component, root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bodyContainerLayout = bodyContainerLayout;
    this.captionBodyEditText = captionBodyEditText;
    this.captionEditText = captionEditText;
    this.deleteButton = deleteButton;
    this.rootLayout = rootLayout;
    this.titleContainerLayout = titleContainerLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SavedCaptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so most callers use this overload instead of
    // the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedCaptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. inflateInternal passes it with the layout id, parent and attachToRoot
    // on to data binding's inflation.
    return inflateInternal(inflater, R.layout.fragment_saved_caption_detail, root, attachToRoot, component);
  }
}
