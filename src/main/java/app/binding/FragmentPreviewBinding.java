/*
 * Gives typed access to the preview screen's views: the app bar, the create-post button, the round
 * profile image, the profile type icon, platform name and profile name text, a horizontal progress
 * bar and a recycler view. inflate reads the layout resource and passes its root to bind, which
 * looks up eight ids in a fixed order and builds the holder only when every view is found. One id
 * comes from another module's resource class instead of the app's. A missing view stops the search
 * with a NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreviewBinding {

  /**
   * The view bind received, cast to CoordinatorLayout; only reachable through getRootView and
   * getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final FloatingActionButton fabCreatePost;

  public final CircleImageView imageViewProfile;

  public final ImageView imageViewSocialProfileType;

  public final TextView platformNameText;

  public final ProgressBar progressBarHorizontal;

  public final RecyclerView recyclerView;

  public final TextView textViewProfileName;

  private FragmentPreviewBinding(final CoordinatorLayout rootView,
      final AppBarLayout appBarLayout,
      final FloatingActionButton fabCreatePost,
      final CircleImageView imageViewProfile,
      final ImageView imageViewSocialProfileType,
      final TextView platformNameText,
      final ProgressBar progressBarHorizontal, final RecyclerView recyclerView,
      final TextView textViewProfileName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fabCreatePost = fabCreatePost;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSocialProfileType = imageViewSocialProfileType;
    this.platformNameText = platformNameText;
    this.progressBarHorizontal = progressBarHorizontal;
    this.recyclerView = recyclerView;
    this.textViewProfileName = textViewProfileName;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * The only inflate overload; a null parent works only with attachToParent false, since addView
   * is called on the parent otherwise.
   */
  public static FragmentPreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false here so the call returns the layout root itself; attaching happens
    // below when requested.
    final View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreviewBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the declared field order; when several views are absent only the first one
      // is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab_create_post;
      FloatingActionButton fabCreatePost =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabCreatePost == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      // The profile image must be a CircleImageView in the layout, from the circle image view
      // library, or this cast fails.
      CircleImageView imageViewProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.image_view_social_profile_type;
      ImageView imageViewSocialProfileType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSocialProfileType == null) {
        break missingId;
      }

      id = R.id.platform_name_text;
      TextView platformNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (platformNameText == null) {
        break missingId;
      }

      id = R.id.progress_bar_horizontal;
      // Found by id, so the progress bar may sit anywhere below the root, not just as a direct
      // child.
      ProgressBar progressBarHorizontal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      // This id comes from com.ralbelia.android.core.R rather than the app's R class, so the layout
      // must use that resource id.
      id = com.ralbelia.android.core.R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_profile_name;
      TextView textViewProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a CoordinatorLayout or
      // the cast throws.
      return new FragmentPreviewBinding((CoordinatorLayout) rootView, appBarLayout, fabCreatePost,
          imageViewProfile, imageViewSocialProfileType, platformNameText, progressBarHorizontal,
          recyclerView, textViewProfileName);
    }
    // Reached by break; if only recycler_view is missing, id is the library resource id and
    // getResourceName reports that module's name for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
