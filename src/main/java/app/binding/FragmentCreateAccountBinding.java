/*
 * Declares the data-binding holder for an account-creation layout: email and password edit texts
 * inside TextInputLayouts, a create button, a back arrow, a title, a divider, several text views
 * and an included full-screen loading overlay. Callers inflate through
 * ViewDataBinding.inflateInternal and get back an instance of a concrete subclass, such as
 * FragmentCreateAccountBindingImpl, which fills these final fields through the protected
 * constructor. The included overlay is held as its own binding object rather than as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCreateAccountBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final ImageView ivBackArrow;

  /**
   * A nested binding, not a view. The concrete subclass registers it as a contained binding and
   * forwards invalidation and execution to it.
   */
  @NonNull
  public final FullScreenLoadingOverlayBinding loadingOverlay;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final TextView tvHaveSignin;

  @NonNull
  public final TextView tvTermsAndPolicy;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the order the subclass passes its mapped views in; for example
   * the subclass passes bindings[12] first, as btnCreateAccount.
   */
  protected FragmentCreateAccountBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button btnCreateAccount, @NonNull ConstraintLayout clRoot,
      @NonNull View divider, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull ImageView ivBackArrow,
      @NonNull FullScreenLoadingOverlayBinding loadingOverlay, @NonNull TextView tvHaveAccount,
      @NonNull TextView tvHaveSignin, @NonNull TextView tvTermsAndPolicy,
      @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.clRoot = clRoot;
    this.divider = divider;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.ivBackArrow = ivBackArrow;
    this.loadingOverlay = loadingOverlay;
    this.tvHaveAccount = tvHaveAccount;
    this.tvHaveSignin = tvHaveSignin;
    this.tvTermsAndPolicy = tvTermsAndPolicy;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for fragment_create_account, cast to this type.
    return (FragmentCreateAccountBinding) ViewDataBinding.inflateInternal(inflater, me.draviza.latergramme.R.layout.fragment_create_account, root, attachToRoot, component);
  }
}
