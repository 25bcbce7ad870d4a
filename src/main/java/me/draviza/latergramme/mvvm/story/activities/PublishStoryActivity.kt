/*
 * Sets up the story publishing screen. The intent extras become a publishable provider, the
 * toolbar is styled, and on a fresh start the permission fragment and publish screen are added
 * through the navigator. Each one-shot publishable result from the view model is rebroadcast as a
 * local "post-status-changed" intent with status "post-published". The tutorial opens on creation
 * until its stored flag is set, and the flag is set only when a result with request code 3000
 * comes back as RESULT_OK.
 */
package me.draviza.latergramme.mvvm.story.activities

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.binding.ActivityPublishStoryBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.AppLogger
import navigators.PublishStoryNavigator
import bundles.BundlePublishableParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import prefs2.StoryPublishPrefs

/**
 * Hosts the story publishing flow and broadcasts a status change
 * once a story has been marked as posted.
 */
@AndroidEntryPoint
class PublishStoryActivity : Hilt_PublishStoryActivity() {
    @Inject lateinit var educateSharedPref: StoryPublishPrefs
    @Inject lateinit var navigator: PublishStoryNavigator
    lateinit var toolbar: Toolbar

    private val viewModel: PublishStoryViewModel by viewModels()

    /**
     * Assigned at the start of onCreate; reading bundleProvider before that logs an error and then
     * throws.
     */
    private var bundleProviderField: PublishableProvider? = null
    val bundleProvider: PublishableProvider
        get() {
            if(bundleProviderField==null){AppLogger.logError(IllegalStateException("bundleProvider is not initialized"))}
            return bundleProviderField ?: throw kotlin.UninitializedPropertyAccessException("lateinit property bundleProvider has not been initialized")
        }

    private fun bindView() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setActionBarTitle(getString(R.string.share_story_toolbar_title))
        toolbar.setNavigationOnClickListener { v: View? -> finish() }
    }

    private fun registerMarkPostedObservers() {
        // Only content returned by getContentIfNotHandled is broadcast; a null event or null
        // content sends nothing.
        viewModel.publishableResult.observe(this) { itemEvent ->
            itemEvent?.getContentIfNotHandled()?.let { item ->
                val bundle = Bundle()
                bundle.putString("status_code", "post-published")
                // The publishable is added to the same bundle as the status code, so receivers
                // read both from the intent extras.
                BundlePublishableParser(bundle).putPublishable(item)
                val intent = Intent("post-status-changed")
                intent.putExtras(bundle)
                // A local broadcast keeps the intent inside this app process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                return@observe
            }
        }
    }

    private fun setActionBarTitle(title: String) {
        setDisplayShowTitleEnabled()
        setDisplayHomeAsUpEnabled()
        setDisplayShowHomeEnabled()
        setDisplayShowTitleEnabled()
        supportActionBar?.let{ it.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black)) }
        val s = SpannableString(title)
        // The span covers the title from index 0 to its full length, so the whole title is drawn
        // in black.
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        supportActionBar?.let {it.title = s}
    }


    private fun setDisplayHomeAsUpEnabled() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setDisplayShowHomeEnabled() {
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setDisplayShowTitleEnabled() {
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    private fun updateTutorialSharedPref() {
        educateSharedPref.setIgStoryPublishEducated(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isRequestCodeIgTutorial(requestCode) && isResultOk(resultCode))
            updateTutorialSharedPref()
    }

    /**
     * When no fragment is left on the back stack, back opens
     * the home activity instead of only finishing this one.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because fragments restored during that call may already
        // read bundleProvider.
        bundleProviderField = BundlePublishableProvider(intent.extras)
        AppLogger.logInfo("PublishStoryActivity")
        super.onCreate(savedInstanceState)
        val binding = ActivityPublishStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindView()
        initToolbar()
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragments, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            PermissionFragment.addToActivity(this)
            navigator.openPublish(bundleProvider.publishable)
        }
        registerMarkPostedObservers()
        // Checked on every creation, including recreation, so the tutorial keeps opening until the
        // flag is stored.
        if (!educateSharedPref.isIgStoryPublishEducated())
            navigator.openTutorial()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow goes through onBackPressed, so it follows the same empty-stack
        // rule as the back key. The event is still passed on to super.
        if (item.itemId == android.R.id.home) this.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun isRequestCodeIgTutorial(requestCode: Int): Boolean {
        return requestCode == 3000
    }

    private fun isResultOk(resultCode: Int): Boolean {
        return resultCode == RESULT_OK
    }
}
