/*
 * Binds the views of a bottom-sheet layout to typed, final fields. inflate loads the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up each required child by ID and casts it to its declared type. It either returns a fully
 * filled instance or throws a NullPointerException naming the first ID it could not find, so
 * callers never receive a partly filled binding. The private constructor means inflate and bind
 * are the only ways to get an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetCyviNiaInfoBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRootView and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final ImageView linkedinImageView;

  @NonNull
  public final ImageView pinterestImageView;

  /**
   * Declared as a plain View, so bind applies no cast to it and accepts any view type with this
   * ID.
   */
  @NonNull
  public final View cyviNiaBackground;

  @NonNull
  public final TextView cyviNiaDescriptionTextView;

  @NonNull
  public final TextView cyviNiaHeadingTextView;

  @NonNull
  public final ImageView tiktokImageView;

  @NonNull
  public final ImageView twitterImageView;

  @NonNull
  public final View viewHeaderIndicator;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The constructor just stores
   * the references and checks nothing itself.
   */
  private BottomSheetCyviNiaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView facebookImageView, @NonNull Button gotItButton,
      @NonNull ImageView instagramImageView, @NonNull ImageView linkedinImageView,
      @NonNull ImageView pinterestImageView, @NonNull View cyviNiaBackground,
      @NonNull TextView cyviNiaDescriptionTextView, @NonNull TextView cyviNiaHeadingTextView,
      @NonNull ImageView tiktokImageView, @NonNull ImageView twitterImageView,
      @NonNull View viewHeaderIndicator) {
    this.rootView = rootView;
    this.facebookImageView = facebookImageView;
    this.gotItButton = gotItButton;
    this.instagramImageView = instagramImageView;
    this.linkedinImageView = linkedinImageView;
    this.pinterestImageView = pinterestImageView;
    this.cyviNiaBackground = cyviNiaBackground;
    this.cyviNiaDescriptionTextView = cyviNiaDescriptionTextView;
    this.cyviNiaHeadingTextView = cyviNiaHeadingTextView;
    this.tiktokImageView = tiktokImageView;
    this.twitterImageView = twitterImageView;
    this.viewHeaderIndicator = viewHeaderIndicator;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View for callers that only need a generic
   * root.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The layout is inflated with attachToParent false and added with addView afterwards. That way
   * parent can still supply layout params, and the method still returns the layout's own root
   * rather than the parent. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static BottomSheetCyviNiaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_social_sets_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent, so only that ID
   * is reported and later lookups never run. A view of the wrong type fails its cast with a
   * ClassCastException instead.
   */
  @NonNull
  public static BottomSheetCyviNiaInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below while id still holds the missing view's ID.
    missingId: {
      id = R.id.facebook_image_view;
      ImageView facebookImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.instagram_image_view;
      ImageView instagramImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramImageView == null) {
        break missingId;
      }

      id = R.id.linkedin_image_view;
      ImageView linkedinImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkedinImageView == null) {
        break missingId;
      }

      id = R.id.pinterest_image_view;
      ImageView pinterestImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinterestImageView == null) {
        break missingId;
      }

      id = R.id.social_sets_background;
      View cyviNiaBackground = ViewBindings.findChildViewById(rootView, id);
      if (cyviNiaBackground == null) {
        break missingId;
      }

      id = R.id.social_sets_description_text_view;
      TextView cyviNiaDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cyviNiaDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.social_sets_heading_text_view;
      TextView cyviNiaHeadingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cyviNiaHeadingTextView == null) {
        break missingId;
      }

      id = R.id.tiktok_image_view;
      ImageView tiktokImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tiktokImageView == null) {
        break missingId;
      }

      id = R.id.twitter_image_view;
      ImageView twitterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterImageView == null) {
        break missingId;
      }

      id = R.id.view_header_indicator;
      View viewHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderIndicator == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws a
      // ClassCastException, even though every child was found.
      return new BottomSheetCyviNiaInfoBinding((ConstraintLayout) rootView, facebookImageView,
          gotItButton, instagramImageView, linkedinImageView, pinterestImageView,
          cyviNiaBackground, cyviNiaDescriptionTextView, cyviNiaHeadingTextView,
          tiktokImageView, twitterImageView, viewHeaderIndicator);
    }
    // getResourceName turns the integer ID into its readable resource name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
