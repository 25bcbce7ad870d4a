/*
 * Binds the login web view and progress bar of the Instagram sign-in dialog from its root view,
 * and nulls both fields when the binding is released.
 */
package me.draviza.latergramme.fragments.dialogs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class AuthInstagramDialogFragment_ViewBinding implements Unbinder {
   private AuthInstagramDialogFragment target;

   public AuthInstagramDialogFragment_ViewBinding(AuthInstagramDialogFragment target, View source) {
      this.target = target;
      target.webViewInstagramLogin = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webViewInstagramLogin'", WebView.class);
      // Both views must be in the inflated layout. A missing or mistyped one throws during
      // construction, and any later field stays unset.
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_progress_bar, "field 'progressBar'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      AuthInstagramDialogFragment target = this.target;
      // A null target means unbind already ran, so calling it a second time throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.webViewInstagramLogin = null;
         target.progressBar = null;
      }
   }
}
