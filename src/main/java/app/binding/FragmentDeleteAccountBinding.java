/*
 * Binds the fragment_delete_account layout. Its ConstraintLayout root holds a text input and its
 * layout, a delete button, headings and descriptions, a toolbar, and a progress overlay made of a
 * bar, a background view and a Group. inflate builds the view without attaching it during
 * inflation, adds it to the parent only on request, and hands it to bind. bind looks up twelve
 * views one after another and throws a NullPointerException with the resource name of the first
 * one absent. It then casts the root and passes everything to the private constructor, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.draviza.latergramme.R;

public final class FragmentDeleteAccountBinding {
    /**
     * This root is private and exposed twice: getRootLayout keeps the ConstraintLayout type, and
     * getRoot returns the same object as a View.
     */
    private final ConstraintLayout rootLayout;
    public final Button deleteAccountButton;
    public final TextInputEditText deleteAccountEditText;
    public final TextView deleteAccountTextView;
    public final TextView descriptionTextView;
    public final TextView headingTextView;
    public final TextInputLayout deleteAccountInputLayout;
    public final ProgressBar progressBar;
    public final View progressBarBackground;
    /**
     * progressBarContainer is a ConstraintLayout Group, so changing its visibility changes every
     * view it references at once. The bar and its background are still kept for direct access.
     */
    public final Group progressBarContainer;
    public final TextView subscriptionDescriptionTextView;
    public final TextView subscriptionHeadingTextView;
    public final MaterialToolbar toolbar;

    /**
     * The constructor is private, so bind is the only way to build an instance. It only stores
     * views that bind has already checked.
     */
    private FragmentDeleteAccountBinding(ConstraintLayout rootLayout,
                                        Button deleteAccountButton,
                                        TextInputEditText deleteAccountEditText,
                                        TextView deleteAccountTextView,
                                        TextView descriptionTextView,
                                        TextView headingTextView,
                                        TextInputLayout deleteAccountInputLayout,
                                        ProgressBar progressBar,
                                        View progressBarBackground,
                                        Group progressBarContainer,
                                        TextView subscriptionDescriptionTextView,
                                        TextView subscriptionHeadingTextView,
                                        MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.deleteAccountButton = deleteAccountButton;
        this.deleteAccountEditText = deleteAccountEditText;
        this.deleteAccountTextView = deleteAccountTextView;
        this.descriptionTextView = descriptionTextView;
        this.headingTextView = headingTextView;
        this.deleteAccountInputLayout = deleteAccountInputLayout;
        this.progressBar = progressBar;
        this.progressBarBackground = progressBarBackground;
        this.progressBarContainer = progressBarContainer;
        this.subscriptionDescriptionTextView = subscriptionDescriptionTextView;
        this.subscriptionHeadingTextView = subscriptionHeadingTextView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent, when given, only supplies LayoutParams here because attachToRoot is false. The
        // root is attached below instead.
        View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
        // If attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteAccountBinding bind(@NonNull View view) {
        // Each lookup uses findChildViewById, which searches below view but never matches view
        // itself, and each one fails fast with the id's resource name. For example, a layout
        // lacking delete_account_button throws here before any other view is checked.
        Button deleteAccountButton = ViewBindings.findChildViewById(view, R.id.delete_account_button);
        if (deleteAccountButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_account_button));
        }
        TextInputEditText deleteAccountEditText = ViewBindings.findChildViewById(view, R.id.delete_account_edit_text);
        if (deleteAccountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_account_edit_text));
        }
        TextView deleteAccountTextView = ViewBindings.findChildViewById(view, R.id.delete_account_text_view);
        if (deleteAccountTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_account_text_view));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(view, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.description_text_view));
        }
        TextView headingTextView = ViewBindings.findChildViewById(view, R.id.heading_text_view);
        if (headingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.heading_text_view));
        }
        TextInputLayout deleteAccountInputLayout = ViewBindings.findChildViewById(view, R.id.input_layout_delete_account);
        if (deleteAccountInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_layout_delete_account));
        }
        // This id comes from the com.ralbelia.android.core R class, not from the app's R, so the
        // progress bar in the layout must carry that id.
        ProgressBar progressBar = ViewBindings.findChildViewById(view, com.ralbelia.android.core.R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.ralbelia.android.core.R.id.progress_bar));
        }
        View progressBarBackground = ViewBindings.findChildViewById(view, R.id.progress_bar_background);
        if (progressBarBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_background));
        }
        Group progressBarContainer = ViewBindings.findChildViewById(view, R.id.progress_bar_container);
        if (progressBarContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_container));
        }
        // The local names are shortened here but map to subscriptionDescriptionTextView and
        // subscriptionHeadingTextView in the constructor.
        TextView subDescTextView = ViewBindings.findChildViewById(view, R.id.subscription_description_text_view);
        if (subDescTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subscription_description_text_view));
        }
        TextView subHeadingTextView = ViewBindings.findChildViewById(view, R.id.subscription_heading_text_view);
        if (subHeadingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subscription_heading_text_view));
        }
        // Only uniqueness of R.id.toolbar within this layout matters, since the lookup searches
        // only below this root.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
        // only after all twelve lookups pass. Arguments must follow the constructor's parameter
        // order exactly, because several share the TextView type and a swap would still compile
        // but wire the wrong views.
        return new FragmentDeleteAccountBinding((ConstraintLayout) view,
                deleteAccountButton,
                deleteAccountEditText,
                deleteAccountTextView,
                descriptionTextView,
                headingTextView,
                deleteAccountInputLayout,
                progressBar,
                progressBarBackground,
                progressBarContainer,
                subDescTextView,
                subHeadingTextView,
                toolbar);
    }
}
