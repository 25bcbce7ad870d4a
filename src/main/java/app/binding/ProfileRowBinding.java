/*
 * Binds a profile row whose root is a RelativeLayout, resolving a circular profile image and a
 * profile type icon by ID. There is no inflate method, so callers must already have the view tree
 * and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

/**
 * Binding for a profile row whose root view is a {@link RelativeLayout}.
 */
public final class ProfileRowBinding {

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ImageView socialProfileType;
    /**
     * Same object as the root, because bind passes the cast view for both rootLayout and
     * contentRoot.
     */
    @NonNull
    public final RelativeLayout contentRoot;

    private ProfileRowBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CircleImageView profileImage,
            @NonNull ImageView socialProfileType,
            @NonNull RelativeLayout contentRoot) {
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
        this.socialProfileType = socialProfileType;
        this.contentRoot = contentRoot;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Throws NullPointerException naming the first missing ID, then casts the root to
     * RelativeLayout; a root of another class fails with ClassCastException after both images were
     * found.
     */
    @NonNull
    public static ProfileRowBinding bind(@NonNull View view) {
        int id = R.id.imageview_profile;
        CircleImageView profileImage = ViewBindings.findChildViewById(view, id);
        if (profileImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.imageview_social_profile_type;
        ImageView socialProfileType = ViewBindings.findChildViewById(view, id);
        if (socialProfileType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new ProfileRowBinding(
                (RelativeLayout) view,
                profileImage,
                socialProfileType,
                (RelativeLayout) view);
    }
}
