/*
 * Gives typed access to every required view of the activity_crop_image layout: inflate builds the
 * view tree and passes its root to bind, which resolves each child by id into a final public
 * field. Callers either inflate the layout or bind a tree they already have, then read views from
 * the fields and attach getRoot() where needed. Lookups run in one fixed order and stop at the
 * first absent child, so a binding object exists only when all listed views were found. Instances
 * share no state, and each bind call makes a new object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.crop.ucrop.view.UCropView;

import me.draviza.latergramme.R;

public final class ActivityCropImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the single root view and passes it for both, so the root
   * is reachable as a field and through getRootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView aspectOptions;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ConstraintLayout cropControls;

  /**
   * Typed as the cropping library's UCropView, so the view under crop_view must be of that class
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final UCropView cropView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView editAltText;

  @NonNull
  public final RecyclerView imagePicker;

  @NonNull
  public final ImageView mediaImageView;

  /**
   * Held as a plain View, so whatever view class the layout puts under media_overlap binds without
   * a cast.
   */
  @NonNull
  public final View mediaOverlap;

  @NonNull
  public final TextView originalMediaErrorTextView;

  @NonNull
  public final View overlapAspectRatio;

  @NonNull
  public final ImageView playVideoImageView;

  @NonNull
  public final ProgressBar progressBarLoadingCroppables;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final Button saveChanges;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Stores the views as given and checks nothing; bind makes sure each argument is non-null before
   * calling it.
   */
  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView aspectOptions,
      @NonNull ImageView cancel, @NonNull ImageView confirm,
      @NonNull ConstraintLayout cropControls, @NonNull UCropView cropView,
      @NonNull FrameLayout divider, @NonNull TextView editAltText,
      @NonNull RecyclerView imagePicker, @NonNull ImageView mediaImageView,
      @NonNull View mediaOverlap, @NonNull TextView originalMediaErrorTextView,
      @NonNull View overlapAspectRatio, @NonNull ImageView playVideoImageView,
      @NonNull ProgressBar progressBarLoadingCroppables,
      @NonNull ConstraintLayout progressContainer, @NonNull Button saveChanges,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarContainer,
      @NonNull FrameLayout ucropFrame) {
    this.rootView = rootView;
    this.root = root;
    this.aspectOptions = aspectOptions;
    this.cancel = cancel;
    this.confirm = confirm;
    this.cropControls = cropControls;
    this.cropView = cropView;
    this.divider = divider;
    this.editAltText = editAltText;
    this.imagePicker = imagePicker;
    this.mediaImageView = mediaImageView;
    this.mediaOverlap = mediaOverlap;
    this.originalMediaErrorTextView = originalMediaErrorTextView;
    this.overlapAspectRatio = overlapAspectRatio;
    this.playVideoImageView = playVideoImageView;
    this.progressBarLoadingCroppables = progressBarLoadingCroppables;
    this.progressContainer = progressContainer;
    this.saveChanges = saveChanges;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.ucropFrame = ucropFrame;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same instance as getRootView, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout root, not the
    // parent; the parent is still passed so layout params are generated for the root.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    // Attaching by hand keeps bind working on the layout root; with attachToParent true, a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child makes bind throw, so this either returns a complete binding or
    // fails.
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still set to the failed lookup.
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is reassigned before every lookup; for example, if only crop_view is absent,
      // aspect_options through crop_controls succeed, the break leaves id equal to R.id.crop_view,
      // and the message names that entry.
      id = R.id.aspect_options;
      RecyclerView aspectOptions = ViewBindings.findChildViewById(rootView, id);
      if (aspectOptions == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.crop_controls;
      ConstraintLayout cropControls = ViewBindings.findChildViewById(rootView, id);
      if (cropControls == null) {
        break missingId;
      }

      id = R.id.crop_view;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_alt_text;
      TextView editAltText = ViewBindings.findChildViewById(rootView, id);
      if (editAltText == null) {
        break missingId;
      }

      id = R.id.image_picker;
      RecyclerView imagePicker = ViewBindings.findChildViewById(rootView, id);
      if (imagePicker == null) {
        break missingId;
      }

      id = R.id.media_image_view;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = R.id.media_overlap;
      View mediaOverlap = ViewBindings.findChildViewById(rootView, id);
      if (mediaOverlap == null) {
        break missingId;
      }

      id = R.id.original_media_error_text_view;
      TextView originalMediaErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalMediaErrorTextView == null) {
        break missingId;
      }

      id = R.id.overlap_aspect_ratio;
      View overlapAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (overlapAspectRatio == null) {
        break missingId;
      }

      id = R.id.play_video_image_view;
      ImageView playVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (playVideoImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_croppables;
      ProgressBar progressBarLoadingCroppables = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingCroppables == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.save_changes;
      Button saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null; rootView is cast again and passed
      // alongside root, both the same object.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, root, aspectOptions, cancel,
          confirm, cropControls, cropView, divider, editAltText, imagePicker, mediaImageView,
          mediaOverlap, originalMediaErrorTextView, overlapAspectRatio, playVideoImageView,
          progressBarLoadingCroppables, progressContainer, saveChanges, toolbar, toolbarContainer,
          ucropFrame);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
