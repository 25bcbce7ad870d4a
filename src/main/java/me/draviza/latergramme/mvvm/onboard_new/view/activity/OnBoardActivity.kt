/*
 * Runs the onboarding flow on top of the NavController of the onboardNavFragment host, moving
 * between the onboard start screen, account creation, sign-in, a best-describes and attribution
 * step, and Instagram connection. Fragments report through activity-scoped shared view models, and
 * this activity observes their events and results and turns them into navigation calls. Auth
 * responses are saved through the view model's accountInfoRepo before any move, and signedInUser
 * is set only by initSignedInUser. Sign-in success or a finished Instagram connection starts
 * MainActivity and finishes this activity. Fragment lifecycle events are logged, and each resumed
 * fragment reports a screen view to Firebase Analytics.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelia.android.core.onboard.model.CreateAccount
import com.ralbelia.android.core.onboard.model.SignedInUser
import ke.ActivityOnBoardBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.onboard_new.view.fragment.AutoPubSetupLauncherFragment
import me.draviza.latergramme.mvvm.onboard_new.view.fragment.CreateAccountFragment
import me.draviza.latergramme.mvvm.onboard_new.view.fragment.NewSignInFragment
import me.draviza.latergramme.mvvm.onboard_new.vm.OnBoardActivityVM
import me.draviza.latergramme.network.responsemodels.AuthResponseBody
import me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramConnectedFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramProfileTakenFragment
import yh.PlaybackIdle
import yh.OnBoardViewModel
import yh.UserAttributionViewModel
import yh.InstagramTakenSharedVm
import yh.CreateAccountViewModel
import yh.SignInViewModel
import xh.BestDescribesFragmentDirections
import xh.CreateAccountFragmentDirections
import ne.NoticeMessage
import gl.displayNoticeSticky
import te.ViewUtils
import te.Logger
import jl.IntentUtils
import e6.SettingsProvider
import kotlin.math.min

/**
 * Also implements the three Instagram listener interfaces, so their callbacks (cancel, connect
 * another profile, connected, connect button, logout) land in the overrides near the end of this
 * class.
 */
