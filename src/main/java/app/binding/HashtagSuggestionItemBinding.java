/*
 * Binds a hashtag suggestion row with its relevance text, selector icon and hashtag text. The
 * layout is inflated detached, optionally added to parent, then passed to bind. bind looks up
 * relevance, selector and text in that order and builds the binding only if all three exist,
 * otherwise throwing with the failing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code hashtag_suggestion_item.xml}. */
public final class HashtagSuggestionItemBinding {
    private final ConstraintLayout rootView;

    public final TextView relevanceText;

    public final ImageView selectorImage;

    public final TextView hashtagText;

    private HashtagSuggestionItemBinding(
            ConstraintLayout rootView,
            TextView relevanceText,
            ImageView selectorImage,
            TextView hashtagText
    ) {
        this.rootView = rootView;
        this.relevanceText = relevanceText;
        this.selectorImage = selectorImage;
        this.hashtagText = hashtagText;
    }

    public static HashtagSuggestionItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.hashtag_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HashtagSuggestionItemBinding bind(View rootView) {
        // findChildViewById searches the root's children in order and returns null for a root that
        // is not a ViewGroup. A matching id is therefore found only below the root, and with
        // duplicate ids the first child in order wins.
        int viewId = R.id.hashtag_item_relevance;
        TextView relevanceText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (relevanceText != null) {
            viewId = R.id.hashtag_item_selector;
            ImageView selectorImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (selectorImage != null) {
                viewId = R.id.hashtag_item_text;
                TextView hashtagText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (hashtagText != null) {
                    // relevanceText and hashtagText are both TextViews, so their positions in this
                    // call must match the constructor, or the fields get swapped without a compile
                    // error.
                    return new HashtagSuggestionItemBinding((ConstraintLayout) rootView, relevanceText,
                            selectorImage, hashtagText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}
