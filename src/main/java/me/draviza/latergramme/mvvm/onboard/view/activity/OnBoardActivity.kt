/*
 * Hosts the onboarding navigation graph and turns sign-in results and fragment callbacks into
 * navigation, either within the graph or out to MainActivity. onCreate binds the layout, then
 * resolves navController before anything that navigates, so the redirect check and the observers
 * can use it. Back presses on the Instagram-connect and best-describes screens ask for
 * confirmation, and confirming logs the user out and returns to the onboard screen. A recursive
 * fragment lifecycle listener logs destroyed fragments and reports each resumed screen to Firebase
 * Analytics.
 */
package me.draviza.latergramme.mvvm.onboard.view.activity

import app.analytics.AnalyticsEventFactory
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityOnBoardBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.onboard.model.SignedInUser
import com.segment.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import app.network.gson.putSocialProfileId
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.onboard.vm.OnBoardViewModel
import me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramConnectedFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramProfileTakenFragment
import publish.KeyboardUtils

@AndroidEntryPoint
class OnBoardActivity : Hilt_OnBoardActivity(),
	ConnectInstagramFragment.ConnectInstagramCallback, InstagramConnectedFragment.InstagramConnectedCallback,
	InstagramProfileTakenFragment.ProfileTakenCallback{
	private val mViewModel: OnBoardViewModel by viewModels()

	private val analytics = Analytics.with(this)
    private val analyticsFactory = AnalyticsEventFactory(analytics)

	/**
	 * Assigned in initNavController during onCreate, and reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var navController: NavController

	private lateinit var _binding: ActivityOnBoardBinding
	private val binding: ActivityOnBoardBinding  get() = _binding

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		_binding = ActivityOnBoardBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Must run before checkIfNeedsToConnectToIG and subscribeObservers, because both read
		// navController.
		initNavController()
		registerLifecycleCallbacks()
		checkIfNeedsToConnectToIG()

		subscribeObservers()
	}

	 override fun onConnectInstagramButtonClicked() {
		trackConnectInstagramClicked()
		// This navigation is valid only from the connect-Instagram destination, and any other
		// destination throws.
		when (navController.currentDestination?.id) {
			R.id.connect_instagram_fragment -> navController.navigate(R.id.action_connect_instagram_fragment_to_instagram_auth_fragment)
			else -> throw IllegalArgumentException("current destination is ${navController.currentDestination}")
		}
	}

	override fun instagramConnectedSuccessfully(socialProfileId: Long) {
		// The signed-in user may be null, in which case no display token is passed on.
		navigateToMainActivity(
			user = mViewModel.getAccountInfoRepo().getSignedInUser(),
			socialProfileId = socialProfileId
		)
	}

	override fun onBackPressed() {
		// With no fragments attached, lastIndex is -1 and the default back handling runs.
		val lastIndex = supportFragmentManager.fragments.size - 1
		if(lastIndex < 0){
			super.onBackPressed()
			return
		}
		val lastFragment = supportFragmentManager.fragments[lastIndex]

		// The confirmation is shown when the connect fragment is on top, or when the nav host
		// shows the connect or best-describes destination; everything else gets default back
		// behaviour.
		when{
			(lastFragment is ConnectInstagramFragment) ->{
				confirmExitOnBackPress()
			}
			(lastFragment is NavHostFragment) -> {
				val currentDestination = navController.currentDestination
				when{
					(currentDestination == navController.graph.findNode(R.id.connect_instagram_fragment)) -> {
						confirmExitOnBackPress()
					}
					(currentDestination == navController.graph.findNode(R.id.bestDescribesFragment)) -> {
						confirmExitOnBackPress()
					}
					else -> super.onBackPressed()
				}
			}

			else -> super.onBackPressed()
		}
	}

	///////////////////////
	/// Private Methods ///
	///////////////////////

	private fun confirmExitOnBackPress() {
		AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
			.setTitle(resources.getString(R.string.on_board_quit_title))
			.setMessage(resources.getString(R.string.on_board_quit_desc))
			.setNegativeButton(resources.getString(R.string.cancel_button_title)) { _, _ -> }
			// Set up the accept button
			.setPositiveButton(resources.getString(R.string.button_title_exit)) { _, _ ->
				mViewModel.logout()
				// Pops back to onboard_fragment but keeps it on the stack, since inclusive is
				// false.
				navController.popBackStack(R.id.onboard_fragment, false)
			}
			.show()
	}

	private fun initNavController(){
		// Fails with an exception if the container is absent or is not a NavHostFragment.
		navController = (supportFragmentManager.findFragmentById(R.id.onboardNavFragment) as NavHostFragment).navController
	}

	private fun logFragment(event: String, fragment: Fragment) {
		ExceptionHelper.logMessage("Frag: ${fragment.javaClass.canonicalName} Event: $event")
	}

	private fun navigateToMainActivity(user: SignedInUser?, socialProfileId: Long){
		val intent = Intent(this, MainActivity::class.java)
		// The token extra is added only when a user exists, so MainActivity must handle its
		// absence.
		user?.let { user -> intent.putExtra("BASIC_DISPLAY_TOKEN", user.basicDisplayToken)}
		intent.putExtra("is_ghosting", false)
		intent.putExtra("is_instagram_profile_added", true)
		intent.putSocialProfileId(socialProfileId)
		startActivity(intent)
		// Finishing removes onboarding from the task, so back from MainActivity does not return
		// here.
		finish()
	}

	private fun onAutoPubSetupLauncherFragmentBackPress() {
		AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
			.setTitle(resources.getString(R.string.on_board_auto_pub_backpress_title))
			.setMessage(resources.getString(R.string.on_board_auto_pub_backpress_message))
			// Set up the accept button
			.setPositiveButton(resources.getString(R.string.button_title_ok)) { _, _ -> }
			.show()
	}

	private fun registerLifecycleCallbacks() {
		val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
			override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
				super.onFragmentDestroyed(fm, fragment)
				logFragment("onFragmentDestroyed", fragment)
			}

			@SuppressLint("RestrictedApi")
			override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
				super.onFragmentResumed(fm, fragment)

				// Nav-hosted screens are named by destination rather than by the host class, so
				// each step is tracked separately.
				val screenName = if (fragment is NavHostFragment){
					// A NavHostFragment is reported by its current destination's name, or by a fixed
					// name when there is no destination.
					navController.currentDestination?.displayName ?: "NavHostFragment"
				}
				else{
					fragment.javaClass.canonicalName ?: "UnknownFragment"
				}

				val analyticsBundle = Bundle()
				analyticsBundle.putString("screen_name", screenName)

				FirebaseAnalytics.getInstance(fragment.requireContext())
					.logEvent("screen_view", analyticsBundle)
			}
		}

		// true makes the callbacks recursive, so fragments nested inside the NavHostFragment are
		// reported too.
		supportFragmentManager.registerFragmentLifecycleCallbacks(
			fragmentLifecycleCallbacks,
			true
		)
	}

	private fun subscribeObservers() {
		mViewModel.getSignInSuccess().observe(this) { isLoginCompleted ->
			if(isLoginCompleted){
				//on board complete
				val intent = Intent(this@OnBoardActivity, MainActivity::class.java)
				// is_ghosting mirrors hasNoDevice: with no device, MainActivity receives true.
				if (mViewModel.hasNoDevice()) {
					intent.putExtra("is_ghosting", true)
				} else {
					intent.putExtra("is_ghosting", false)
				}
				startActivity(intent)
				finish()
			}
		}

		// true means the login succeeded but no social profile is linked yet, so the user is
		// routed onward within onboarding.
		mViewModel.getSignInComplete().observe(this) { missingSocialProfile ->
			if(missingSocialProfile){
				//log in complete - missing instagram profile
				KeyboardUtils.hideKeyboard(this, binding.rootLayout)
				// The next screen depends on the entry path: create leads to best-describes,
				// sign-in leads to connect-Instagram, and any other destination is only logged.
				val destination = navController.currentDestination

				when{
					(destination == navController.graph.findNode(R.id.create_fragment)) -> navController.navigate(R.id.action_create_fragment_to_bestDescribesFragment)
					(destination == navController.graph.findNode(R.id.new_sign_in_fragment)) -> navController.navigate(R.id.action_new_sign_in_fragment_to_connect_instagram_fragment)
					else -> ExceptionHelper.log(Throwable("OnBoarding Navigation Exception currentDest: $destination"))
				}
			}
		}
	}

	override fun cancelConnectingInstagramProfile() {
		// Logs out before leaving the profile-taken screen, so returning to the onboard screen
		// starts from a signed-out state.
		mViewModel.logout()
		navController.navigate(R.id.action_instagram_profile_taken_fragment_to_onboard_fragment)
	}

	override fun connectDifferentInstagramProfile() {
		// Navigates by destination ID rather than by action, adding the connect screen on top of
		// the current one.
		navController.navigate(R.id.connect_instagram_fragment)
	}

	override fun onSupportNavigateUp(): Boolean {
		return Navigation.findNavController(this, R.id.onboardNavFragment).navigateUp()
	}

	override fun onCancelClicked() {
		// Opens MainActivity with no extras, unlike the sign-in and Instagram-connected paths.
		startActivity(Intent(this, MainActivity::class.java))
		finish()
	}

	///////////////////
	/// Analytics   ///
	///////////////////

    private fun trackConnectInstagramClicked() {
        val event = this.analyticsFactory.createEmptyAccountEvent()
        event.send()
    }

	private fun checkIfNeedsToConnectToIG(){
		// The redirect applies only when the intent asks for it and the graph is still at
		// onboard_fragment; otherwise the failure is logged and the user stays on the current
		// screen.
		if(intent.getBooleanExtra("connect_instagram",false)){
			ExceptionHelper.logMessage("Redirect to connect instagram fragment")
			val currentDestination = navController.currentDestination
			if(currentDestination == navController.graph.findNode(R.id.onboard_fragment)){
				navController.navigate(R.id.action_onboard_fragment_to_connect_instagram_fragment)
			} else{
				ExceptionHelper.logMessage("Redirect to connect instagram fragment failed")
			}
		}
	}
}
