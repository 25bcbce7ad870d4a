/*
 * Shows a scheduled video post with its caption and thumbnail. It lets the user open the video
 * outside the app, and passes the post to the attached listener once storage access is granted.
 * The base class restores publishable and sets listener; onViewCreated binds the views and wires
 * the play and share buttons. Sharing follows the same path as the photo screens: share when
 * access is held, otherwise show a rationale banner or request access. The share then completes
 * when the result for request code 1 grants everything.
 */
package me.draviza.latergramme.fragments.share;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import banner.BannerContent;

import com.ralbelia.android.core.presentables.Publishable;

import app.network.gson.ExternalNavigator;

import app.snackbar.SnackbarHelper;

import app.binding.FragmentPostVideoInstagramBinding;

import app.utils.StoragePermissions;

import org.parceler.Parcels;

import me.draviza.latergramme.R;

import images.PostImageLoader;

public class PostVideoInstagramFragment extends SharePostBaseFragment {

  ImageView mImageViewPlay;
  private FragmentPostVideoInstagramBinding binding;

  public PostVideoInstagramFragment() {
    // Required empty public constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The options-menu flag is set before the base class restores the post.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToParent is false; the fragment manager attaches the returned root itself.
    binding = FragmentPostVideoInstagramBinding.inflate(inflater, container, false);
    return binding.getRootView();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Shares only when allGranted accepts every result for request code 1.
    if (requestCode == 1 && StoragePermissions.INSTANCE.allGranted(grantResults)) {
      sharePost();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // When host is null the title is left unchanged.
    if (host != null) {
      host.setActionBar("Share Video");
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindPublishable();
    setupClickListeners();
  }

  private void bindPublishable() {
    if (publishable != null) {
      // Bind data to views
      binding.captionTextView.setText(publishable.getCaption());
      // Lets a long caption scroll inside its text view.
      binding.captionTextView.setMovementMethod(new ScrollingMovementMethod());
      // Loads the post's preview image into the video thumbnail view.
      PostImageLoader.load(requireActivity(), binding.postImageView, publishable);
    }
  }

  private void setupClickListeners() {
    // The play icon opens the media, and the share button starts the permission check.
    binding.playImageView.setOnClickListener(this::onOpenMediaClick);
    binding.shareButton.setOnClickListener(this::onShareClick);
  }

  private void onOpenMediaClick(View v) {
    // Only the first media item is opened; a null URL means there is nothing to play, so the click
    // does nothing.
    final String videoUrl = publishable.mediaUrl(0);
    if (videoUrl == null) {
      return;
    }

    ExternalNavigator.openVideo(getActivity(), videoUrl);
  }

  private void onShareClick(View v) {
    // With no post or no listener the click is ignored.
    if (publishable != null && listener != null) {
      requestSharePermission();
    }
  }

  private void onStoragePermissionSettingsClick(View it) {
    // Same request code 1 that onRequestPermissionsResult checks.
    StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
  }

  public static PostVideoInstagramFragment newInstance(Publishable publishable) {
    PostVideoInstagramFragment fragment = new PostVideoInstagramFragment();
    Bundle args = new Bundle();
    // Key "post" is what SharePostBaseFragment.onCreate unwraps.
    args.putParcelable("post", Parcels.wrap(publishable));
    fragment.setArguments(args);
    return fragment;
  }

  private void requestSharePermission() {
    if (StoragePermissions.INSTANCE.hasStoragePermissions(requireActivity())) {
      sharePost();
    } else if (StoragePermissions.INSTANCE.shouldShowStorageRationaleInFragment(this)) {
      final FragmentActivity root = getActivity();
      // Without an activity there is nowhere to show the banner, so the click is dropped.
      if (root == null) {
        return;
      }

      // The banner's OK action asks for storage access again with request code 1.
      SnackbarHelper.showSnackbarInActivity(
          new BannerContent.ActionBanner(getString(R.string.allow_storage_permission_message),
              getString(R.string.button_title_ok), this::onStoragePermissionSettingsClick, -2),
          root);
    } else {
      StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
    }
  }

  private void sharePost() {
    // Checked again because a late permission result can arrive after onDetach.
    if (listener != null) {
      listener.onSharePost(publishable);
    }
  }
}
