/*
 * Shows a scheduled carousel post and passes it to the attached listener once storage access is
 * granted. The base class restores publishable and sets listener. onViewCreated binds the caption,
 * scheduled time and preview image, and wires the share button. A share click goes through
 * requestSharePermission: with access it shares at once. Without access it either shows a
 * rationale banner, whose action asks for access, or asks directly. A grant reported for request
 * code 1 then completes the share.
 */
package me.draviza.latergramme.fragments.share;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import banner.BannerContent;

import app.snackbar.SnackbarHelper;

import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.utils.DisplayedDateTimeExtensionsKt;

import app.binding.FragmentPostPhotoInstagramBinding;

import app.utils.DisplayUtils;
import app.utils.StoragePermissions;

import java.util.Locale;

import org.parceler.Parcels;

import me.draviza.latergramme.R;

import images.PostImageLoader;

public class MultiMediaInstagramFragment extends SharePostBaseFragment {

  private FragmentPostPhotoInstagramBinding binding;

  public MultiMediaInstagramFragment() {
    // Required empty public constructor
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to container
    // itself.
    binding = FragmentPostPhotoInstagramBinding.inflate(inflater, container, false);
    return binding.getRootView();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only the first result is checked; an empty array, which the platform reports when the
    // request is cancelled, falls through without sharing.
    if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      sharePost();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // host comes from the base class; when it is null the title is left unchanged.
    if (host != null) {
      host.setActionBar("Share Carousel");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    bindPublishable();
    setupClickListeners();
  }

  private void bindPublishable() {
    // Bind data to views
    if (publishable != null) {
      // A caption of only whitespace counts as empty, which hides the header while the text view
      // still gets the raw caption.
      if (!publishable.getCaption().trim().isEmpty()) {
        binding.captionHeaderText.setVisibility(View.VISIBLE);
      } else {
        binding.captionHeaderText.setVisibility(View.GONE);
      }
      binding.captionDetailsText.setText(publishable.getCaption());
      binding.postScheduledTime.setText(
          DisplayedDateTimeExtensionsKt.asDisplayedDateTime(publishable.getScheduledTime(), Locale.getDefault()));
      // Lets a long caption scroll inside its text view instead of being cut off.
      binding.captionDetailsText.setMovementMethod(new ScrollingMovementMethod());

      final ViewGroup.LayoutParams imageLayoutParams = binding.postImage.getLayoutParams();
      // The preview takes 140 for width and 250 for height, each passed through DisplayUtils.toDp
      // with the root view's context, before the image is loaded into it.
      imageLayoutParams.width = DisplayUtils.INSTANCE.toDp(140, binding.getRootView().getContext());
      binding.postImage.getLayoutParams().height =
          DisplayUtils.INSTANCE.toDp(250, binding.getRootView().getContext());
      PostImageLoader.load(requireActivity(), binding.postImage, publishable);
    }
  }

  private void setupClickListeners() {
    binding.shareButton.setOnClickListener(this::onShareClick);
  }

  private void onShareClick(View v) {
    // Both are required; with either missing the click is ignored and no permission prompt
    // appears.
    if (publishable != null && listener != null) {
      requestSharePermission();
    }
  }

  private void onStoragePermissionSettingsClick(View it) {
    // Uses the same request code 1 that onRequestPermissionsResult waits for.
    StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
  }

  public static MultiMediaInstagramFragment newInstance(Publishable publishable) {
    MultiMediaInstagramFragment fragment = new MultiMediaInstagramFragment();
    Bundle args = new Bundle();
    // Stored under "post", the key SharePostBaseFragment.onCreate reads back from the arguments.
    args.putParcelable("post", Parcels.wrap(publishable));
    fragment.setArguments(args);
    return fragment;
  }

  private void requestSharePermission() {
    final FragmentActivity activity = requireActivity();
    if (StoragePermissions.INSTANCE.hasStoragePermissions(activity)) {
      sharePost();
    } else if (StoragePermissions.INSTANCE.shouldShowStorageRationale(activity)) {
      final FragmentActivity root = getActivity();
      // getActivity is null once the fragment is detached; then no banner is shown and the click
      // is dropped.
      if (root == null) {
        return;
      }

      // The banner's OK action calls onStoragePermissionSettingsClick, which asks for access again
      // with request code 1.
      SnackbarHelper.showSnackbarInActivity(
          new BannerContent.ActionBanner(getString(R.string.allow_storage_permission_message),
              getString(R.string.button_title_ok), this::onStoragePermissionSettingsClick, -2),
          root);
    } else {
      StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
    }
  }

  private void sharePost() {
    // Checked again because the permission result can arrive after onDetach has cleared the
    // listener.
    if (listener != null) {
      listener.onSharePost(publishable);
    }
  }
}
