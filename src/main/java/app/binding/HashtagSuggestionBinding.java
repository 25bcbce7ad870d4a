/*
 * Wraps the view tree of the fragment_hashtag_suggestion_auto_search layout and holds typed
 * references to seventeen child views under a ScrollView root. Callers either let inflate build
 * the tree from the layout or pass an existing tree straight to bind. Both paths end in bind,
 * which looks up every child by id in a fixed order and fails on the first one that is absent. The
 * private constructor only stores what bind found, so every public field is non-null once an
 * instance exists, and being final, the references stay fixed for the object's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * View binding for {@code fragment_hashtag_suggestion_auto_search}.
 * Targets the root {@link ScrollView} declared in fragment_hashtag_suggestion_auto_search.xml.
 */
public final class HashtagSuggestionBinding {

    /**
     * Kept private and exposed through two getters: getRootView returns it with its ScrollView
     * type, getRoot returns it as a plain View.
     */
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout captionPreviewContainer;

    @NonNull
    public final Button hashtagInsertButton;

    @NonNull
    public final ConstraintLayout hashtagLabelContainer;

    @NonNull
    public final LinearLayout hashtagListHeader;

    @NonNull
    public final ConstraintLayout hashtagMainContainer;

    @NonNull
    public final TextView hashtagNumberLabel;

    @NonNull
    public final TextView hashtagRelevanceLabel;

    /**
     * Held as a plain View, so only View members such as visibility and click listeners are
     * reachable without a cast.
     */
    @NonNull
    public final View hashtagScrollTopView;

    /**
     * Typed as TextView rather than Button, so the layout may use any TextView subclass for this
     * id and the lookup still succeeds.
     */
    @NonNull
    public final TextView hashtagSelectAllButton;

    @NonNull
    public final LinearLayout hashtagSuggestionErrorContainer;

    @NonNull
    public final ProgressBar hashtagSuggestionLoader;

    @NonNull
    public final RecyclerView hashtagSuggestionRecyclerView;

    @NonNull
    public final TextView tvCaptionErrorContent;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvErrorAction;

    @NonNull
    public final TextView tvHashtagErrorTitle;

    @NonNull
    public final TextView tvPreviewCaption;