class OnBoardActivity :
    Hilt_OnBoardActivity(),
    ConnectInstagramFragment.Listener,
    InstagramConnectedFragment.Listener,
    InstagramProfileTakenFragment.Listener {

    /**
     * Set in onCreate; its primaryFocusView and secondaryFocusView are used only to hide the soft
     * keyboard.
     */
    private lateinit var dataBinding: ActivityOnBoardBinding
    /**
     * Assigned in onCreate from the NavHostFragment, so every navigation helper here needs
     * onCreate to have run first.
     */
    lateinit var navController: NavController
    /**
     * Set only by initSignedInUser; goToConnectInstagramFragment checks isInitialized and does
     * nothing until then.
     */
    private lateinit var signedInUser: SignedInUser

    /**
     * ViewModelProvider(this) scopes these to the activity, so a fragment that asks for the same
     * class with this activity as owner gets the same instance. Being lazy, each is created on
     * first access inside observeFragmentEvents.
     */
    private val createAccountSharedVm by lazy { ViewModelProvider(this)[CreateAccountViewModel.CreateAccountSharedVm::class.java] }
    private val instagramTakenSharedVm by lazy { ViewModelProvider(this)[InstagramTakenSharedVm::class.java] }
    private val signInSharedVm by lazy { ViewModelProvider(this)[SignInViewModel.SignInSharedVm::class.java] }
    private val onBoardSharedVm by lazy { ViewModelProvider(this)[OnBoardViewModel.SharedVm::class.java] }
    private val bestDescribesSharedVm by lazy { ViewModelProvider(this)[PlaybackIdle.SharedVm::class.java] }
    private val attributionSharedVm by lazy { ViewModelProvider(this)[UserAttributionViewModel.SharedVm::class.java] }

    /**
     * Also activity scoped; its accountInfoRepo holds the auth token, user and signed-in user
     * saved during this flow.
     */
    private val viewModel by viewModels<OnBoardActivityVM>()

    /**
     * Maps the fragment's type to a destination id; the instance itself is never shown, and any
     * other type falls back to onboard_fragment.
     */
    private fun addFragmentToStack(fragment: Fragment) {
        val navigationActionId = when (fragment) {
            is CreateAccountFragment -> R.id.create_fragment
            is NewSignInFragment -> R.id.new_sign_in_fragment
            else -> R.id.onboard_fragment
        }
        navController.navigate(navigationActionId)
    }

    /**
     * Cancel only closes the dialog. Exit clears the stored account info and pops back to
     * onboard_fragment; inclusive is false, so onboard_fragment stays and becomes the current
     * screen.
     */
    private fun confirmExitOnBackPress() {
        val thisActivity = this
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(resources.getString(R.string.on_board_quit_title))
            .setMessage(resources.getString(R.string.on_board_quit_desc))
            .setNegativeButton(resources.getString(R.string.cancel_button_title)) { _, _ -> }
            .setPositiveButton(resources.getString(R.string.button_title_exit)) { _, _ ->
                thisActivity.viewModel.accountInfoRepo.clear()
                thisActivity.navController.popBackStack(R.id.onboard_fragment, false)
            }
            .show()
    }

    private fun goToConnectInstagramFragment() {
        if (!::signedInUser.isInitialized) return
        navController.navigate(R.id.action_userAttributionFragment_to_connect_instagram_fragment)
    }

    /**
     * The userId travels as a navigation argument through the generated directions.
     */
    private fun gotToUserAttributionFragment(userId: String) {
        val action = BestDescribesFragmentDirections.actionBestDescribesFragmentToUserAttributionFragment(userId)
        navController.navigate(action)
    }

    /**
     * Returns early when the response has no user, so nothing is saved. Order: token and user are
     * saved, the SignedInUser is built and saved, the keyboard is hidden, then navigation depends
     * on where the user is. Missing id or account id become 0, a missing email becomes an empty
     * string, and has_ig_profile is true only when device is null.
     */
    private fun initSignedInUser(authResponseBody: AuthResponseBody) {
        val user = authResponseBody.user ?: return
        viewModel.accountInfoRepo.saveAuthToken(authResponseBody.auth_token)
        viewModel.accountInfoRepo.saveUser(authResponseBody.user!!)

        signedInUser = SignedInUser(
            id = user.id ?: 0,
            account_id = user.accountId ?: 0,
            token = authResponseBody.auth_token,
            email = authResponseBody.user!!.email ?: "",
            nickname = user.nickname,
            has_ig_profile = authResponseBody.device == null,
            name = user.name
        )

        viewModel.accountInfoRepo.saveSignedInUser(signedInUser)

        ViewUtils.hideKeyboard(applicationContext, dataBinding.primaryFocusView)
        val currentDest = navController.currentDestination

        // Destinations are matched by comparing the current destination with graph nodes:
        // create_fragment leads to the best-describes step, new_sign_in_fragment leads to
        // Instagram connection, and any other destination only logs an exception and stays put.
        when (currentDest) {
            navController.graph.findNode(R.id.create_fragment) ->
                navController.navigate(R.id.action_create_fragment_to_bestDescribesFragment)
            navController.graph.findNode(R.id.new_sign_in_fragment) ->
                navController.navigate(R.id.action_new_sign_in_fragment_to_connect_instagram_fragment)
            else -> Logger.logException(Throwable("OnBoarding Navigation Exception currentDest: $currentDest"))
        }
    }

    /**
     * canonicalName is null for anonymous or local classes, in which case the log line reads
     * "null".
     */
    private fun logFragment(event: String, fragment: Fragment) {
        val fragmentName = fragment::class.java.canonicalName
        Logger.log("Frag: $fragmentName Event: $event")
    }

    /**
     * The display token extra is added only for a non-null user; the ghosting and profile-added
     * flags are fixed. finish() removes onboarding from the back stack.
     */
    private fun navigateToMainActivity(signedInUser: SignedInUser?, postedTime: Long) {
        val intent = Intent(this, MainActivity::class.java)
        signedInUser?.let {
            intent.putExtra("BASIC_DISPLAY_TOKEN", signedInUser.basicDisplayToken)
        }
        intent.putExtra("is_ghosting", false)
        intent.putExtra("is_instagram_profile_added", true)
        IntentUtils.putTimestamp(intent, postedTime)
        startActivity(intent)
        finish()
    }

    /**
     * Any event other than Navigate is ignored.
     */
    private fun observeBestDescribesFragment() {
        val thisActivity = this
        bestDescribesSharedVm.events.observe(this) {
            if (it is PlaybackIdle.SharedVm.Event.Navigate) {
                thisActivity.gotToUserAttributionFragment(it.userId)
            }
        }
    }

    private fun observeCreateAccountFragment() {
        val thisActivity = this

        // Success hides the keyboard and goes through this activity's own onBackPressed, so the
        // custom back rules below apply.
        createAccountSharedVm.events.observe(this) {
            when (it) {
                is CreateAccountViewModel.CreateAccountSharedVm.Event.Success -> {
                    ViewUtils.hideKeyboard(thisActivity.applicationContext, thisActivity.dataBinding.primaryFocusView)
                    thisActivity.onBackPressed()
                }
                is CreateAccountViewModel.CreateAccountSharedVm.Event.ShowSignIn ->
                    thisActivity.addFragmentToStack(NewSignInFragment())
            }
        }

        // Two observers are attached to the same authResponse LiveData; each receives every value.
        createAccountSharedVm.result.authResponse.observe(this@OnBoardActivity) {
            thisActivity.showBestDescribesFragment(it)
        }

        // Keeps a comma-separated list of the emails that created an account
        createAccountSharedVm.result.authResponse.observe(this@OnBoardActivity) {
            it?.user?.email?.let { email ->
                val emails = SettingsProvider.of(thisActivity).emails
                val current = emails.get()
                if (current.isNullOrEmpty()) {
                    emails.set(email)
                } else if (!current.split(",").contains(email)) {
                    emails.set(emails.get() + "," + email)
                }
            }
        }

        createAccountSharedVm.result.failure.observe(this@OnBoardActivity) {
            thisActivity.onCreateAccountFail(it)
        }
    }

    /**
     * Called once from onCreate; each observer is bound to this activity's lifecycle.
     */
    private fun observeFragmentEvents() {
        observeCreateAccountFragment()
        observeInstagramTakenFragment()
        observeSignInFragment()
        observeOnBoardFragment()
        observeBestDescribesFragment()
        observeUserAttributionFragment()
    }

    private fun observeInstagramTakenFragment() {
        val thisActivity = this

        // ReturnToAuth pops until the top fragment's tag equals the InstagramAuthFragment simple
        // class name. NavigateToSignIn pops all but one back stack entry and then navigates to
        // sign-in.
        instagramTakenSharedVm.events.observe(this) {
            when (it) {
                is InstagramTakenSharedVm.Event.ReturnToAuth -> {
                    val tag = InstagramAuthFragment::class.java.simpleName
                    val fragmentManager = thisActivity.supportFragmentManager
                    thisActivity.popBackStackImmediateUntil(fragmentManager, tag)
                }
                is InstagramTakenSharedVm.Event.NavigateToSignIn -> {
                    // Example: with 3 entries back is 2, leaving 1 entry; with 0 entries back is
                    // -1 and no pops happen.
                    val back = thisActivity.supportFragmentManager.backStackEntryCount
                        .minus(1)
                    val fragmentManager = thisActivity.supportFragmentManager
                    thisActivity.popBackStackImmediate(fragmentManager, back)
                    thisActivity.replaceFragment(NewSignInFragment())
                }
            }
        }
    }

    private fun observeOnBoardFragment() {
        val thisActivity = this

        onBoardSharedVm.events.observe(this) {
            when (it) {
                is OnBoardViewModel.SharedVm.Event.CreateAccount ->
                    thisActivity.addFragmentToStack(CreateAccountFragment())
                is OnBoardViewModel.SharedVm.Event.SignIn ->
                    thisActivity.addFragmentToStack(NewSignInFragment())
            }
        }
    }

    private fun observeSignInFragment() {
        val thisActivity = this

        // A sign-in success leaves onboarding for MainActivity, while a connectInstagram result
        // first stores the user through initSignedInUser.
        signInSharedVm.result.success.observe(this@OnBoardActivity) {
            thisActivity.onLoginSuccess(it)
        }

        signInSharedVm.result.connectInstagram.observe(this@OnBoardActivity) {
            thisActivity.showConnectInstagramFragment(it)
        }
    }

    private fun observeUserAttributionFragment() {
        val thisActivity = this

        attributionSharedVm.events.observe(this) {
            if (it is UserAttributionViewModel.SharedVm.Event.ConnectInstagram) {
                thisActivity.goToConnectInstagramFragment()
            }
        }
    }

    /**
     * Only an OK button and no navigation, so the user stays on the auto publishing screen.
     */
    private fun onAutoPubSetupLauncherFragmentBackPress() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(resources.getString(R.string.on_board_auto_pub_backpress_title))
            .setMessage(resources.getString(R.string.on_board_auto_pub_backpress_message))
            .setPositiveButton(resources.getString(R.string.button_title_ok)) { _, _ -> }
            .show()
    }

    /**
     * A null value is ignored. On create_fragment it goes to email confirmation with the email,
     * password and a true flag; from anywhere else it shows a sticky "email already used" notice
     * and opens sign-in.
     */
    private fun onCreateAccountFail(createAccount: CreateAccount?) {
        createAccount?.let {
            val currentDest = navController.currentDestination
            if (currentDest == navController.graph.findNode(R.id.create_fragment)) {
                val action = CreateAccountFragmentDirections.actionCreateFragmentToSendEmailConfirmation(createAccount.email, createAccount.password, true)
                navController.navigate(action)
            } else {
                val message = getString(R.string.email_already_used)
                displayNoticeSticky(NoticeMessage.Text(message), this)
                navController.navigate(R.id.new_sign_in_fragment)
            }
        }
    }

    /**
     * A null response is ignored. hasIgProfile is true when device is null and is passed as the
     * is_ghosting extra; user must be non-null, as the !! requires.
     */
    private fun onLoginSuccess(response: AuthResponseBody?) {
        response?.let {
            val token = response.auth_token
            val user = response.user
            val hasIgProfile = response.device == null

            viewModel.accountInfoRepo.saveAuthToken(token)
            viewModel.accountInfoRepo.saveLoggedInUser(user!!)

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_ghosting", hasIgProfile)
            startActivity(intent)
            finish()
        }
    }

    /**
     * min clamps the pop count to the entries present; example: 2 entries and back 5 give 2 pops.
     */
    private fun popBackStackImmediate(fragmentManager: FragmentManager, back: Int) {
        for (i in 1..min(fragmentManager.backStackEntryCount, back)) {
            fragmentManager.popBackStackImmediate()
        }
    }

    private fun popBackStackImmediateUntil(fragmentManager: FragmentManager, tag: String) {
        // This is tricky. When a String tag is pass, we need to manually traverse down the stack
        for (i in 1..fragmentManager.backStackEntryCount) {
            // Only the last fragment in the manager's list is checked. The loop stops when its
            // tag matches, when no fragments remain, or after as many pops as there were entries
            // at the start.
            val fragment = fragmentManager.fragments.lastOrNull() ?: break
            if (fragment.tag == tag) return
            fragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The true argument makes the callbacks recursive, so fragments nested inside child managers,
     * such as those inside the NavHostFragment, are reported too.
     */
    private fun registerLifecycleCallbacks() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fragmentManager: FragmentManager,
                    fragment: Fragment,
                    context: Context
                ) {
                    super.onFragmentAttached(fragmentManager, fragment, context)
                    this@OnBoardActivity.logFragment("onFragmentAttached", fragment)
                }

                override fun onFragmentCreated(
                    fragmentManager: FragmentManager,
                    fragment: Fragment,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
                    this@OnBoardActivity.logFragment("onFragmentCreated", fragment)
                }

                override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentDestroyed(fragmentManager, fragment)
                    this@OnBoardActivity.logFragment("onFragmentDestroyed", fragment)
                }

                override fun onFragmentDetached(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentDetached(fragmentManager, fragment)
                    this@OnBoardActivity.logFragment("onFragmentDetached", fragment)
                }

                @SuppressLint("RestrictedApi")
                override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fragmentManager, fragment)

                    // For the NavHostFragment the current destination's display name is used, so
                    // the screen view names the visible screen rather than the host.
                    val screenName = when (fragment) {
                        is NavHostFragment -> navController.currentDestination?.displayName ?: "NavHostFragment"
                        else -> fragment.javaClass.canonicalName ?: "UnknownFragment"
                    }

                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                    }

                    FirebaseAnalytics.getInstance(fragment.requireContext())
                        .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                }

                override fun onFragmentSaveInstanceState(
                    fragmentManager: FragmentManager,
                    fragment: Fragment,
                    outState: Bundle
                ) {
                    super.onFragmentSaveInstanceState(fragmentManager, fragment, outState)
                    this@OnBoardActivity.logFragment("onFragmentSaveInstanceState", fragment)
                }

                override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentStarted(fragmentManager, fragment)
                    this@OnBoardActivity.logFragment("onFragmentStarted", fragment)
                }

                override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
                    super.onFragmentStopped(fragmentManager, fragment)
                    this@OnBoardActivity.logFragment("onFragmentStopped", fragment)
                }
            },
            true
        )
    }

    /**
     * Only NewSignInFragment has its own action; any other fragment navigates to onboard_fragment.
     */
    private fun replaceFragment(fragment: Fragment) {
        val action = when (fragment) {
            is NewSignInFragment -> R.id.action_onboard_fragment_to_new_sign_in_fragment
            else -> R.id.onboard_fragment
        }
        navController.navigate(action)
    }

    /**
     * A null response is ignored; after initSignedInUser hides the keyboard for the primary focus
     * view, this hides it for the secondary one as well.
     */
    private fun showBestDescribesFragment(response: AuthResponseBody?) {
        response?.let {
            initSignedInUser(response)
            ViewUtils.hideKeyboard(applicationContext, dataBinding.secondaryFocusView)
        }
    }

    private fun showConnectInstagramFragment(response: AuthResponseBody?) {
        response?.let {
            initSignedInUser(response)
        }
    }

    /**
     * Drops the stored account info before returning to the onboard screen.
     */
    override fun cancelConnectingInstagramProfile() {
        viewModel.accountInfoRepo.clear()
        navController.navigate(R.id.action_instagram_profile_taken_fragment_to_onboard_fragment)
    }

    override fun connectDifferentInstagramProfile() {
        onBackPressed()
    }

    /**
     * Uses the signed-in user kept by accountInfoRepo rather than the signedInUser field.
     */
    override fun instagramConnectedSuccessfully(postedTime: Long) {
        navigateToMainActivity(viewModel.accountInfoRepo.signedInUser, postedTime)
    }

    /**
     * Decides by the last fragment in supportFragmentManager.fragments: the auto publishing screen
     * gets its info dialog, the Instagram connect screen gets the exit dialog, and inside the
     * NavHostFragment the connect_instagram and bestDescribes destinations get the exit dialog,
     * while every other case uses the default back handling.
     */
    override fun onBackPressed() {
        val lastFragmentPosition = supportFragmentManager.fragments.size - 1
        if (lastFragmentPosition < 0) {
            super.onBackPressed()
        }

        val lastFragment = supportFragmentManager.fragments[lastFragmentPosition]
        if (lastFragment is AutoPubSetupLauncherFragment) {
            onAutoPubSetupLauncherFragmentBackPress()
        } else if (lastFragment is ConnectInstagramFragment) {
            confirmExitOnBackPress()
        } else if (lastFragment is NavHostFragment) {
            val currentDest = navController.currentDestination
            if (currentDest == navController.graph.findNode(R.id.connect_instagram_fragment)) {
                confirmExitOnBackPress()
            } else if (currentDest == navController.graph.findNode(R.id.bestDescribesFragment)) {
                confirmExitOnBackPress()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Tracks the onboarding step, then navigates only from connect_instagram_fragment; a null or
     * any other destination throws IllegalArgumentException naming the destination.
     */
    override fun onConnectInstagramButtonClicked() {
        viewModel.trackOnboarding()
        val currentDest = navController.currentDestination

        if (currentDest != null && currentDest.id == R.id.connect_instagram_fragment) {
            navController.navigate(R.id.action_connect_instagram_fragment_to_instagram_auth_fragment)
        } else {
            throw IllegalArgumentException("current destination is ${navController.currentDestination}")
        }
    }

    /**
     * Order matters: the layout must be set before the host fragment is found, and navController
     * must exist before the observers can trigger navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_on_board)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.onboardNavFragment)
                as NavHostFragment
        navController = navHostFragment.navController

        observeFragmentEvents()
        registerLifecycleCallbacks()

        // With the connect_instagram extra, the redirect happens only when the start destination
        // onboard_fragment is current; otherwise it is just logged.
        if (intent.getBooleanExtra("connect_instagram", false)) {
            Logger.log("Redirect to connect instagram fragment")

            when (navController.currentDestination) {
                navController.graph.findNode(R.id.onboard_fragment) ->
                    navController.navigate(R.id.action_onboard_fragment_to_connect_instagram_fragment)
                else -> Logger.log("Redirect to connect instagram fragment failed")
            }
        }
    }

    /**
     * Logout reuses the exit dialog, so it clears account info and returns to the onboard screen.
     */
    override fun onLogoutClicked() {
        confirmExitOnBackPress()
    }

    /**
     * Delegates to the onboardNavFragment controller; navigateUp returns false when there is no
     * destination to go up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.onboardNavFragment).navigateUp()
    }
}
