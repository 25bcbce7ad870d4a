/*
 * Abstract data-binding base for the fragment_new_sign_in layout. It holds final references to the
 * sign-in form's views plus the binding of an included loading overlay. Its static inflate methods
 * ask ViewDataBinding to inflate the layout and return the matching concrete binding, whose
 * constructor sets these fields once through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.draviza.latergramme.R;

public abstract class NewSignInBinding extends ViewDataBinding {

	@NonNull
	public final Button signInButton;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final View divider;

	@NonNull
	public final TextInputEditText emailEditText;

	@NonNull
	public final TextInputEditText passwordEditText;

	@NonNull
	public final TextInputEditText confirmEditText;

	@NonNull
	public final TextInputLayout emailLayout;

	@NonNull
	public final TextInputLayout passwordLayout;

	@NonNull
	public final TextInputLayout confirmLayout;

	@NonNull
	public final ImageView logoImage;

	/**
	 * This is a binding object for an included layout rather than a view, so that layout's views
	 * are reached through it.
	 */
	@NonNull
	public final FullScreenLoadingOverlayBinding includedLayout;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	/**
	 * localFieldCount goes to ViewDataBinding and must match the number of observable fields the
	 * concrete subclass tracks.
	 */
	protected NewSignInBinding(Object component, View view
			, int localFieldCount
			, Button signInButton
			, ConstraintLayout rootLayout
			, View divider
			, TextInputEditText emailEditText
			, TextInputEditText passwordEditText
			, TextInputEditText confirmEditText
			, TextInputLayout emailLayout
			, TextInputLayout passwordLayout
			, TextInputLayout confirmLayout
			, ImageView logoImage
			, FullScreenLoadingOverlayBinding includedLayout
			, ScrollView scrollView
			, TextView titleText
			, TextView subtitleText
	) {
		super(component, view, localFieldCount);
		this.signInButton = signInButton;
		this.rootLayout = rootLayout;
		this.divider = divider;
		this.emailEditText = emailEditText;
		this.passwordEditText = passwordEditText;
		this.confirmEditText = confirmEditText;
		this.emailLayout = emailLayout;
		this.passwordLayout = passwordLayout;
		this.confirmLayout = confirmLayout;
		this.logoImage = logoImage;
		this.includedLayout = includedLayout;
		this.scrollView = scrollView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * Uses DataBindingUtil's default component, which is null unless the app has set one.
	 */
	@NonNull
	public static NewSignInBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
										   boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static NewSignInBinding inflate(@NonNull LayoutInflater inflater,
										   ViewGroup viewGroup,
										   boolean attachToParent,
										   @Nullable Object component) {
		// The cast holds only if the binding mapper produces a NewSignInBinding subclass for
		// fragment_new_sign_in; any other result throws ClassCastException here.
		return (NewSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_sign_in, viewGroup, attachToParent, component);
	}

}
