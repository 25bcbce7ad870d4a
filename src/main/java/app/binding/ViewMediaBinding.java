/*
 * Binds a media viewer screen. Its ConstraintLayout root holds an app bar with a toolbar, the
 * media image, a play-video card, a note area with its text, a create-post button and an included
 * loading-progress layout. inflate builds the tree from activity_view_media and calls bind. bind
 * checks eight child views in a fixed order, wraps the progress layout in LoadingProgressBinding,
 * and throws naming the first missing id. The root is exposed both through getRootView and as
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class ViewMediaBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included progress layout's root, not the view itself.
   */
  public final LoadingProgressBinding activityViewProgressBar;

  public final AppBarLayout appBarLayout;

  public final Button buttonCreatePost;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View frameLayoutMediaNote;

  public final ImageView imageviewMedia;

  public final CardView playVideoIcon;

  /**
   * Same object as rootView. bind stores the cast root under both names.
   */
  public final ConstraintLayout contentLayout;

  public final TextView textviewMediaNote;

  public final MaterialToolbar toolbar;

  private ViewMediaBinding(ConstraintLayout rootView,
      LoadingProgressBinding activityViewProgressBar, AppBarLayout appBarLayout,
      Button buttonCreatePost, View frameLayoutMediaNote, ImageView imageviewMedia,
      CardView playVideoIcon, ConstraintLayout contentLayout, TextView textviewMediaNote,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityViewProgressBar = activityViewProgressBar;
    this.appBarLayout = appBarLayout;
    this.buttonCreatePost = buttonCreatePost;
    this.frameLayoutMediaNote = frameLayoutMediaNote;
    this.imageviewMedia = imageviewMedia;
    this.playVideoIcon = playVideoIcon;
    this.contentLayout = contentLayout;
    this.textviewMediaNote = textviewMediaNote;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ViewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done next when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_view_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.activity_view_progress_bar;
      // Found as a plain View because only the included layout's root is needed. The nested
      // binding is built from it once it is known to be non-null.
      View activityViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityViewProgressBar == null) {
        break missingId;
      }
      // Runs before the remaining seven lookups, so the nested bind happens even when a later view
      // turns out to be missing.
      LoadingProgressBinding binding_activityViewProgressBar = LoadingProgressBinding.bind(activityViewProgressBar);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_create_post;
      Button buttonCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePost == null) {
        break missingId;
      }

      id = R.id.frame_layout_media_note;
      View frameLayoutMediaNote = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMediaNote == null) {
        break missingId;
      }

      id = R.id.imageview_media;
      ImageView imageviewMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMedia == null) {
        break missingId;
      }

      id = R.id.play_video_icon;
      CardView playVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (playVideoIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first six lookups succeed, and then textview_media_note
      // and toolbar are never checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textview_media_note;
      TextView textviewMediaNote = ViewBindings.findChildViewById(rootView, id);
      if (textviewMediaNote == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to MaterialToolbar on assignment, so a view with this id of another
      // type throws ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as contentLayout.
      return new ViewMediaBinding((ConstraintLayout) rootView, binding_activityViewProgressBar,
          appBarLayout, buttonCreatePost, frameLayoutMediaNote, imageviewMedia, playVideoIcon,
          contentLayout, textviewMediaNote, toolbar);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
