/*
 * Binds the view_progress_dialog layout: two TextViews and a Material LinearProgressIndicator
 * found under a ConstraintLayout root. inflate creates the layout and passes its root to bind,
 * which may also be used on its own. bind checks the three children in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import me.draviza.latergramme.R;

public final class ProgressDialogBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dialogHeadingTextView;

  @NonNull
  public final TextView percentageTextView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dialogHeadingTextView, @NonNull TextView percentageTextView,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootLayout = rootLayout;
    this.dialogHeadingTextView = dialogHeadingTextView;
    this.percentageTextView = percentageTextView;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and uses parent only for layout params. addView attaches
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_heading_text_view;
      TextView dialogHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadingTextView == null) {
        break missingId;
      }

      id = R.id.percentage_text_view;
      TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      // The id comes from the com.ralbelia.android.core resources and must hold a
      // LinearProgressIndicator; a plain ProgressBar there fails the cast.
      id = com.ralbelia.android.core.R.id.progress_bar;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a root of the wrong class.
      return new ProgressDialogBinding((ConstraintLayout) rootView, dialogHeadingTextView,
          percentageTextView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
