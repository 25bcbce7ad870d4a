/*
 * Binds a single onboarding answer card whose CardView root contains one answer TextView. inflate
 * builds it from item_onboarding_answer and calls bind. Because bind needs only one lookup, it
 * throws directly instead of using a labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class OnboardingAnswerBinding {
  private final CardView rootView;

  /**
   * Same object as rootView. bind stores the root under both names.
   */
  public final CardView itemOnboardingAnswer;

  @NonNull
  public final TextView tvAnswerText;

  private OnboardingAnswerBinding(CardView rootView, CardView itemOnboardingAnswer,
      TextView tvAnswerText) {
    this.rootView = rootView;
    this.itemOnboardingAnswer = itemOnboardingAnswer;
    this.tvAnswerText = tvAnswerText;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OnboardingAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only, and attaching to it below needs it non-null.
    View root = inflater.inflate(R.layout.item_onboarding_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAnswerBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a CardView fails with ClassCastException
    // before the text view is searched.
    CardView itemOnboardingAnswer = (CardView) rootView;

    int id = R.id.tv_answer_text;
    TextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
    if (tvAnswerText == null) {
      // getResourceName gives the full resource name for tv_answer_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OnboardingAnswerBinding((CardView) rootView, itemOnboardingAnswer, tvAnswerText);
  }
}
