/*
 * Shows one image from a post. newInstance parcels the ResourceItem into the fragment arguments
 * with Parceler, and onCreate unwraps it. onCreateView then inflates the binding and loads the
 * image into it through MediaLoader. onSaveInstanceState writes the item back under the same key,
 * so a recreated fragment can restore it.
 */
package me.draviza.latergramme.mvvm.viewmedia.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralbelia.android.core.presentables.ResourceItem;

import databinding.PostImageViewBinding;

import imaging.MediaLoader;

import org.parceler.Parcels;

public class PostImageViewFragment extends Fragment {
    /**
     * One key serves both the arguments bundle and the saved state, so onCreate reads either one
     * the same way.
     */
    public static final String PARAM_POST_MEDIA = "post_media_item";

    private PostImageViewBinding binding;

    private ResourceItem resourceItem;

    ImageView mImageViewMedia;

    private void loadMedia() {
        // binding must be set first, so this runs only from onCreateView after inflation.
        // resourceItem is passed as it is, even when null.
        MediaLoader.load(getActivity(), resourceItem, binding.image);
    }

    public static Fragment newInstance(ResourceItem postMedia) {
        Fragment fragment = new PostImageViewFragment();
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

        // Saved state wins over the arguments, so a recreated fragment shows the last saved item;
        // with neither bundle, resourceItem stays null.
        if (savedInstanceState != null) {
            resourceItem = (ResourceItem) Parcels.unwrap(savedInstanceState.getParcelable(PARAM_POST_MEDIA));
        } else if (getArguments() != null) {
            resourceItem = (ResourceItem) Parcels.unwrap(getArguments().getParcelable(PARAM_POST_MEDIA));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PostImageViewBinding.inflate(inflater);
        loadMedia();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_POST_MEDIA, Parcels.wrap(resourceItem));
    }

}
