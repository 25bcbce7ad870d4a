/*
 * Holds direct references to the views of an error screen whose root is a RelativeLayout: a title
 * text, a content text and an action button. bind is the only way to get an instance. It looks up
 * each child under the given root and either returns the filled object or throws an exception that
 * names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.draviza.latergramme.R;

public final class ErrorViewBinding {
  private final RelativeLayout rootView;

  public final MaterialButton buttonErrorAction;

  /**
   * Same object as rootView, because bind stores the root under this name too, so contentLayout
   * and getRootView() can be used interchangeably.
   */
  public final RelativeLayout contentLayout;

  public final TextView textViewErrorContent;

  public final TextView textViewErrorTitle;

  private ErrorViewBinding(RelativeLayout rootView, MaterialButton buttonErrorAction,
      RelativeLayout contentLayout, TextView textViewErrorContent, TextView textViewErrorTitle) {
    this.rootView = rootView;
    this.buttonErrorAction = buttonErrorAction;
    this.contentLayout = contentLayout;
    this.textViewErrorContent = textViewErrorContent;
    this.textViewErrorTitle = textViewErrorTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView(), typed as a plain View.
   */
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_error_action;
      MaterialButton buttonErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorAction == null) {
        break missingId;
      }

      // The cast runs after the button lookup succeeds but before the text views are searched. A
      // root that is not a RelativeLayout therefore fails here with ClassCastException, not with
      // the missing-view exception.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.text_view_error_content;
      TextView textViewErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorContent == null) {
        break missingId;
      }

      id = R.id.text_view_error_title;
      TextView textViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTitle == null) {
        break missingId;
      }

      return new ErrorViewBinding((RelativeLayout) rootView, buttonErrorAction, contentLayout,
          textViewErrorContent, textViewErrorTitle);
    }
    // Reached only through a break, so id still holds the view whose lookup returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
