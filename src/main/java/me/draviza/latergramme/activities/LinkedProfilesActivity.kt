/*
 * Hosts a LinkedProfilesFragment for one account and group, and passes it an optional list of
 * social profiles from the launching intent. If the account or group is missing, the activity
 * finishes and builds no UI. Otherwise a local broadcast receiver listens for
 * "social-profile-added" and hands each added profile to the fragment it finds by tag. The
 * receiver is unregistered in onDestroy. The tag string used to add the fragment and to look it up
 * must stay the same.
 */
package me.draviza.latergramme.activities

import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import com.ralbelia.core.enums.IgLoginType
import com.ralbelia.core.models.Account
import com.ralbelia.core.models.Group
import com.ralbelia.core.models.SocialProfile
import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.list.LinkedProfilesFragment
import me.draviza.latergramme.utils.Preconditions
import me.draviza.latergramme.listeners.LinkedProfilesEventListener
import me.draviza.latergramme.arguments.AccountArguments
import me.draviza.latergramme.receivers.SocialProfileListener

class LinkedProfilesActivity : NewBaseActivity(), LinkedProfilesEventListener {

    private var account: Account? = null
    private var group: Group? = null
    private var socialProfiles: ArrayList<SocialProfile>? = null

    private fun initActionBar() {
        with(this) {
            setSupportActionBar(toolbar)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setActionBarTitle(getString(R.string.toolbar_title_linked_social_profiles))
        }
    }

    private fun initUI() {
        // When the activity is recreated, the fragment manager restores the fragment, so adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentByTag("LinkedProfilesFragment") != null) {
            return
        }

        val fragment = LinkedProfilesFragment.newInstance(group, account, socialProfiles)
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(R.id.container_body, fragment, "LinkedProfilesFragment").commit()
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter("social-profile-added")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mSocialProfileAddedReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mSocialProfileAddedReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_profiles)
        ButterKnife.bind(this)

        initActionBar()

        // Plain let runs even when extras are null; group and socialProfiles then become null, and
        // the check below catches a missing group.
        intent?.extras.let {
            account = AccountArguments(it).getAccount()
            group = it?.getParcelable("group")
            socialProfiles = it?.getParcelableArrayList("social_profiles")
        }

        if (Preconditions.hasRequiredArguments(
                arguments = arrayOf(account, group),
                errorMessage = "$TAG:onCreate, missing required arguments"
            )
        ) {
            // The fragment is added before the receiver starts, so a broadcast received here can
            // find it by tag.
            initUI()
            registerReceiver()
        } else {
            finish()
        }
    }

    override fun onStartBoardingActivity(group: Group, igLoginType: IgLoginType, code: Int) {
        // Nothing to do here
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is gone.
        unregisterReceiver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * If no LinkedProfilesFragment is attached under the tag, the added profile is ignored.
     */
    private inner class SocialProfileAddedReceiver : SocialProfileListener() {

        override fun onSocialProfileAdded(socialProfile: SocialProfile) {
            val fragment = supportFragmentManager
                .findFragmentByTag("LinkedProfilesFragment") as? LinkedProfilesFragment

            fragment?.addProfile(socialProfile)
        }
    }

    /**
     * Initialised when the activity is constructed, so it exists before onCreate registers it,
     * even though it is declared after the class.
     */
    private val mSocialProfileAddedReceiver = SocialProfileAddedReceiver()

    companion object {

        const val TAG = "LinkedProfilesActivity"
    }
}
