/*
 * Binds the posted-media layout, a ScrollView root, and exposes its barrier, dividers, profile
 * images, option layouts, list, buttons and texts as public fields. inflate turns the app's layout
 * into a tree and passes its root to bind. bind resolves nineteen child ids one after another in a
 * nested chain and builds the binding only when every lookup succeeds. The first null ends the
 * chain, and the thrown message names the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.android.core.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.mvvm.sytaro.view.options.LinkinBioOptionLayout;
import me.draviza.latergramme.mvvm.sytaro.view.options.TagLocationOptionLayout;
import me.draviza.latergramme.mvvm.sytaro.view.options.TagUserOptionLayout;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code fragment_posted_media.xml}. */
public final class PostedMediaBinding {
    /**
     * Holds the root handed back by getRoot; bind stores the same ScrollView here and in
     * scrollView.
     */
    private final ScrollView rootView;

    public final Barrier barrier;

    /**
     * Same object as rootView, set from the cast root rather than from a lookup.
     */
    public final ScrollView scrollView;

    /**
     * Filled from divider_1, while dividerBottom below comes from divider_2. Both are plain Views,
     * so any view class under those ids is accepted.
     */
    public final View dividerTop;

    public final View dividerBottom;

    public final CircleImageView profileImage;

    public final ImageView socialProfileTypeImage;

    public final ConstraintLayout avatarLayout;

    public final LinkinBioOptionLayout linkinBioLayout;

    public final Button linkinBioActionButton;

    public final ProgressBar loadingBar;

    public final RecyclerView postedMediaRecyclerView;

    /**
     * Uses the same TagUserOptionLayout class as tagUserLayout but is filled from the
     * tag_first_comment id.
     */
    public final TagUserOptionLayout tagFirstCommentLayout;

    public final TagLocationOptionLayout tagLocationLayout;

    public final TagUserOptionLayout tagUserLayout;

    public final TextView additionalOptionsText;

    public final TextView captionText;

    /**
     * Typed as Button although its id is tv_copy; the cast in bind throws ClassCastException if
     * the layout puts a non-Button view there.
     */
    public final Button copyButton;

    public final TextView displayNicknameText;

    public final TextView postedTimeText;

    public final TextView postedToText;

    /**
     * Private, so instances come only from bind, which reaches this call only with every argument
     * non-null.
     */
    private PostedMediaBinding(
            ScrollView rootView,
            Barrier barrier,
            ScrollView scrollView,
            View dividerTop,
            View dividerBottom,
            CircleImageView profileImage,
            ImageView socialProfileTypeImage,
            ConstraintLayout avatarLayout,
            LinkinBioOptionLayout linkinBioLayout,
            Button linkinBioActionButton,
            ProgressBar loadingBar,
            RecyclerView postedMediaRecyclerView,
            TagUserOptionLayout tagFirstCommentLayout,
            TagLocationOptionLayout tagLocationLayout,
            TagUserOptionLayout tagUserLayout,
            TextView additionalOptionsText,
            TextView captionText,
            Button copyButton,
            TextView displayNicknameText,
            TextView postedTimeText,
            TextView postedToText
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.scrollView = scrollView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.profileImage = profileImage;
        this.socialProfileTypeImage = socialProfileTypeImage;
        this.avatarLayout = avatarLayout;
        this.linkinBioLayout = linkinBioLayout;
        this.linkinBioActionButton = linkinBioActionButton;
        this.loadingBar = loadingBar;
        this.postedMediaRecyclerView = postedMediaRecyclerView;
        this.tagFirstCommentLayout = tagFirstCommentLayout;
        this.tagLocationLayout = tagLocationLayout;
        this.tagUserLayout = tagUserLayout;
        this.additionalOptionsText = additionalOptionsText;
        this.captionText = captionText;
        this.copyButton = copyButton;
        this.displayNicknameText = displayNicknameText;
        this.postedTimeText = postedTimeText;
        this.postedToText = postedToText;
    }

