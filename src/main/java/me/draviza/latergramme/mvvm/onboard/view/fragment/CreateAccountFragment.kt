/*
 * Drives the account-creation step of onboarding against an OnBoardViewModel scoped to the
 * activity and shared with the other onboarding screens. The create button validates the email and
 * password fields and calls viewModel.createAccount. When createUserResponse arrives, the same
 * credentials are copied into viewModel.signIn and a login starts, and authResponse then decides
 * the next destination. A createAccountData emission instead sends the user to the sign-in screen
 * with the credentials for automatic sign-in. Errors show as a snackbar, and loadingState toggles
 * a full-screen overlay.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.app.Activity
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
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.FragmentCreateAccountBinding
import app.network.gson.AuthTokenLoader
import app.navigation.SignInFragmentDirections
import app.snackbar.SnackbarHelper
import app.utils.setClickableSpans
import app.utils.setDebouncedClickListener
import banner.BannerContent
import com.google.android.gms.auth.api.credentials.Credential
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.onboard.vm.OnBoardViewModel
import prefs.AppPreferences
import publish.EmailPatterns
import publish.KeyboardUtils

// CreateAccountFragment handles account creation for new users
class CreateAccountFragment : Fragment() {

    /**
     * activityViewModels scopes this to the host activity, so state such as createAccount and
     * signIn is shared with other fragments of that activity using the same ViewModel class.
     */
    private val viewModel: OnBoardViewModel by activityViewModels()

    private lateinit var navController: NavController
    private lateinit var binding: FragmentCreateAccountBinding

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. On RESULT_OK the picked Credential's id is written into the
     * email field; a cancelled picker or a missing extra leaves the field unchanged.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")?.let { credential ->
                binding.etEmail.setText(credential.id)
            }
        }
    }

    /**
     * Hides the loading overlay first so a failed request does not leave the screen blocked, then
     * closes the keyboard. An empty message only hides the overlay and keyboard; when the fragment
     * has no activity, only the overlay is hidden.
     */
    private fun showErrorMessage(errorMessage: String) {
        binding.loadingOverlay.frameContainer.visibility = View.GONE

        activity?.also {
            KeyboardUtils.hideKeyboard(it, binding.root)

            if (errorMessage.isNotEmpty()) {
                SnackbarHelper.showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(errorMessage),
                    it
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared ViewModel's error state before this screen's listeners and view
        // observers are set up.
        viewModel.clearError()
        // The controller comes from the activity's onboarding nav host, not from this fragment,
        // and every navigation call below goes through it.
        navController = Navigation.findNavController(requireActivity(), R.id.onboardNavFragment)

        setupSignInButton()
        addTextWatchers()
        setupBackNavigation()
        setupSignInLink()
        setupTermsAndPolicyText()
        setupCreateAccountButton()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observe account creation data
        viewModel.createAccountData.observe(viewLifecycleOwner) { response ->
            navigateToConfirmation()
        }

        // Observe authentication response
        viewModel.authResponse.observe(viewLifecycleOwner) { response ->
            navigateAfterAuth(response)

            // Save user email if available
            response.user?.email?.let { email ->
                with(AppPreferences.getOnBoardingPreferences(requireContext()).savedEmails()) {
                    if (this.get().isNullOrEmpty()) {
                        set(email)
                    } else if (get()?.split(",")?.contains(email) != true) {
                        set("${get()},$email")
                    }
                }
            }
        }

        // Observe loading state
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.frameContainer.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called from onCreate with the fragment itself as lifecycle owner, so these observers are
     * tied to the fragment, not to viewLifecycleOwner like those in observeViewModel.
     */
    private fun observeResponses() {
        // Observe response data from the server
        viewModel.createUserResponse.observe(this) { response ->
            if (response == null) return@observe

            // Copies the newly registered credentials into the sign-in model so performLogin can
            // sign the new account in without asking the user again.
            viewModel.signIn.apply {
                email = viewModel.createAccount.email
                password = viewModel.createAccount.password
            }

            viewModel.performLogin(false)
        }

        // Returns an error from the server
        viewModel.errorMessage.observe(this) { errorMessage ->
            showErrorMessage(errorMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeResponses()
        // Asks for an email hint as soon as the fragment is created; a chosen credential comes
        // back through signInLauncher and fills the email field.
        this.requestCredentialHint()
    }

    private fun navigateAfterAuth(data: AuthResponseBody?) {
        // A null response does nothing, not even hiding the keyboard.
        if (data == null) return

        KeyboardUtils.hideKeyboard(context, binding.root)

        // The next screen depends on the current destination. From create_fragment the flow goes
        // to the survey, from new_sign_in_fragment to the Instagram connection step, and on the
        // survey itself nothing happens. Each branch compares the current destination with a node
        // looked up in the graph by id.
        when (val currentDest = navController.currentDestination) {
            navController.graph.findNode(R.id.bestDescribesFragment) -> {
                // Already on the survey screen
            }

            navController.graph.findNode(R.id.create_fragment) -> {
                navController.navigate(R.id.action_create_fragment_to_bestDescribesFragment)
            }

            navController.graph.findNode(R.id.new_sign_in_fragment) -> {
                navController.navigate(R.id.action_new_sign_in_fragment_to_connect_instagram_fragment)
            }

            else -> {
                // Any other destination leads nowhere and is only logged, with that destination in
                // the message.
                ExceptionHelper
                    .log(Throwable("OnBoarding Navigation Exception currentDest: $currentDest"))
            }
        }
    }

    /**
     * Runs on every resume, so returning from the browser or the credential picker also requests a
     * fresh token with the ViewModel's application and device id.
     */
    override fun onResume() {
        super.onResume()

        // Get a new auth token
        AuthTokenLoader.loadAuthenticityToken(
            viewModel.getApplication(),
            viewModel.deviceIdData
        )
    }

    private fun requestCredentialHint() {
        viewModel.requestEmailHint(requireActivity(), signInLauncher)
    }

    private fun setupCreateAccountButton() {
        binding.btnCreateAccount.setDebouncedClickListener {
            // Hide the keyboard
            KeyboardUtils.hideKeyboard(requireActivity(), binding.root)

            // Validate inputs
            if (!validateInputs()) return@setDebouncedClickListener

            // Call the createAccount method in the ViewModel
            viewModel.createAccount(
                email = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString()
            )
        }
    }

    /**
     * Returns true only when every check passes; otherwise it sets one error and returns false.
     * Checks run in order and only the first failure is shown. An empty email gets the empty-email
     * message even though it also fails the pattern, and a 7-character password is reported only
     * once the email is valid. A null password text counts as length 0.
     */
    private fun validateInputs(): Boolean {
        val emailEmpty = binding.etEmail.text.isNullOrEmpty()
        val emailInvalid =
            !EmailPatterns.pattern.matcher(binding.etEmail.text.toString()).matches()
        val passwordInvalid = (binding.etPassword.text?.length ?: 0) < 8

        when {
            emailEmpty -> binding.inputLayoutEmail.error =
                getString(R.string.error_message_enter_email)
            emailInvalid -> binding.inputLayoutEmail.error =
                getString(R.string.error_message_valid_email)
            passwordInvalid -> binding.inputLayoutPassword.error =
                getString(R.string.error_message_invalid_sign_up_password)
            else -> return true
        }
        return false
    }

    private fun navigateToConfirmation() {
        // The email is taken: the password travels in the navigation arguments to the sign-in
        // screen, which signs in with it at once (isAutoExecute = true).
        val action = SignInFragmentDirections.actionCreateFragmentToNewSignInFragment(
            signInEmail = viewModel.createAccount.email,
            signInPass = viewModel.createAccount.password,
            isAutoExecute = true
        )
        navController.navigate(action)
    }

    private fun setupSignInLink() {
        binding.tvHaveSignin.setOnClickListener {
            navController.navigate(R.id.action_create_fragment_to_new_sign_in_fragment)
        }
    }

    private fun setupSignInButton() {
        binding.tvHaveSignin.setOnClickListener {
            navController.navigate(R.id.action_create_fragment_to_new_sign_in_fragment)
        }
    }

    private fun setupBackNavigation() {
        binding.ivBackArrow.setOnClickListener {
            KeyboardUtils.hideKeyboard(context, binding.clRoot)
            navController.navigateUp()
        }
    }

    /**
     * Typing in either field clears that field's error, so a message from validateInputs stays
     * only until the user edits the input it refers to.
     */
    private fun addTextWatchers() {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayoutEmail.error = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayoutPassword.error = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The words "Terms" and "Privacy Policy" in the disclaimer string are passed to
     * setClickableSpans with the primary colour and underlining, each paired with the matching
     * open function below.
     */
    private fun setupTermsAndPolicyText() {
        val termsAndPolicyString = SpannableString(
            getString(R.string.account_sign_up_disclaimer)
        )
        val colorPrimary = requireContext().getColor(R.color.colorPrimary)

        val clickableSpans = listOf(
            "Terms" to ::openTermsLink,
            "Privacy Policy" to ::openPrivacyPolicyLink
        )
        binding.tvTermsAndPolicy.setClickableSpans(
            termsAndPolicyString,
            clickableSpans,
            colorPrimary,
            underline = true
        )
    }

    /**
     * Opens the terms page with an ACTION_VIEW intent. If starting it throws, for instance when no
     * app can handle the link, a snackbar with an OK action reports it.
     */
    fun openTermsLink() {
        val url = "https://app.example/terms/"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.SnackbarAction(
                    getString(R.string.terms_intent_error),
                    getString(R.string.ok)
                ),
                requireActivity()
            )
        }
    }

    /**
     * Same pattern as openTermsLink, for the privacy page and with its own error string.
     */
    fun openPrivacyPolicyLink() {
        val url = "https://www.app.example/privacy/"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.SnackbarAction(
                    getString(R.string.privacy_intent_error),
                    getString(R.string.ok)
                ),
                requireActivity()
            )
        }
    }
}
