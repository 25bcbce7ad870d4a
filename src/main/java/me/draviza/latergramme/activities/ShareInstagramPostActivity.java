/*
 * Shows one post for sharing to Instagram. onCreate takes the post from saved state or from the
 * launching intent's "post" extra and unwraps it with Parceler. It then picks a fragment by media
 * type and asks ShareActivityVM to fetch the social profile for the post. The post is written back
 * under the same key on save. Fragments hand it back through onSharePost, which passes it to
 * sharePostOnInstagram.
 */
package me.draviza.latergramme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelia.android.core.presentables.Publishable;

import app.binding.ShareInstagramPostBinding;

import org.parceler.Parcels;

import me.draviza.latergramme.R;
import me.draviza.latergramme.fragments.share.MultiMediaInstagramFragment;
import me.draviza.latergramme.fragments.share.PostPhotoInstagramFragment;
import me.draviza.latergramme.fragments.share.PostVideoInstagramFragment;

import callbacks.SharePostListener;

public class ShareInstagramPostActivity extends Hilt_ShareInstagramPostActivity implements SharePostListener {
    /**
     * Read in onCreate and onRestoreInstanceState and written in onSaveInstanceState, so it
     * survives recreation.
     */
    private Publishable mPost;
    private ShareActivityVM shareVM;

    private void initActionBar() {
        setSupportActionBar(getToolbar());
        setActionBarTitle(getString(R.string.title_share_post));
        int backgroundColor = ContextCompat.getColor(this, R.color.white);
        getToolbar().setBackgroundColor(backgroundColor);
    }

    private void initUI() {

        // Carousel is tested first, then single photo, then single video; a post matching none of
        // them leaves container_body empty.
        if (mPost.isCarousel()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, MultiMediaInstagramFragment.newInstance(mPost), MultiMediaInstagramFragment.class.getName())
                    .commit();
        } else if (mPost.isSinglePhoto()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, PostPhotoInstagramFragment.newInstance(mPost), PostPhotoInstagramFragment.class.getName())
                    .commit();
        } else if (mPost.isSingleVideo()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, PostVideoInstagramFragment.newInstance(mPost), PostVideoInstagramFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareInstagramPostBinding viewBinding = ShareInstagramPostBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRootView());
        initActionBar();
        // Scoped to this activity, so the same ShareActivityVM instance is returned across
        // configuration changes.
        shareVM = new ViewModelProvider(this).get(ShareActivityVM.class);

        // On recreation only the post is restored; the fragment manager brings back the earlier
        // fragment, so initUI is skipped.
        if (savedInstanceState != null) {
            mPost = Parcels.unwrap(savedInstanceState.getParcelable("post"));
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                mPost = Parcels.unwrap(intent.getParcelableExtra("post"));
                initUI();
            }
        }
        // Runs on every creation, whichever source supplied mPost.
        shareVM.fetchSocialProfile(mPost);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rereads the same "post" entry that onCreate already unwrapped from this bundle.
        mPost = Parcels.unwrap(savedInstanceState.getParcelable("post"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the "post" lookups in onCreate and onRestoreInstanceState.
        outState.putParcelable("post", Parcels.wrap(mPost));
    }

    @Override
    public void onSharePost(Publishable post) {
        sharePostOnInstagram(post);
    }

    @Override
    protected void setActionBarTitle(String newTitle) {
        ActionBar actionBar = getSupportActionBar();
        // Null until a support action bar is set; initActionBar calls setSupportActionBar before
        // calling this method.
        if (actionBar != null) {
            setDisplayShowHomeEnabled(true);
            setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black));
            Spannable text = new SpannableString(newTitle);
            // The span covers the whole title, from 0 to its length, to draw it in black;
            // exclusive bounds leave text inserted at either edge uncolored.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(text);
        }
    }
}
