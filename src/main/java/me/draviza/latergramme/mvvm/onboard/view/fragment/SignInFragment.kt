/*
 * Drives the sign-in form: text typed into the fields is copied into the signIn state of the
 * activity-scoped OnBoardViewModel, checked by validateInput, and submitted through performLogin,
 * either on a button tap or automatically when the navigation arguments ask for it. The view model
 * reports back through errorMessage, twoFactorRequired and loadingState, which the fragment
 * observes to show snackbars, switch to a one-time-code step and toggle the loading overlay.
 * Navigation arguments seed that state only on first creation, so a recreated fragment keeps what
 * the view model already holds. A credential picker launched through the view model can prefill
 * the e-mail field unless sign-in runs automatically.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import banner.BannerContent
import com.google.android.gms.auth.api.credentials.Credential
import com.ralbelia.android.core.network.endpoints.Hosts
import app.navigation.SignInFragmentArgs
import app.utils.setClickableSpan
import app.utils.setDebouncedClickListener
import app.binding.NewSignInBinding
import app.network.gson.AuthTokenLoader
import app.snackbar.SnackbarHelper
import publish.EmailPatterns
import publish.KeyboardUtils
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.onboard.vm.OnBoardViewModel

/**
 * Sign in screen.
 */
class SignInFragment : Fragment() {
    private lateinit var binding: NewSignInBinding
    /**
     * The store and factory come from the host activity, so this view model, and its signIn state,
     * is shared at activity scope and outlives this fragment's view.
     */
    private val viewModel by createViewModelLazy(
        OnBoardViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Reads the arguments lazily on first access; NavArgsProvider throws if the fragment was
     * created without arguments.
     */
    private val navArgs by NavArgsLazy(SignInFragmentArgs::class, NavArgsProvider(this))

    /**
     * Receives the picked credential and fills in the e-mail field.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a successful result carrying a credential sets the e-mail text, and the
                // e-mail watcher then copies it into viewModel.signIn.email.
                result.data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                    ?.let { cred ->
                        binding.emailEditText.setText(cred.id)
                    }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the activity-scoped view model already holds the user's edits, so
        // reapplying the arguments would overwrite them.
        if (savedInstanceState == null) {
            populateFromArgs()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewSignInBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the token is requested again each time the
        // screen returns to the foreground.
        AuthTokenLoader.loadAuthenticityToken(viewModel.getApplication<Application>(), viewModel.deviceIdData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observeViewModel attaches observers, which LiveData immediately feeds with
        // the current value.
        viewModel.clearError()

        // Set up UI components
        setupForgotPasswordLink()
        // Watchers are attached before tryAutoExecute so later field edits keep viewModel.signIn
        // current.
        addTextWatchers()
        setupSignInButton()

        // Submits using the values populateFromArgs stored; results arrive through the observers
        // attached next, which receive the latest LiveData value when they attach.
        tryAutoExecute()

        observeViewModel()
        setupBackButton()

        requestCredentialHint()
    }

    private fun tryAutoExecute() {
        // The flag lives in the view model, so this check runs again on every view creation while
        // it stays set.
        if (viewModel.signIn.isAutoExecute) {
            // A failed check leaves its error on the field and skips the login.
            if (!validateInput()) {
                return
            }

            KeyboardUtils.hideKeyboard(requireActivity(), binding.root)
            viewModel.performLogin(true)
        }
    }

    /**
     * Goes back when tapped.
     */
    private fun setupBackButton() {
        binding.logoImage.setOnClickListener { activity?.onBackPressed() }
    }

    private fun observeViewModel() {
        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showError(message)
        }

        // Observe 2FA requirement
        viewModel.twoFactorRequired.observe(viewLifecycleOwner) { required ->
            if (required == true) {
                // Switches the form to the code step: the e-mail and password fields are locked,
                // the overlay is hidden and focus moves to the code field.
                KeyboardUtils.hideKeyboard(requireActivity(), binding.root)
                binding.passwordLayout.visibility = View.VISIBLE
                binding.emailEditText.isEnabled = false
                binding.confirmEditText.isEnabled = false
                binding.includedLayout.frameContainer.visibility = View.GONE
                // Restores both locked fields from the view model; setText also fires their
                // watchers, which write the same values back.
                binding.emailEditText.setText(viewModel.signIn.email)
                binding.confirmEditText.setText(viewModel.signIn.password)
                binding.passwordEditText.requestFocus()
            }
        }

        // Observe loading state
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.includedLayout.frameContainer.visibility = View.VISIBLE
            } else {
                binding.includedLayout.frameContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Checks the form and shows the first error found on its field.
     */
    private fun validateInput(): Boolean {
        val emailEmpty = viewModel.signIn.email.isEmpty()
        val emailPatternInvalid = !EmailPatterns.pattern.matcher(viewModel.signIn.email).matches()
        // Needs at least 6 characters, e.g. "abcde" fails and "abcdef" passes.
        val passwordInvalid = viewModel.signIn.password.length < 6
        val otpInvalid =
            viewModel.signIn.otp.length < 6

        // Only the first failing check shows an error, e.g. an empty e-mail with a 3-character
        // password shows only the enter-e-mail message; the empty case comes first because an
        // empty string also fails the pattern.
        return when {
            emailEmpty -> {
                binding.emailLayout.error = getString(R.string.error_message_enter_email)
                false
            }

            emailPatternInvalid -> {
                binding.emailLayout.error = getString(R.string.error_message_valid_email)
                false
            }

            passwordInvalid -> {
                binding.confirmLayout.error =
                    getString(R.string.error_message_invalid_sign_up_password)
                false
            }

            // The code check applies only while twoFactorRequired is non-null; populateFromArgs
            // sets it to null, so a fresh sign-in skips it, and "12345" fails while "123456"
            // passes.
            viewModel.twoFactorRequired.value != null && otpInvalid -> {
                binding.passwordLayout.error =
                    getString(R.string.error_message_invalid_sign_in_otp)
                false
            }

            else -> true
        }


    }

    /**
     * Copies the navigation arguments into the view model's sign-in state.
     */
    private fun populateFromArgs() {
        // Missing arguments become empty strings, which validateInput then reports as an empty
        // e-mail or a short password.
        viewModel.signIn.email = navArgs.signInEmail ?: ""
        viewModel.signIn.password = navArgs.signInPass ?: ""
        viewModel.signIn.isAutoExecute = navArgs.isAutoExecute
        // Clears any code step left in the shared view model from an earlier attempt.
        viewModel.twoFactorRequired.value = null
    }

    private fun showError(message: String) {
        // The overlay is hidden even when no activity is attached or the message is empty.
        binding.includedLayout.frameContainer.visibility = View.GONE

        activity?.let {
            KeyboardUtils.hideKeyboard(it, binding.root)

            // An empty message only hides the overlay and keyboard without showing a snackbar.
            if (message.isNotEmpty()) {
                SnackbarHelper.showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(
                        message = message
                    ),
                    it
                )
            }
        }
    }

