/*
 * Gives typed access to the ten child views of the user tags layout: the clear button, name field
 * and its input layout, the saved tags list and its container, the guide text, the toolbar and the
 * tag pager. inflate reads the layout resource and passes the root to bind, which looks each view
 * up by id in a fixed order and builds the holder only when every lookup succeeds. The first
 * lookup that finds nothing stops the search and raises a NullPointerException naming that
 * resource. No field can be null on a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralbelia.utils.CustomViewPager;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserTagsBinding {

  /**
   * The view bind received, cast to LinearLayout; callers reach it through getRootView or the
   * View-typed getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView buttonClearUserName;

  public final AppCompatEditText editTextUserName;

  public final TextInputLayout inputLayoutUserName;

  public final RecyclerView recyclerViewSavedUserTags;

  public final FrameLayout recyclerViewSavedUserTagsContainer;

  public final ConstraintLayout tagUserConstraintLayout;

  public final TextView textViewGuide;

  public final Toolbar toolbar;

  public final FrameLayout userNameLayout;

  public final CustomViewPager userTagViewPager;

  private ActivityUserTagsBinding(final LinearLayout rootView,
      final ImageView buttonClearUserName,
      final AppCompatEditText editTextUserName,
      final TextInputLayout inputLayoutUserName,
      final RecyclerView recyclerViewSavedUserTags,
      final FrameLayout recyclerViewSavedUserTagsContainer,
      final ConstraintLayout tagUserConstraintLayout,
      final TextView textViewGuide, final Toolbar toolbar,
      final FrameLayout userNameLayout, final CustomViewPager userTagViewPager) {
    this.rootView = rootView;
    this.buttonClearUserName = buttonClearUserName;
    this.editTextUserName = editTextUserName;
    this.inputLayoutUserName = inputLayoutUserName;
    this.recyclerViewSavedUserTags = recyclerViewSavedUserTags;
    this.recyclerViewSavedUserTagsContainer = recyclerViewSavedUserTagsContainer;
    this.tagUserConstraintLayout = tagUserConstraintLayout;
    this.textViewGuide = textViewGuide;
    this.toolbar = toolbar;
    this.userNameLayout = userNameLayout;
    this.userTagViewPager = userTagViewPager;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ActivityUserTagsBinding inflate(final LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityUserTagsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root, not the parent;
    // attaching is done by hand afterwards. attachToParent true with a null parent throws at
    // addView.
    final View root = inflater.inflate(R.layout.activity_user_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserTagsBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order the fields are declared, and only the first missing view is
    // reported; later ones are not checked.
    missingId: {
      id = R.id.button_clear_user_name;
      ImageView buttonClearUserName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClearUserName == null) {
        break missingId;
      }

      id = R.id.edit_text_user_name;
      // Each cast assumes the layout gives this id the matching class; a view of another class
      // throws ClassCastException here instead of the missing-view error.
      AppCompatEditText editTextUserName =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.input_layout_user_name;
      TextInputLayout inputLayoutUserName =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUserName == null) {
        break missingId;
      }

      id = R.id.recycler_view_saved_user_tags;
      RecyclerView recyclerViewSavedUserTags =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSavedUserTags == null) {
        break missingId;
      }

      id = R.id.recycler_view_saved_user_tags_container;
      FrameLayout recyclerViewSavedUserTagsContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSavedUserTagsContainer == null) {
        break missingId;
      }

      id = R.id.tag_user_constraint_layout;
      ConstraintLayout tagUserConstraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagUserConstraintLayout == null) {
        break missingId;
      }

      id = R.id.text_view_guide;
      TextView textViewGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      FrameLayout userNameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.user_tag_view_pager;
      // The pager must be declared in the layout as this CustomViewPager class for the cast to
      // hold.
      CustomViewPager userTagViewPager =
          (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (userTagViewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the root itself must be a LinearLayout
      // or this cast throws.
      return new ActivityUserTagsBinding((LinearLayout) rootView, buttonClearUserName,
          editTextUserName, inputLayoutUserName, recyclerViewSavedUserTags,
          recyclerViewSavedUserTagsContainer, tagUserConstraintLayout, textViewGuide, toolbar,
          userNameLayout, userTagViewPager);
    }
    // Only reached by a break: if, say, every view up to the toolbar is found but user_name_layout
    // is absent, id holds R.id.user_name_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
