/*
 * Holds typed references to the views of the activity_first_comment layout, so callers reach them
 * without repeated id lookups. Either inflate overload inflates that layout and hands its root to
 * bind. bind looks up each required child by id, stops at the first one that is absent and reports
 * it by resource name, and otherwise builds the immutable holder. Callers then read the public
 * final fields or getRoot, and nothing here changes after construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbelia.socialview.widget.SocialEditText;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFirstCommentBinding {

    /**
     * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout captionCountInfoContainer;
    @NonNull
    public final View captionInfoDivider;
    /**
     * Same object as the root: bind fills it by casting rootView rather than by an id lookup, so
     * this field and getRootLayout return one and the same view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider2;
    @NonNull
    public final SocialEditText etFirstComment;
    @NonNull
    public final Button firstCommentClearButton;
    /**
     * Bound to the view with id iv_ai_caption; the field name does not follow that id, so
     * searching for the id will not turn up this field by name.
     */
    @NonNull
    public final ImageView ivDaltaLor;
    @NonNull
    public final ImageView ivHashtagSuggestionFc;
    @NonNull
    public final ImageView ivSavedCaption;
    @NonNull
    public final RecyclerView recyclerViewSavedUserTags;
    @NonNull
    public final ImageView savedCharacterCountImageview;
    @NonNull
    public final ImageView savedHashtagCountImageview;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCharacterCount;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvHashCount;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null by the time it is stored.
     */
    private ActivityFirstCommentBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull AppBarLayout appBarLayout,
                                        @NonNull ConstraintLayout captionCountInfoContainer,
                                        @NonNull View captionInfoDivider,
                                        @NonNull ConstraintLayout contentLayout, @NonNull View divider,
                                        @NonNull View divider2, @NonNull SocialEditText etFirstComment,
                                        @NonNull Button firstCommentClearButton,
                                        @NonNull ImageView ivDaltaLor,
                                        @NonNull ImageView ivHashtagSuggestionFc,
                                        @NonNull ImageView ivSavedCaption,
                                        @NonNull RecyclerView recyclerViewSavedUserTags,
                                        @NonNull ImageView savedCharacterCountImageview,
                                        @NonNull ImageView savedHashtagCountImageview,
                                        @NonNull Toolbar toolbar, @NonNull TextView tvCharacterCount,
                                        @NonNull TextView tvDescription, @NonNull TextView tvHashCount) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.captionCountInfoContainer = captionCountInfoContainer;
        this.captionInfoDivider = captionInfoDivider;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.divider2 = divider2;
        this.etFirstComment = etFirstComment;
        this.firstCommentClearButton = firstCommentClearButton;
        this.ivDaltaLor = ivDaltaLor;
        this.ivHashtagSuggestionFc = ivHashtagSuggestionFc;
        this.ivSavedCaption = ivSavedCaption;
        this.recyclerViewSavedUserTags = recyclerViewSavedUserTags;
        this.savedCharacterCountImageview = savedCharacterCountImageview;
        this.savedHashtagCountImageview = savedHashtagCountImageview;
        this.toolbar = toolbar;
        this.tvCharacterCount = tvCharacterCount;
        this.tvDescription = tvDescription;
        this.tvHashCount = tvHashCount;
    }

    /**
     * Typed form of the root; getRoot returns the same instance widened to View.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent-generated
     * LayoutParams and the view is left unattached.
     */
    @NonNull
    public static ActivityFirstCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to inflate only so the root gets LayoutParams suited to it, and always
     * inflates unattached. When attachToParent is true the root is added afterwards, which keeps
     * the returned binding rooted at the layout's own view instead of the parent that
     * LayoutInflater returns on attach. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ActivityFirstCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_first_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in a fixed order. findChildViewById searches only below rootView, so a
     * rootView that is not a ViewGroup makes the very first lookup fail. A view found under the
     * right id but of another type fails its cast with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static ActivityFirstCommentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // Breaking out of this labeled block skips the constructor call at its end, so a partial
        // binding is never built; only the first absent view is reported, even if several are
        // missing.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.caption_count_info_container;
            ConstraintLayout captionCountInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (captionCountInfoContainer == null) {
                break missingId;
            }

            id = R.id.caption_info_divider;
            View captionInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (captionInfoDivider == null) {
                break missingId;
            }

            // The cast happens mid-sequence, so a root that is not a ConstraintLayout throws
            // ClassCastException only after the first three lookups have succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.et_first_comment;
            SocialEditText etFirstComment = (SocialEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFirstComment == null) {
                break missingId;
            }

            id = R.id.first_comment_clear_button;
            Button firstCommentClearButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstCommentClearButton == null) {
                break missingId;
            }

            id = R.id.iv_ai_caption;
            ImageView ivDaltaLor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDaltaLor == null) {
                break missingId;
            }

            id = R.id.iv_hashtag_suggestion_fc;
            ImageView ivHashtagSuggestionFc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHashtagSuggestionFc == null) {
                break missingId;
            }

            id = R.id.iv_saved_caption;
            ImageView ivSavedCaption = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSavedCaption == null) {
                break missingId;
            }

            id = R.id.recycler_view_saved_user_tags;
            RecyclerView recyclerViewSavedUserTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSavedUserTags == null) {
                break missingId;
            }

            id = R.id.saved_character_count_imageview;
            ImageView savedCharacterCountImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (savedCharacterCountImageview == null) {
                break missingId;
            }

            id = R.id.saved_hashtag_count_imageview;
            ImageView savedHashtagCountImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (savedHashtagCountImageview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_character_count;
            TextView tvCharacterCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCharacterCount == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_hash_count;
            TextView tvHashCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHashCount == null) {
                break missingId;
            }

            // Reached only when all 17 lookups returned a view; rootView is passed twice, once as
            // the root and once as contentLayout.
            return new ActivityFirstCommentBinding((ConstraintLayout) rootView, appBarLayout,
                    captionCountInfoContainer, captionInfoDivider, contentLayout, divider, divider2,
                    etFirstComment, firstCommentClearButton, ivDaltaLor, ivHashtagSuggestionFc,
                    ivSavedCaption, recyclerViewSavedUserTags, savedCharacterCountImageview,
                    savedHashtagCountImageview, toolbar, tvCharacterCount, tvDescription, tvHashCount);
        }
        // If toolbar were the first absent view, id would still hold R.id.toolbar here, and the
        // message would end with id/toolbar, since getResourceName gives the full
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