    /**
     * Called only from bind, after every lookup has succeeded, so it stores the references without
     * checking them again.
     */
    private HashtagSuggestionBinding(
            ScrollView rootView,
            @NonNull LinearLayout captionPreviewContainer,
            @NonNull Button hashtagInsertButton,
            @NonNull ConstraintLayout hashtagLabelContainer,
            @NonNull LinearLayout hashtagListHeader,
            @NonNull ConstraintLayout hashtagMainContainer,
            @NonNull TextView hashtagNumberLabel,
            @NonNull TextView hashtagRelevanceLabel,
            @NonNull View hashtagScrollTopView,
            @NonNull TextView hashtagSelectAllButton,
            @NonNull LinearLayout hashtagSuggestionErrorContainer,
            @NonNull ProgressBar hashtagSuggestionLoader,
            @NonNull RecyclerView hashtagSuggestionRecyclerView,
            @NonNull TextView tvCaptionErrorContent,
            @NonNull TextView tvEdit,
            @NonNull TextView tvErrorAction,
            @NonNull TextView tvHashtagErrorTitle,
            @NonNull TextView tvPreviewCaption) {
        this.rootView = rootView;
        this.captionPreviewContainer = captionPreviewContainer;
        this.hashtagInsertButton = hashtagInsertButton;
        this.hashtagLabelContainer = hashtagLabelContainer;
        this.hashtagListHeader = hashtagListHeader;
        this.hashtagMainContainer = hashtagMainContainer;
        this.hashtagNumberLabel = hashtagNumberLabel;
        this.hashtagRelevanceLabel = hashtagRelevanceLabel;
        this.hashtagScrollTopView = hashtagScrollTopView;
        this.hashtagSelectAllButton = hashtagSelectAllButton;
        this.hashtagSuggestionErrorContainer = hashtagSuggestionErrorContainer;
        this.hashtagSuggestionLoader = hashtagSuggestionLoader;
        this.hashtagSuggestionRecyclerView = hashtagSuggestionRecyclerView;
        this.tvCaptionErrorContent = tvCaptionErrorContent;
        this.tvEdit = tvEdit;
        this.tvErrorAction = tvErrorAction;
        this.tvHashtagErrorTitle = tvHashtagErrorTitle;
        this.tvPreviewCaption = tvPreviewCaption;
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Returns the same object as getRootView, widened to View for callers that only need to attach
     * or show the tree.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with parent as the source of layout params but without letting the
     * inflater attach it. Because the inflater still sees parent, the root gets layout params that
     * match parent's type. When attachToParent is true, parent is dereferenced below and must be
     * non-null; when it is false, parent may be null and the root comes back unattached.
     */
    @NonNull
    public static HashtagSuggestionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_hashtag_suggestion_auto_search, parent, false);
        if (attachToParent) {
            // addView uses the layout params the inflater set on root, so the attached root keeps
            // the sizes declared in the layout.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each of the seventeen children under rootView and casts each one to its field type;
     * the first null leaves the labeled block and goes to the throw below. The root is cast to
     * ScrollView only in the constructor call, after all lookups pass. A root of another type with
     * every child present therefore fails with ClassCastException, while a root missing a child
     * fails with the NullPointerException first.
     */
    @NonNull
    public static HashtagSuggestionBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing, reported in the exception
        int id;
        // Labeled block used as the single exit for failure: each break jumps past the return to
        // the error path, and id still holds the id being checked. For example, if
        // caption_preview_container is found but hashtag_insert_button is not, id holds
        // hashtag_insert_button's id when the break runs, and the later children are never
        // searched.
        missingId: {
            // Each id is written before its lookup, so id always names the view being checked when
            // a break happens.
            id = R.id.caption_preview_container;
            LinearLayout captionPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (captionPreviewContainer == null) {
                break missingId;
            }
            id = R.id.hashtag_insert_button;
            Button hashtagInsertButton = ViewBindings.findChildViewById(rootView, id);
            if (hashtagInsertButton == null) {
                break missingId;
            }
            id = R.id.hashtag_label_container;
            ConstraintLayout hashtagLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (hashtagLabelContainer == null) {
                break missingId;
            }
            id = R.id.hashtag_list_header;
            LinearLayout hashtagListHeader = ViewBindings.findChildViewById(rootView, id);
            if (hashtagListHeader == null) {
                break missingId;
            }
            id = R.id.hashtag_main_container;
            ConstraintLayout hashtagMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (hashtagMainContainer == null) {
                break missingId;
            }
            id = R.id.hashtag_number_label;
            TextView hashtagNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (hashtagNumberLabel == null) {
                break missingId;
            }
            id = R.id.hashtag_relevance_label;
            TextView hashtagRelevanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (hashtagRelevanceLabel == null) {
                break missingId;
            }
            id = R.id.hashtag_scroll_top_view;
            View hashtagScrollTopView = ViewBindings.findChildViewById(rootView, id);
            if (hashtagScrollTopView == null) {
                break missingId;
            }
            id = R.id.hashtag_select_all_button;
            TextView hashtagSelectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (hashtagSelectAllButton == null) {
                break missingId;
            }
            id = R.id.hashtag_suggestion_error_container;
            LinearLayout hashtagSuggestionErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (hashtagSuggestionErrorContainer == null) {
                break missingId;
            }
            id = R.id.hashtag_suggestion_loader;
            ProgressBar hashtagSuggestionLoader = ViewBindings.findChildViewById(rootView, id);
            if (hashtagSuggestionLoader == null) {
                break missingId;
            }
            id = R.id.hashtag_suggestion_recycler_view;
            RecyclerView hashtagSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (hashtagSuggestionRecyclerView == null) {
                break missingId;
            }
            id = R.id.tv_caption_error_content;
            TextView tvCaptionErrorContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCaptionErrorContent == null) {
                break missingId;
            }
            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }
            id = R.id.tv_error_action;
            TextView tvErrorAction = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorAction == null) {
                break missingId;
            }
            id = R.id.tv_hashtag_error_title;
            TextView tvHashtagErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtagErrorTitle == null) {
                break missingId;
            }
            id = R.id.tv_preview_caption;
            TextView tvPreviewCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewCaption == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null views.
            return new HashtagSuggestionBinding(
                    (ScrollView) rootView,
                    captionPreviewContainer,
                    hashtagInsertButton,
                    hashtagLabelContainer,
                    hashtagListHeader,
                    hashtagMainContainer,
                    hashtagNumberLabel,
                    hashtagRelevanceLabel,
                    hashtagScrollTopView,
                    hashtagSelectAllButton,
                    hashtagSuggestionErrorContainer,
                    hashtagSuggestionLoader,
                    hashtagSuggestionRecyclerView,
                    tvCaptionErrorContent,
                    tvEdit,
                    tvErrorAction,
                    tvHashtagErrorTitle,
                    tvPreviewCaption
            );
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the missing view instead of showing a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
