/*
 * Runs the sign-in screen. It builds a SignInViewModel through its Factory with the settings
 * repository, attaches activity-scoped SharedState and fills the form from navigation arguments.
 * When the autoExecute argument is set, sign-in starts from onCreate with no user input. Results
 * come through the view model's user, error and loading LiveData, which drive keyboard hiding,
 * error notices, focus and completion. A dialog behind the forgot-password button offers to open a
 * forgot-email URL in another app.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.ralbelia.android.core.onboard.model.SignIn
import e6.SettingsProvider
import jl.Analytics
import ke.FragmentNewSignInBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.network.Hosts
import me.draviza.latergramme.network.responsemodels.AuthResponseBody
import ne.NoticeMessage
import gl.NoticeDisplay
import publish.KeyboardUtils
import xh.SignInArgs
import yh.SignInViewModel

class NewSignInFragment: Fragment() {

    /**
     * Read in onCreate to fill the form and decide whether sign-in runs on its own.
     */
    private val navArgs: SignInArgs by navArgs()

    private lateinit var mViewModel: SignInViewModel
    private lateinit var mDataBind: FragmentNewSignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val settingsProvider = SettingsProvider.getSettingsRepository(requireActivity())
        val viewModelFactory = SignInViewModel.Factory(requireActivity().application, settingsProvider)
        val sharedState = ViewModelProvider(requireActivity()).get(SignInViewModel.SharedState::class.java)

        mViewModel = ViewModelProvider(this, viewModelFactory).get(SignInViewModel::class.java).apply { setSharedState(sharedState) }

        // Observers are set up before autoSignIn is called below, so its loading, error and user
        // results reach the handlers in this fragment.
        showForgotPassword()
        observeViewModel()

        mViewModel.signIn.apply {
            // A missing email or password argument becomes an empty string.
            email = navArgs.email ?: ""
            password = navArgs.password ?: ""
        }
        mViewModel.signIn.isAutoExecute = navArgs.autoExecute


        if (mViewModel.signIn.isAutoExecute) {
            // For example, arguments with autoExecute true start sign-in here before any view
            // exists. The observers act on the results only once the fragment is started.
            mViewModel.autoSignIn(mViewModel.signIn)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_new_sign_in, container, false)
        mDataBind.viewModel = this.mViewModel

        mDataBind.forgotPasswordButton.setOnClickListener {
            showUpdateDialog()
        }

        mDataBind.backButton.setOnClickListener {
            onBackClicked(it)
        }

        return this.mDataBind.root
    }

    private fun onBackClicked(view: View) {
        @Suppress("DEPRECATION")
        activity?.onBackPressed()
    }

    // =======================================
    // region ForgotPassword alert & intent
    // =======================================

    private fun showForgotPassword() {
        // Published as a one-element list of label-to-URL pairs, where Hosts builds the URL for
        // the current context.
        mViewModel.signIn.forgotPasswordPair.value = listOf(
            getString(R.string.forgot_password) to Hosts.forgotPasswordUrl(requireContext())
        )
    }

    private fun showUpdateDialog() {
        // The negative button opens the forgot-email page; the positive button only dismisses the
        // dialog.
        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(resources.getString(R.string.sign_in_update_title))
            .setMessage(resources.getString(R.string.sign_in_update_msg))
            .setNegativeButton(resources.getString(R.string.forgot_email)) { _, _ ->
                openEmailApp()
            }
            .setPositiveButton(resources.getString(R.string.button_title_ok)) { _, _ ->
            }
            .show()
    }

    private fun openEmailApp() {
        val forgotEmailUrl = Hosts.forgotEmailUrl(requireContext())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(forgotEmailUrl)
        try {
            // startActivity throws when no installed app handles a VIEW intent for this URL, so
            // the catch shows a confirmation notice instead.
            startActivity(intent)
        } catch (e: Exception) {
            NoticeDisplay.show(NoticeMessage.Confirmation(getString(R.string.forgot_email_intent_error), getString(R.string.ok)), requireActivity())
        }
    }

    // endregion

    // =======================================
    // region ViewModel Observers and Handlers
    // =======================================

    private fun observeViewModel() {
        // The fragment is the lifecycle owner here. LiveData delivers only once the fragment is
        // started, after onCreateView has set mDataBind, so the handlers can use the binding.
        mViewModel.result.user.observe(this) {
            onSignInSuccess(it)
        }

        mViewModel.result.error.observe(this) {
            showError(it)
        }

        mViewModel.result.loading.observe(this) {
            onLoadingStateChanged(it)
        }
    }


    private fun onLoadingStateChanged(isLoading: Boolean) {
        // While loading, the keyboard and the error view are hidden. When loading ends, the email
        // field is focused.
        mViewModel.signIn.isLoading.value = isLoading
        if (isLoading) {
            KeyboardUtils.hideKeyboard(requireActivity(), this.mDataBind.rootLayout)
            this.mDataBind.errorView.visibility = View.GONE
        } else {
            this.mDataBind.emailField.requestFocus()
        }
    }

    private fun showError(err: String) {
        // The form's loading flag is cleared even without an activity; the keyboard and notice
        // steps need one.
        mViewModel.signIn.isLoading.value = false
        activity?.let {
            KeyboardUtils.hideKeyboard(it, mDataBind.rootLayout)
            NoticeDisplay.show(NoticeMessage.Error(err), it)
        }
    }


    private fun onSignInSuccess(authResponseBody: AuthResponseBody?) {
        // A null user value is ignored.
        authResponseBody ?: return
        KeyboardUtils.hideKeyboard(requireActivity(), this.mDataBind.rootLayout)
        // State is reset before completeSignIn hands the response to the view model.
        mViewModel.resetState()
        mViewModel.completeSignIn(authResponseBody)
    }

    // endregion

    override fun onResume() {
        super.onResume()
        // Logged on every resume with the attribution userId.
        Analytics.track(mViewModel.getApplication(), mViewModel.attribution.userId)
    }

    companion object {
        private val AutoInstanceTAG = "Auto${NewSignInFragment::class.java.simpleName}"
        /**
         * Packs the sign-in email, password and auto-execute flag into the arguments bundle.
         * isAutoExecute defaults to false, so callers get a manual sign-in unless they pass true.
         */
        fun newInstance(signIn: SignIn, isAutoExecute: Boolean = false): NewSignInFragment {
            return NewSignInFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_EMAIL", signIn.email)
                    putString("ARG_PASSWORD", signIn.password)
                    putBoolean("ARG_AUTO_EXECUTE", isAutoExecute)
                }
            }
        }
    }
}
