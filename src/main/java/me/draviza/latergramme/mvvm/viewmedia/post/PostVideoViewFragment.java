/*
 * Shows the preview of a post's video and opens the media URL when the play button is tapped.
 * newInstance parcels the ResourceItem into the arguments with Parceler, and onCreate unwraps it
 * from saved state or from the arguments. onCreateView inflates the binding before setupVideo
 * loads the preview and wires the button. onSaveInstanceState writes the item back under the same
 * key so it can be restored.
 */
package me.draviza.latergramme.mvvm.viewmedia.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import browser.UrlOpener;

import com.ralbelia.android.core.presentables.ResourceItem;

import databinding.PostVideoViewBinding;

import imaging.MediaLoader;

import org.parceler.Parcels;

public class PostVideoViewFragment extends Fragment {
    public static final String PARAM_POST_MEDIA = "post_media_item";

    private PostVideoViewBinding binding;

    private ResourceItem resourceItem;

    ImageView mImageViewMedia;
    ImageView mImageViewPlay;

    private void setupVideo() {
        MediaLoader.load(getActivity(), resourceItem, binding.image);
        // The listener is wired only after inflation, because binding is null until onCreateView
        // sets it.
        binding.playButton.setOnClickListener(this::openVideoUrl);
    }

    private void openVideoUrl(View view) {
        // resourceItem is read at tap time, so onCreate must already have restored it from saved
        // state or from the arguments.
        UrlOpener.open(getActivity(), resourceItem.getMedia().getUrl());
    }

    public static Fragment newInstance(ResourceItem postMedia) {
        Fragment fragment = new PostVideoViewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PARAM_POST_MEDIA, Parcels.wrap(postMedia));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // Saved state takes priority over the arguments; with neither bundle, resourceItem stays
        // null.
        if (savedInstanceState != null) {
            resourceItem = (ResourceItem) Parcels.unwrap(savedInstanceState.getParcelable(PARAM_POST_MEDIA));
        } else if (getArguments() != null) {
            resourceItem = (ResourceItem) Parcels.unwrap(getArguments().getParcelable(PARAM_POST_MEDIA));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PostVideoViewBinding.inflate(inflater);
        setupVideo();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_POST_MEDIA, Parcels.wrap(resourceItem));
    }

}
