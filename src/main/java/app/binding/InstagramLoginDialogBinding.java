/*
 * Binds the Instagram login dialog layout, a RelativeLayout holding a progress bar and a web view.
 * inflate builds it from the layout resource, and bind fetches the two views by id, throwing with
 * the missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code fragment_instagram_login_dialog.xml}. */
public final class InstagramLoginDialogBinding {
    private final RelativeLayout rootView;

    public final ProgressBar progressBar;

    public final WebView webView;

    private InstagramLoginDialogBinding(
            RelativeLayout rootView,
            ProgressBar progressBar,
            WebView webView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static InstagramLoginDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent true, parent must be non-null, since the root is added to it by hand
        // just below.
        View root = inflater.inflate(R.layout.fragment_instagram_login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstagramLoginDialogBinding bind(View rootView) {
        // The progress bar is looked up first, so when both views are missing the message names
        // fragment_progress_bar.
        int viewId = R.id.fragment_progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
        if (progressBar != null) {
            viewId = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, viewId);
            if (webView != null) {
                // Reached only when both views are found; the root cast then fails with
                // ClassCastException if the layout's root is not a RelativeLayout.
                return new InstagramLoginDialogBinding((RelativeLayout) rootView, progressBar, webView);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}
