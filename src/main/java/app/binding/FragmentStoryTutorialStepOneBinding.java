/*
 * Binds the fragment_story_tutorial_step_one layout, a NestedScrollView root with a tutorial
 * image, a RelativeLayout for content, a description and a title. inflate creates the tree
 * detached, optionally adds it to the parent, then calls bind, which resolves the four children by
 * id and throws on the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentStoryTutorialStepOneBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Takes views already resolved by bind and performs no lookup or null check of its own.
   */
  private FragmentStoryTutorialStepOneBinding(@NonNull NestedScrollView root,
      @NonNull ImageView tutorialImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView description, @NonNull TextView title) {
    this.root = root;
    this.tutorialImage = tutorialImage;
    this.contentLayout = contentLayout;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return root;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentStoryTutorialStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while
    // returning the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_story_tutorial_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryTutorialStepOneBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    missingId: {
      // Order matters only for error reporting: with both description and title absent, id stops
      // at R.id.textview_description.
      id = R.id.imageview_tutorial;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.relative_layout_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast here, so a root of another type throws
      // ClassCastException at this point.
      return new FragmentStoryTutorialStepOneBinding((NestedScrollView) rootView, tutorialImage,
          contentLayout, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
