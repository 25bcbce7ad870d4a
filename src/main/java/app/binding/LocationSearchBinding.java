/*
 * Binds a location search screen, rooted in a CoordinatorLayout, to typed, final fields. inflate
 * loads the layout, with a one-argument form that neither uses a parent nor attaches. It then
 * calls bind, which resolves each child by ID in a fixed order. Two of the children are included
 * sub-layouts. Their found views are passed to the bind methods of ErrorViewBinding and
 * AppBarToolbarBinding, and the resulting nested bindings are stored in place of raw views. A
 * missing ID raises a NullPointerException naming it, so every field on a returned instance is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class LocationSearchBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonClearSearchText;

  @NonNull
  public final ImageView buttonRemoveLocationTagIv;

  @NonNull
  public final EditText editTextSearchText;

  /**
   * Holds a nested binding, not a view. Reach the error view's own children through this object.
   */
  @NonNull
  public final ErrorViewBinding locationSearchErrorView;

  /**
   * Also a nested binding, built by AppBarToolbarBinding.bind from the view found under
   * location_search_toolbar.
   */
  @NonNull
  public final AppBarToolbarBinding locationSearchToolbar;

  @NonNull
  public final RecyclerView recyclerViewSearchResult;

  @NonNull
  public final RelativeLayout selectedLocationTag;

  @NonNull
  public final TextView textViewLocationTagName;

  /**
   * Only bind calls this, after all lookups and nested binds have completed. The argument order
   * must match the new call at the end of bind.
   */
  private LocationSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonClearSearchText, @NonNull ImageView buttonRemoveLocationTagIv,
      @NonNull EditText editTextSearchText, @NonNull ErrorViewBinding locationSearchErrorView,
      @NonNull AppBarToolbarBinding locationSearchToolbar,
      @NonNull RecyclerView recyclerViewSearchResult,
      @NonNull RelativeLayout selectedLocationTag, @NonNull TextView textViewLocationTagName) {
    this.rootView = rootView;
    this.buttonClearSearchText = buttonClearSearchText;
    this.buttonRemoveLocationTagIv = buttonRemoveLocationTagIv;
    this.editTextSearchText = editTextSearchText;
    this.locationSearchErrorView = locationSearchErrorView;
    this.locationSearchToolbar = locationSearchToolbar;
    this.recyclerViewSearchResult = recyclerViewSearchResult;
    this.selectedLocationTag = selectedLocationTag;
    this.textViewLocationTagName = textViewLocationTagName;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is never
   * attached. This makes it suited to screens that set the root as their content themselves.
   */
  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are searched in order, and the first one absent ends the method with an exception
   * naming its ID. Nested binds run as soon as their view is found, so any exception they throw
   * propagates before the later lookups run.
   */
  @NonNull
  public static LocationSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_clear_search_text;
      ImageView buttonClearSearchText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSearchText == null) {
        break missingId;
      }

      id = R.id.button_remove_location_tag_iv;
      ImageView buttonRemoveLocationTagIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveLocationTagIv == null) {
        break missingId;
      }

      id = R.id.edit_text_search_text;
      EditText editTextSearchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchText == null) {
        break missingId;
      }

      // The included error layout is first found as a plain View. Only after the null check is it
      // handed to ErrorViewBinding.bind.
      id = R.id.location_search_error_view;
      View locationSearchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchErrorView == null) {
        break missingId;
      }
      // This runs before id moves on to the toolbar, so a failure inside ErrorViewBinding.bind
      // happens while id still refers to location_search_error_view. Any exception that method
      // throws passes out of bind unchanged.
      ErrorViewBinding binding_locationSearchErrorView = ErrorViewBinding.bind(locationSearchErrorView);

      id = R.id.location_search_toolbar;
      View locationSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchToolbar == null) {
        break missingId;
      }
      // As with the error view, the raw toolbar view is discarded, and only the nested binding is
      // kept for the constructor.
      AppBarToolbarBinding binding_locationSearchToolbar = AppBarToolbarBinding.bind(locationSearchToolbar);

      id = R.id.recycler_view_search_result;
      RecyclerView recyclerViewSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResult == null) {
        break missingId;
      }

      id = R.id.selected_location_tag;
      RelativeLayout selectedLocationTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationTag == null) {
        break missingId;
      }

      id = R.id.text_view_location_tag_name;
      TextView textViewLocationTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTagName == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. This cast runs last, after every child and nested
      // binding has succeeded.
      return new LocationSearchBinding((CoordinatorLayout) rootView, buttonClearSearchText,
          buttonRemoveLocationTagIv, editTextSearchText, binding_locationSearchErrorView,
          binding_locationSearchToolbar, recyclerViewSearchResult, selectedLocationTag,
          textViewLocationTagName);
    }
    // getResourceName gives the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
