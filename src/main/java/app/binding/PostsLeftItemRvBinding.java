/*
 * Binds a list item showing posts-left text alongside a social-profile list: a ConstraintLayout
 * root with a nested ConstraintLayout, two text views and a RecyclerView. inflate loads
 * posts_left_item_rv, unattached by default, and hands the root to bind. bind checks the four
 * children in order and returns the holder only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

public final class PostsLeftItemRvBinding {
    private final ConstraintLayout rootView;
    /**
     * A nested layout found by the container id, separate from rootView, which is the view passed
     * to bind.
     */
    public final ConstraintLayout containerLayout;
    public final TextView postsLeftText;
    public final RecyclerView socialProfileRecyclerView;
    public final TextView socialProfileText;
    private PostsLeftItemRvBinding(final ConstraintLayout rootView, final ConstraintLayout containerLayout, final TextView postsLeftText, final RecyclerView socialProfileRecyclerView, final TextView socialProfileText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.postsLeftText = postsLeftText;
        this.socialProfileRecyclerView = socialProfileRecyclerView;
        this.socialProfileText = socialProfileText;
    }

    public static PostsLeftItemRvBinding bind(final View view) {
        // The unqualified R in this file is com.ralbelia.android.core.R, so container comes from the
        // core module. The other ids and the layout are qualified with the app's R.
        int viewID = R.id.container;
        final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.container);
        if (constraintLayout != null) {
            viewID = me.draviza.latergramme.R.id.posts_left_tv;
            final TextView textView = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.posts_left_tv);
            if (textView != null) {
                viewID = me.draviza.latergramme.R.id.social_profile_rv;
                // The RecyclerView is only located here; this binding sets no adapter or layout
                // manager on it.
                final RecyclerView recyclerView = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.social_profile_rv);
                if (recyclerView != null) {
                    viewID = me.draviza.latergramme.R.id.social_profile_tv;
                    final TextView textView2 = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.social_profile_tv);
                    if (textView2 != null) {
                        return new PostsLeftItemRvBinding((ConstraintLayout) view, constraintLayout, textView, recyclerView, textView2);
                    }
                }
            }
        }
        // viewID may hold a core id or an app id, depending on which lookup failed.
        // getResourceName resolves either one through the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    public static PostsLeftItemRvBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // A non-null viewGroup only supplies layout params here. It receives the item only when b
        // is true, and must then be non-null.
        final View inflate = layoutInflater.inflate(me.draviza.latergramme.R.layout.posts_left_item_rv, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}
