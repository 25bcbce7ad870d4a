/*
 * Binds the fragment_on_board layout: two buttons, a ViewPager, a RadioGroup and four
 * RadioButtons, all found by id under a ConstraintLayout root. The only entry points are inflate,
 * which always hands the new root to bind, and bind itself. bind resolves the eight children in a
 * fixed order and throws a NullPointerException naming the first one absent. It then uses the root
 * for both rootLayout and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.draviza.latergramme.R;

public final class OnBoardBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final RadioButton carouselIndicatorFourRadioButton;

  @NonNull
  public final RadioButton carouselIndicatorOneRadioButton;

  @NonNull
  public final RadioGroup carouselIndicatorRadioGroup;

  @NonNull
  public final RadioButton carouselIndicatorThreeRadioButton;

  @NonNull
  public final RadioButton carouselIndicatorTwoRadioButton;

  @NonNull
  public final ViewPager carouselViewPager;

  /**
   * Same object as the root, because bind casts rootView for this field and for rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Several parameters come in same-typed groups of Buttons or RadioButtons, so the argument order
   * in bind must line up with the field names. Otherwise the indicators get crossed without a
   * compile error.
   */
  private OnBoardBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCreateAccount,
      @NonNull Button btnSignIn, @NonNull RadioButton carouselIndicatorFourRadioButton,
      @NonNull RadioButton carouselIndicatorOneRadioButton,
      @NonNull RadioGroup carouselIndicatorRadioGroup,
      @NonNull RadioButton carouselIndicatorThreeRadioButton,
      @NonNull RadioButton carouselIndicatorTwoRadioButton, @NonNull ViewPager carouselViewPager,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.btnCreateAccount = btnCreateAccount;
    this.btnSignIn = btnSignIn;
    this.carouselIndicatorFourRadioButton = carouselIndicatorFourRadioButton;
    this.carouselIndicatorOneRadioButton = carouselIndicatorOneRadioButton;
    this.carouselIndicatorRadioGroup = carouselIndicatorRadioGroup;
    this.carouselIndicatorThreeRadioButton = carouselIndicatorThreeRadioButton;
    this.carouselIndicatorTwoRadioButton = carouselIndicatorTwoRadioButton;
    this.carouselViewPager = carouselViewPager;
    this.contentLayout = contentLayout;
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
  public static OnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from it; addView
    // then attaches on request, which needs a non-null parent. This class offers no inflate
    // overload without a parent.
    View root = inflater.inflate(R.layout.fragment_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The two buttons are checked first, then the indicators in the order four, one, group, three,
    // two, then the pager. So if the one and three indicators are both absent, the message names
    // carousel_indicator_one_radio_button.
    missingId: {
      id = R.id.btn_create_account;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_four_radio_button;
      RadioButton carouselIndicatorFourRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorFourRadioButton == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_one_radio_button;
      RadioButton carouselIndicatorOneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorOneRadioButton == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_radio_group;
      // The RadioGroup is looked up on its own; the code does not check that the four RadioButtons
      // are its children.
      RadioGroup carouselIndicatorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorRadioGroup == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_three_radio_button;
      RadioButton carouselIndicatorThreeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorThreeRadioButton == null) {
        break missingId;
      }

      id = R.id.carousel_indicator_two_radio_button;
      RadioButton carouselIndicatorTwoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicatorTwoRadioButton == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      ViewPager carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so a root of the wrong class shows up as
      // ClassCastException only when no child is missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new OnBoardBinding((ConstraintLayout) rootView, btnCreateAccount, btnSignIn,
          carouselIndicatorFourRadioButton, carouselIndicatorOneRadioButton,
          carouselIndicatorRadioGroup, carouselIndicatorThreeRadioButton,
          carouselIndicatorTwoRadioButton, carouselViewPager, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