    private fun setupForgotPasswordLink() {
        val textString = getString(R.string.forgot_password)
        val linkedString = SpannableString(textString)
        val color = requireContext().getColor(R.color.colorPrimary)

        // The clickable text is the same resource as the full text, so the whole subtitle acts as
        // the link.
        binding.subtitleText.setClickableSpan(
            text = linkedString,
            clickableText = getString(R.string.forgot_password),
            color = color,
            underline = true
        ) {
            openForgotPasswordUrl()
        }
    }

    private fun setupSignInButton() {
        // Runs the same validate, hide-keyboard and login steps as tryAutoExecute.
        binding.signInButton.setDebouncedClickListener {
            if (!validateInput()) {
                return@setDebouncedClickListener
            }

            KeyboardUtils.hideKeyboard(requireActivity(), binding.root)
            viewModel.performLogin(true)
        }
    }

    private fun addTextWatchers() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing clears the field's error at once, so an error set by validateInput disappears
            // on the next edit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.emailLayout.error = ""
            }

            override fun afterTextChanged(s: Editable?) {
                // The e-mail field feeds signIn.email.
                viewModel.signIn.email = s.toString()
            }
        })

        binding.confirmEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.confirmLayout.error = ""
            }

            override fun afterTextChanged(s: Editable?) {
                // The confirmEditText field feeds signIn.password.
                viewModel.signIn.password = s.toString()
            }
        })

        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.passwordLayout.error = ""
            }

            override fun afterTextChanged(s: Editable?) {
                // The passwordEditText field feeds signIn.otp, the code checked during the
                // two-factor step.
                viewModel.signIn.otp = s.toString()
            }
        })
    }

    private fun requestCredentialHint() {
        // Ask for an e-mail hint unless sign-in runs automatically.
        if (viewModel.signIn.isAutoExecute) {
            // Automatic sign-in already has its e-mail, so no picker is shown.
            return
        }

        // The picked credential comes back through signInLauncher, which fills the e-mail field.
        viewModel.requestEmailHint(
            requireActivity(),
            signInLauncher
        )
    }

    private fun openForgotPasswordUrl() {
        val forgotPasswordUrl = Hosts.forgotPasswordUrl(requireContext())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(forgotPasswordUrl)

        try {
            // Any exception thrown while starting the activity, such as no app being able to open
            // the link, shows a snackbar with an OK action instead.
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.SnackbarAction(
                    message = getString(R.string.forgot_password_intent_error),
                    actionText = getString(R.string.ok)
                ),
                requireActivity()
            )
        }
    }
}
