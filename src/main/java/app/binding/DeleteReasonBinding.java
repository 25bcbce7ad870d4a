/*
 * Binds fragment_select_reason_for_delete_account, a ConstraintLayout screen with a toolbar,
 * heading and description texts, a radio group with four reason buttons, a feedback text field and
 * a next button. inflate creates the tree without letting the inflater attach it, then passes it
 * to bind. bind resolves the eleven required children one by one in the order below. It either
 * returns a fully populated holder or throws for the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.draviza.latergramme.R;

public final class DeleteReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextInputEditText feedbackEditText;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final TextInputLayout inputLayoutFeedback;

  @NonNull
  public final Button nextButton;

  /**
   * The four reason buttons are held as separate fields next to reasonsRadioGroup. The holder does
   * not record or check which of them sit inside that group.
   */
  @NonNull
  public final RadioButton reasonFourRadioButton;

  @NonNull
  public final RadioButton reasonOneRadioButton;

  @NonNull
  public final RadioButton reasonThreeRadioButton;

  @NonNull
  public final RadioButton reasonTwoRadioButton;

  @NonNull
  public final RadioGroup reasonsRadioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only reachable from bind, after all eleven lookups succeeded. The argument order must match
   * the call at the end of bind exactly, because several parameters share a type and a swap would
   * still compile.
   */
  private DeleteReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextInputEditText feedbackEditText,
      @NonNull TextView headingTextView, @NonNull TextInputLayout inputLayoutFeedback,
      @NonNull Button nextButton, @NonNull RadioButton reasonFourRadioButton,
      @NonNull RadioButton reasonOneRadioButton, @NonNull RadioButton reasonThreeRadioButton,
      @NonNull RadioButton reasonTwoRadioButton, @NonNull RadioGroup reasonsRadioGroup,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.feedbackEditText = feedbackEditText;
    this.headingTextView = headingTextView;
    this.inputLayoutFeedback = inputLayoutFeedback;
    this.nextButton = nextButton;
    this.reasonFourRadioButton = reasonFourRadioButton;
    this.reasonOneRadioButton = reasonOneRadioButton;
    this.reasonThreeRadioButton = reasonThreeRadioButton;
    this.reasonTwoRadioButton = reasonTwoRadioButton;
    this.reasonsRadioGroup = reasonsRadioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The view is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_reason_for_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteReasonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup searches every child subtree of the root. Views nested deeper, such as radio
      // buttons inside the radio group, are still found by ID.
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // feedbackEditText and inputLayoutFeedback are looked up independently. Nothing here checks
      // that the edit text sits inside that input layout.
      id = R.id.feedback_edit_text;
      TextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.input_layout_feedback;
      TextInputLayout inputLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFeedback == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.reason_four_radio_button;
      RadioButton reasonFourRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonFourRadioButton == null) {
        break missingId;
      }

      id = R.id.reason_one_radio_button;
      RadioButton reasonOneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonOneRadioButton == null) {
        break missingId;
      }

      id = R.id.reason_three_radio_button;
      RadioButton reasonThreeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonThreeRadioButton == null) {
        break missingId;
      }

      id = R.id.reason_two_radio_button;
      RadioButton reasonTwoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonTwoRadioButton == null) {
        break missingId;
      }

      id = R.id.reasons_radio_group;
      RadioGroup reasonsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new DeleteReasonBinding((ConstraintLayout) rootView, descriptionTextView,
          feedbackEditText, headingTextView, inputLayoutFeedback, nextButton,
          reasonFourRadioButton, reasonOneRadioButton, reasonThreeRadioButton, reasonTwoRadioButton,
          reasonsRadioGroup, toolbar);
    }
    // Example: every view up to reasons_radio_group is present but that group is missing. id is
    // then R.id.reasons_radio_group, the toolbar is never looked up, and the message ends in
    // ":id/reasons_radio_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
