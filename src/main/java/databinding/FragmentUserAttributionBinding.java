/*
 * Inflates or wraps the fragment_user_attribution layout and keeps typed references to its root,
 * continue button, answers RecyclerView and question text. bind checks the three views in a fixed
 * order and stops at the first one that is absent, throwing an exception that names it; only when
 * all three are found does it build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * View binding for fragment_user_attribution: a question, its answers and the continue button.
 */
public final class FragmentUserAttributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView recyclerAnswers;

  @NonNull
  public final TextView txtQuestion;

  /**
   * Private, so every binding has all three views present; callers never need null checks on the
   * fields.
   */
  private FragmentUserAttributionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull RecyclerView recyclerAnswers, @NonNull TextView txtQuestion) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.recyclerAnswers = recyclerAnswers;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the parent gives layout params, and addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_attribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAttributionBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    // Order of checks: btn_continue, then recycler_answers, then txt_question. For example, if the
    // button is present but the RecyclerView is not, id holds R.id.recycler_answers when the break
    // runs, txt_question is never looked up, and the message names recycler_answers.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.recycler_answers;
      RecyclerView recyclerAnswers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnswers == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all three lookups succeed.
      return new FragmentUserAttributionBinding((ConstraintLayout) rootView, btnContinue, recyclerAnswers, txtQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
