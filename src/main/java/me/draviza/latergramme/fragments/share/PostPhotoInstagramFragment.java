/*
 * Shows a scheduled photo post with its item count and passes it to the attached listener once
 * storage access is granted. It is Hilt-enabled through its generated parent class, which runs
 * injection at attach. The base class restores publishable, and onViewCreated binds the caption,
 * count, scheduled time and a square preview before wiring the share button. A share click checks
 * access, then shares, shows a rationale banner or requests access. A full grant for request code
 * 1 completes the share.
 */
package me.draviza.latergramme.fragments.share;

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

public class PostPhotoInstagramFragment extends Hilt_PostPhotoInstagramFragment {

  private FragmentPostPhotoInstagramBinding binding;

  public PostPhotoInstagramFragment() {
    // Required empty public constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The options-menu flag is set before the parent chain's onCreate restores the post.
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

    // allGranted judges the whole results array.
    if (requestCode == 1 && StoragePermissions.INSTANCE.allGranted(grantResults)) {
      sharePost();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // host may be null, in which case the title is not set.
    if (host != null) {
      host.setActionBar("Share Photo");
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindPublishable();
    setupClickListeners();
  }

  private void bindPublishable() {
    // Bind data to views
    if (publishable != null) {
      // A whitespace-only caption hides the header, but the raw caption is still set on the text
      // view below.
      if (!publishable.getCaption().trim().isEmpty()) {
        binding.captionHeaderText.setVisibility(View.VISIBLE);
      } else {
        binding.captionHeaderText.setVisibility(View.GONE);
      }
      binding.captionDetailsText.setText(publishable.getCaption());
      // getQuantityString picks the plural form by item count and also formats the count into the
      // text; for 3 items both arguments are 3.
      binding.itemNumberText.setText(
          binding.getRootView().getContext().getResources().getQuantityString(R.plurals.multi_post_media_items,
              publishable.resourceItems().size(), publishable.resourceItems().size()));
      // The displayed date is inserted into the multi_post_scheduled_time template rather than
      // shown alone.
      binding.postScheduledTime.setText(
          getString(R.string.multi_post_scheduled_time,
              DisplayedDateTimeExtensionsKt.asDisplayedDateTime(publishable.getScheduledTime(), Locale.getDefault())));
      // Lets a long caption scroll inside its text view.
      binding.captionDetailsText.setMovementMethod(new ScrollingMovementMethod());

      final ViewGroup.LayoutParams imageLayoutParams = binding.postImage.getLayoutParams();
      imageLayoutParams.width = DisplayUtils.INSTANCE.toDp(140, binding.getRootView().getContext());
      // Width and height both take 140 through toDp, so the preview is square; the params are
      // changed before the image loads.
      binding.postImage.getLayoutParams().height = DisplayUtils.INSTANCE.toDp(140, binding.getRootView().getContext());
      // Loads with the root view's context rather than requireActivity.
      PostImageLoader.load(binding.getRootView().getContext(), binding.postImage, publishable);
    }
  }

  private void setupClickListeners() {
    binding.shareButton.setOnClickListener(this::onShareClick);
  }

  private void onShareClick(View v) {
    // With no post or no listener the click is ignored and no permission prompt appears.
    if (publishable != null && listener != null) {
      requestSharePermission();
    }
  }

  private void onStoragePermissionSettingsClick(View v) {
    // Same request code 1 that onRequestPermissionsResult checks.
    StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
  }

  public static PostPhotoInstagramFragment newInstance(Publishable publishable) {
    PostPhotoInstagramFragment fragment = new PostPhotoInstagramFragment();
    Bundle args = new Bundle();
    // Key "post" matches what SharePostBaseFragment.onCreate unwraps from the arguments.
    args.putParcelable("post", Parcels.wrap(publishable));
    fragment.setArguments(args);
    return fragment;
  }

  private void requestSharePermission() {
    if (StoragePermissions.INSTANCE.hasStoragePermissions(requireActivity())) {
      sharePost();
    } else if (StoragePermissions.INSTANCE.shouldShowStorageRationaleInFragment(this)) {
      final FragmentActivity root = getActivity();
      // After detach there is no activity to host the banner, so the click is dropped.
      if (root == null) {
        return;
      }

      // Tapping OK on the banner asks for storage access again through
      // onStoragePermissionSettingsClick.
      SnackbarHelper.showSnackbarInActivity(
          new BannerContent.ActionBanner(getString(R.string.allow_storage_permission_message),
              getString(R.string.button_title_ok), this::onStoragePermissionSettingsClick, -2),
          root);
    } else {
      StoragePermissions.INSTANCE.requestStoragePermissions(this, 1);
    }
  }

  private void sharePost() {
    // Checked again because onDetach may have cleared the listener before a late permission
    // result.
    if (listener != null) {
      listener.onSharePost(publishable);
    }
  }
}
