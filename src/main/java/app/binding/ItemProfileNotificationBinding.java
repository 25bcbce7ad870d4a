/*
 * Binds the profile notification item layout, whose root is a CardView, to typed fields for its
 * images, nested RelativeLayouts, notification switch and two text labels. inflate creates the
 * tree using the parent only for layout parameters, optionally adds it, and passes the root to
 * bind. bind casts the root first, then resolves each child by ID and throws naming the first
 * absent one, so a returned instance has every field set. The CardView is exposed twice, as the
 * private root and as the public cardView field, and these are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

/**
 * View binding for {@code R.layout.fragment_item_profile_notification}.
 */
public final class ItemProfileNotificationBinding {

    /**
     * Same object as cardView; kept private and reached through getRoot or getRootLayout.
     */
    @NonNull
    private final CardView root;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ImageView socialProfileType;
    @NonNull
    public final RelativeLayout relativeLayoutProfile;
    @NonNull
    public final RelativeLayout relativeLayoutTopProfile;
    /**
     * Declared as the AppCompat SwitchCompat; a platform Switch at this ID is not a subclass of
     * it, so the assignment in bind would fail with ClassCastException.
     */
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView profileType;

    /**
     * Takes the root and cardView as separate parameters, although bind passes the same CardView
     * for both.
     */
    private ItemProfileNotificationBinding(
            @NonNull CardView root,
            @NonNull CardView cardView,
            @NonNull CircleImageView profileImage,
            @NonNull ImageView socialProfileType,
            @NonNull RelativeLayout relativeLayoutProfile,
            @NonNull RelativeLayout relativeLayoutTopProfile,
            @NonNull SwitchCompat notificationSwitch,
            @NonNull TextView name,
            @NonNull TextView profileType) {
        this.root = root;
        this.cardView = cardView;
        this.profileImage = profileImage;
        this.socialProfileType = socialProfileType;
        this.relativeLayoutProfile = relativeLayoutProfile;
        this.relativeLayoutTopProfile = relativeLayoutTopProfile;
        this.notificationSwitch = notificationSwitch;
        this.name = name;
        this.profileType = profileType;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public CardView getRootLayout() {
        return root;
    }

    /**
     * Inflates with attachment off and then calls addView itself, so the returned binding wraps
     * the new CardView rather than the parent the inflater would otherwise return. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ItemProfileNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_item_profile_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileNotificationBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any missing child is checked.
        CardView cardView = (CardView) view;
        int id = R.id.imageview_profile;
        // The layout must use the circle image view library class or a subclass at this ID, or the
        // assignment fails with ClassCastException.
        CircleImageView profileImage = ViewBindings.findChildViewById(view, id);
        if (profileImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.imageview_social_profile_type;
        ImageView socialProfileType = ViewBindings.findChildViewById(view, id);
        if (socialProfileType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.relative_layout_profile;
        RelativeLayout relativeLayoutProfile = ViewBindings.findChildViewById(view, id);
        if (relativeLayoutProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.relative_layout_top_profile;
        RelativeLayout relativeLayoutTopProfile = ViewBindings.findChildViewById(view, id);
        if (relativeLayoutTopProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.switch_compat_notification;
        SwitchCompat notificationSwitch = ViewBindings.findChildViewById(view, id);
        if (notificationSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.textview_name;
        TextView name = ViewBindings.findChildViewById(view, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.textview_profile_type;
        TextView profileType = ViewBindings.findChildViewById(view, id);
        if (profileType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // cardView fills both the root and cardView parameters.
        return new ItemProfileNotificationBinding(
                cardView,
                cardView,
                profileImage,
                socialProfileType,
                relativeLayoutProfile,
                relativeLayoutTopProfile,
                notificationSwitch,
                name,
                profileType);
    }
}
