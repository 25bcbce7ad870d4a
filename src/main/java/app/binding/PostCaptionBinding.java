/*
 * Binds the post caption activity layout and holds its app bar, toolbar and a CaptionLayoutSection
 * custom view. inflate inflates the layout and passes the root to bind, which looks up the three
 * children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbelia.android.core.R;

import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection;

public final class PostCaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final CaptionLayoutSection captionSection;

  @NonNull
  public final Toolbar toolbar;

  private PostCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout actionBar,
      @NonNull CaptionLayoutSection captionSection, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.captionSection = captionSection;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static PostCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false is passed even when attaching, because inflate with attach true returns the
    // parent instead of the root that bind expects; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(me.draviza.latergramme.R.layout.activity_post_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCaptionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The unqualified R here is the imported core R class, so action_bar is a core id, while the
      // layout and the other two ids are named through the app's fully qualified R.
      id = R.id.action_bar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.caption_section;
      CaptionLayoutSection captionSection = ViewBindings.findChildViewById(rootView, id);
      if (captionSection == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all three children exist; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PostCaptionBinding((ConstraintLayout) rootView, actionBar, captionSection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