    public static PostedMediaBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout id is fully qualified because the bare R in this file is the core library's
        // class.
        View root = inflater.inflate(me.draviza.latergramme.R.layout.fragment_posted_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root also ends in an exception, but from getResources in the failure branch: the
     * first lookup returns null for a root that is not a ViewGroup.
     */
    public static PostedMediaBinding bind(View rootView) {
        // This ID comes from com.ralbelia.android.core.R, while the layout and all other IDs come
        // from the app's R. If the core library drops barrier, this line stops compiling.
        int viewId = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (barrier != null) {
            // The cast runs only after the barrier is found, so a missing barrier reports a
            // missing view even when the root is not a ScrollView.
            ScrollView scrollView = (ScrollView) rootView;

            // From this lookup on, every id is taken from the app's R. Only the int reaches
            // findChildViewById, so the qualifier affects which constant compiles, not the search.
            viewId = me.draviza.latergramme.R.id.divider_1;
            // No cast is needed because the field type is View.
            View dividerTop = ViewBindings.findChildViewById(rootView, viewId);
            if (dividerTop != null) {
                viewId = me.draviza.latergramme.R.id.divider_2;
                View dividerBottom = ViewBindings.findChildViewById(rootView, viewId);
                if (dividerBottom != null) {
                    viewId = me.draviza.latergramme.R.id.iv_profile;
                    // A view under iv_profile that is not a CircleImageView fails this cast with
                    // ClassCastException rather than producing null.
                    CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (profileImage != null) {
                        viewId = me.draviza.latergramme.R.id.iv_social_profile_type;
                        ImageView socialProfileTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (socialProfileTypeImage != null) {
                            viewId = me.draviza.latergramme.R.id.layout_profile_avatar;
                            ConstraintLayout avatarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (avatarLayout != null) {
                                viewId = me.draviza.latergramme.R.id.linkin_bio_layout;
                                // Each option layout cast requires the inflated view under its id
                                // to be that class from the sytaro options package or a subclass
                                // of it.
                                LinkinBioOptionLayout linkinBioLayout = (LinkinBioOptionLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (linkinBioLayout != null) {
                                    viewId = me.draviza.latergramme.R.id.linkinbio_action_button;
                                    Button linkinBioActionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
                                    if (linkinBioActionButton != null) {
                                        viewId = me.draviza.latergramme.R.id.loading_bar;
                                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                        if (loadingBar != null) {
                                            viewId = me.draviza.latergramme.R.id.rv_posted_media;
                                            // bind only finds the list; nothing here attaches an
                                            // adapter or layout manager to it.
                                            RecyclerView postedMediaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (postedMediaRecyclerView != null) {
                                                viewId = me.draviza.latergramme.R.id.tag_first_comment;
                                                // tag_first_comment here and tag_user_layout further
                                                // down both resolve to TagUserOptionLayout, so their
                                                // positions in the constructor call must not be
                                                // swapped; the compiler cannot tell them apart.
                                                TagUserOptionLayout tagFirstCommentLayout = (TagUserOptionLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                if (tagFirstCommentLayout != null) {
                                                    viewId = me.draviza.latergramme.R.id.tag_location_layout;
                                                    TagLocationOptionLayout tagLocationLayout = (TagLocationOptionLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (tagLocationLayout != null) {
                                                        viewId = me.draviza.latergramme.R.id.tag_user_layout;
                                                        TagUserOptionLayout tagUserLayout = (TagUserOptionLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (tagUserLayout != null) {
                                                            viewId = me.draviza.latergramme.R.id.tv_additional_options;
                                                            TextView additionalOptionsText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (additionalOptionsText != null) {
                                                                viewId = me.draviza.latergramme.R.id.tv_caption;
                                                                TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (captionText != null) {
                                                                    viewId = me.draviza.latergramme.R.id.tv_copy;
                                                                    Button copyButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (copyButton != null) {
                                                                        viewId = me.draviza.latergramme.R.id.tv_display_nickname;
                                                                        TextView displayNicknameText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (displayNicknameText != null) {
                                                                            viewId = me.draviza.latergramme.R.id.tv_posted_time;
                                                                            TextView postedTimeText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (postedTimeText != null) {
                                                                                viewId = me.draviza.latergramme.R.id.tv_posted_to;
                                                                                TextView postedToText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                // This is the last of nineteen lookups; passing it
                                                                                // means every required view exists below the root.
                                                                                if (postedToText != null) {
                                                                                    // scrollView appears twice, filling both rootView
                                                                                    // and the public scrollView field. The argument list
                                                                                    // must follow the constructor's order exactly.
                                                                                    // Besides the two TagUserOptionLayouts, the two
                                                                                    // divider Views and the five TextViews share types,
                                                                                    // so a misplaced argument still compiles and binds
                                                                                    // the wrong view.
                                                                                    return new PostedMediaBinding(scrollView, barrier, scrollView, dividerTop, dividerBottom, profileImage, socialProfileTypeImage, avatarLayout, linkinBioLayout, linkinBioActionButton, loadingBar, postedMediaRecyclerView, tagFirstCommentLayout, tagLocationLayout, tagUserLayout, additionalOptionsText, captionText, copyButton, displayNicknameText, postedTimeText, postedToText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId is whatever was set just before the failing lookup. With tv_posted_time missing,
        // for instance, the message names tv_posted_time, and tv_posted_to is never checked.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root with its ScrollView type; getRoot below gives the same object as a plain
     * View.
     */
    public ScrollView getRootScrollView() {
        return rootView;
    }

    public View getRoot() {
        return getRootScrollView();
    }
}
