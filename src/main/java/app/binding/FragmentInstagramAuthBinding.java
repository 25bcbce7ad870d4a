/*
 * Binds the fragment_instagram_auth layout to typed fields for a progress bar, its background and
 * group, a toolbar and a web view. inflate creates and optionally attaches the tree, then
 * delegates to bind. bind resolves each id in order and throws with the first missing id's
 * resource name. The ConstraintLayout root doubles as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

public final class FragmentInstagramAuthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressBarBackground;

  @NonNull
  public final Group progressBarContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentInstagramAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull View progressBarBackground, @NonNull Group progressBarContainer,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static FragmentInstagramAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's R class, while some view ids in bind come from another R
    // class; both must resolve to the ids actually used in this layout.
    View root = inflater.inflate(me.draviza.latergramme.R.layout.fragment_instagram_auth, parent, false);
    // Only attaches when asked; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root itself, so this cast cannot fail on a missing child, only on a root of
      // another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This id comes from the core module's R class rather than the app's, and the lookup must
      // match the id the layout really uses.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.progress_bar_background;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.progress_bar_container;
      // The Group is looked up like any other child; its own referenced-view ids are not checked
      // here.
      Group progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five child lookups succeeded; rootView is cast again because the field and
      // contentLayout are the same object.
      return new FragmentInstagramAuthBinding((ConstraintLayout) rootView, contentLayout,
          progressBar, progressBarBackground, progressBarContainer, toolbar, webView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
