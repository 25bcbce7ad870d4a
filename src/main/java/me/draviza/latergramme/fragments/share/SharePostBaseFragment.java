/*
 * Holds the state the share fragments share: the post being shared, the listener that receives it,
 * and a social profile kept across recreation. The post comes from saved state when the fragment
 * is recreated, and from its "post" argument otherwise. The listener is set only between onAttach
 * and onDetach.
 */
package me.draviza.latergramme.fragments.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.presentables.Publishable;

import org.parceler.Parcels;

import me.draviza.latergramme.fragments.base.NewBaseFragment;

import callbacks.SharePostListener;

public class SharePostBaseFragment extends NewBaseFragment {

  SharePostListener listener;
  Publishable publishable;
  private SocialProfile socialProfile;
  Button mButtonSharePost;
  ImageView mImageViewPost;
  TextView mTextViewCaption;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement SharePostListener; otherwise this cast throws
    // ClassCastException at attach.
    listener = (SharePostListener) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state takes priority over arguments; socialProfile is set only from saved state and
    // stays null on a first creation.
    if (savedInstanceState != null) {
      publishable = (Publishable) Parcels.unwrap(savedInstanceState.getParcelable("post"));
      socialProfile = savedInstanceState.getParcelable("social_profile");
    } else if (getArguments() != null) {
      publishable = (Publishable) Parcels.unwrap(getArguments().getParcelable("post"));
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared so that share paths see null after detach instead of calling a detached host.
    listener = null;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Written under the same keys that onCreate reads back after recreation.
    outState.putParcelable("post", Parcels.wrap(publishable));
    outState.putParcelable("social_profile", socialProfile);
  }
}
