/*
 * Holds typed references to the 20 child views of the disclaimer bottom sheet layout. A binding is
 * built either by inflate, which inflates the layout and passes the root to bind, or by bind on a
 * root that already exists. bind resolves each child by id in a fixed order and throws on the
 * first one that is absent, so a returned binding has no null fields. The root is cast to
 * ConstraintLayout, so the layout's top view must be of that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class DaltaLorDisclaimerBinding {
  /**
   * Root view, returned by getRootLayout as a ConstraintLayout and by getRoot as a View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id ai_caption_instruction, so the field name and the id differ, and searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final TextView daltaLorInstruction;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final LinearLayout checkboxContainer;

  /**
   * Typed CheckBox although it is named as a label; both the constructor and bind use CheckBox.
   */
  @NonNull
  public final CheckBox checkboxLabel;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView disclaimerContent1;

  @NonNull
  public final TextView disclaimerContent2;

  @NonNull
  public final TextView disclaimerContent3;

  @NonNull
  public final View divider;

  /**
   * Three separate ImageViews, each looked up and null-checked on its own.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final TextView iHaveReadText;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View topDivider;

  /**
   * Arguments map one to one onto fields in this order, which bind follows when it constructs the
   * binding.
   */
  private DaltaLorDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView daltaLorInstruction, @NonNull View bottomDivider,
      @NonNull ImageView btnClose, @NonNull Button btnGetStarted,
      @NonNull LinearLayout checkboxContainer, @NonNull CheckBox checkboxLabel,
      @NonNull TextView content1, @NonNull TextView disclaimerContent1,
      @NonNull TextView disclaimerContent2, @NonNull TextView disclaimerContent3,
      @NonNull View divider, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull ImageView dot3, @NonNull TextView iHaveReadText, @NonNull ImageView ivQuestionMark,
      @NonNull TextView learnMore, @NonNull TextView title, @NonNull TextView title2,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.daltaLorInstruction = daltaLorInstruction;
    this.bottomDivider = bottomDivider;
    this.btnClose = btnClose;
    this.btnGetStarted = btnGetStarted;
    this.checkboxContainer = checkboxContainer;
    this.checkboxLabel = checkboxLabel;
    this.content1 = content1;
    this.disclaimerContent1 = disclaimerContent1;
    this.disclaimerContent2 = disclaimerContent2;
    this.disclaimerContent3 = disclaimerContent3;
    this.divider = divider;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.iHaveReadText = iHaveReadText;
    this.ivQuestionMark = ivQuestionMark;
    this.learnMore = learnMore;
    this.title = title;
    this.title2 = title2;
    this.topDivider = topDivider;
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
  public static DaltaLorDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching because inflate with attach true returns the parent, not the
    // sheet's root; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.bottom_sheet_ai_caption_disclaimer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; it performs the same lookups that inflate triggers after
   * inflating.
   */
  @NonNull
  public static DaltaLorDisclaimerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first view
    // not found. For example, if every view through divider exists but dot_1 does not, the
    // exception names dot_1, and dot_2 onward are never checked.
    missingId: {
      id = R.id.ai_caption_instruction;
      TextView daltaLorInstruction = ViewBindings.findChildViewById(rootView, id);
      if (daltaLorInstruction == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_label;
      CheckBox checkboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabel == null) {
        break missingId;
      }

      id = R.id.content_1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.disclaimer_content_1;
      TextView disclaimerContent1 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContent1 == null) {
        break missingId;
      }

      id = R.id.disclaimer_content_2;
      TextView disclaimerContent2 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContent2 == null) {
        break missingId;
      }

      id = R.id.disclaimer_content_3;
      TextView disclaimerContent3 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContent3 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot_1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.i_have_read_text;
      TextView iHaveReadText = ViewBindings.findChildViewById(rootView, id);
      if (iHaveReadText == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // title is the only id here taken from the core R class rather than the app's R, so the
      // layout must carry that core id.
      id = com.ralbelia.android.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DaltaLorDisclaimerBinding((ConstraintLayout) rootView, daltaLorInstruction,
          bottomDivider, btnClose, btnGetStarted, checkboxContainer, checkboxLabel, content1,
          disclaimerContent1, disclaimerContent2, disclaimerContent3, divider, dot1, dot2, dot3,
          iHaveReadText, ivQuestionMark, learnMore, title, title2, topDivider);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
