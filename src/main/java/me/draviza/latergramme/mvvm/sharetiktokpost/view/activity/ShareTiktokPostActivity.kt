/*
 * Hosts the post-sharing screen. It reads a Publishable from the launching intent's extras, sets
 * up a white toolbar with a black title and a back arrow, and on first launch shows
 * PostTiktokFragment for that publishable. The publishable is kept in mPost and saved to and
 * restored from the instance-state bundle under "post", so a recreated activity keeps it without
 * adding the fragment again. Public helpers build download tasks for the publishable's resources
 * and map request errors to snackbars, dialogs or logging.
 */
package me.draviza.latergramme.mvvm.sharetiktokpost.view.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.binding.ActivityShareTiktokPostBinding
import app.snackbar.SnackbarHelper
import banner.BannerContent
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.exceptions.ApiException
import com.ralbelia.android.core.exceptions.ResponseException
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.FileUtil
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import app.network.gson.ErrorMessageResolver
import me.draviza.latergramme.mvvm.story.activities.PublishableProvider
import me.draviza.latergramme.mvvm.story.activities.BundlePublishableProvider
import org.parceler.Parcels
import com.liulishuo.filedownloader.FileDownloader
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.dialogs.ErrorDialog
import me.draviza.latergramme.mvvm.sharetiktokpost.view.fragment.PostTiktokFragment
import logging.AppLogger
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ShareTiktokPostActivity : Hilt_ShareTiktokPostActivity() {

    /**
     * Null until onCreate fills it from the extras or the saved state. initUI adds no fragment
     * while it is null.
     */
    private var mPost: Publishable? = null

    lateinit var toolbar: Toolbar
    private lateinit var bundleProvider: PublishableProvider

    /**
     * Logs an error when called before onCreate has assigned the provider, then returns the field.
     */
    fun getBundleProvider(): PublishableProvider {
        if (!this::bundleProvider.isInitialized) {
            AppLogger.logError(IllegalStateException("bundleProvider is not initialized"))
        }
        return bundleProvider
    }

    private fun bindView() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
    }

    private fun initActionBar() {
        setSupportActionBar(toolbar)
        setActionBarTitle(getString(R.string.title_share_post))
        setActionBarBackgroundColor()
        setActionBarDrawableIcon()
    }

    private fun initUI() {
        // Adds no fragment when no publishable was supplied.
        val publishable = this.mPost ?: return

        // The transaction is not added to the back stack, so onBackPressed still sees zero entries
        // while this fragment is shown.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_body, PostTiktokFragment.newInstance(publishable),
                        PostTiktokFragment::class.java.name)
                .commit()
    }

    private fun setActionBarBackgroundColor() {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.white)))
    }

    private fun setActionBarDrawableIcon() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black)
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    private fun setActionBarTitle(title: String) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        val spannableString: Spannable = SpannableString(title)
        // The span covers the whole title, so a 10-character title is colored from 0 to 10.
        // Exclusive flags keep text inserted at either edge from taking the color.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        supportActionBar?.setTitle(spannableString)
    }

    fun getAbsolutePath(publishable: Publishable): String? {
        // Only single publishables get the internal app directory. For all others, filePath
        // receives null.
        return if (publishable.isSingle()) {
            FileUtil.internalAppDir(applicationContext)
        } else null
    }

    /**
     * Returns null when the publishable has no resource at the index or the resource has no
     * download URL. Otherwise it creates a FileDownloader task for that URL, with a Referer header
     * set to the URL itself, the resource's file path as the target and the resource item as the
     * tag. The task is only built here, not started.
     */
    fun newTask(
            publishable: Publishable,
            index: Int
    ): com.liulishuo.filedownloader.BaseDownloadTask? {
        val resourceItem = publishable.resourceItem(index) ?: return null
        val resourceUrl = resourceItem.downloadUrl() ?: return null
        val downloader = FileDownloader.getImpl().create(resourceUrl)
        val task = downloader.addHeader("Referer", resourceUrl)

        return task.setPath(resourceItem.filePath(applicationContext, getAbsolutePath(publishable)))
                .setTag(resourceItem)
    }

    override fun onBackPressed() {
        val entryCount = supportFragmentManager.backStackEntryCount
        // With nothing on the back stack, back opens MainActivity and finishes this activity
        // instead of only closing it.
        if (entryCount == 0) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, which can restore fragments, so the provider already
        // exists when they are recreated.
        bundleProvider = BundlePublishableProvider(intent.extras)
        super.onCreate(savedInstanceState)
        val binding = ActivityShareTiktokPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindView()
        initActionBar()
        // On recreation the post comes from the saved state and initUI is skipped, because the
        // fragment manager restores the existing fragment. A fresh start reads the post from the
        // intent extras.
        if (savedInstanceState != null) {
            mPost = Parcels.unwrap(savedInstanceState.getParcelable<Parcelable>("post"))
        } else {
            mPost = bundleProvider.publishable
            initUI()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, so it gets the same
            // MainActivity fallback. The superclass result is still returned.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * For an ApiException, a non-empty displayable message is logged and shown. An empty one is
     * resolved by error type and shown only if the resolved text is non-empty, and nothing happens
     * when displayableError is null. A ResponseException is only logged. Timeouts and unknown
     * hosts are logged and shown as dialogs. Out-of-space errors show a snackbar. Any other
     * non-null throwable is logged, and a null is ignored.
     */
    fun onRequestFailedError(e: Throwable?) {
        when (e) {
            is ApiException -> {
                if (e.displayableError() != null) {
                    if (e.displayableError().message.isNotEmpty()) {
                        ExceptionHelper.log(e, e.displayableError().toString())
                        showSnackBarWithAction(e.displayableError().message, getString(R.string.button_title_dismiss)) {}
                    } else {
                        val errorMessage = ErrorMessageResolver(this)
                        val message = errorMessage.resolve(e.displayableError().type)
                        if (message.isNotEmpty()) {
                            showSnackBarWithAction(message, getString(R.string.button_title_dismiss)) {}
                        }
                    }
                }
            }
            is ResponseException -> {
                ExceptionHelper.log(e, e.toString())
            }
            is SocketTimeoutException -> {
                ExceptionHelper.log(e)
                ErrorDialog.show(supportFragmentManager, getString(R.string.timeout_error_title), getString(R.string.timeout_error_message))
            }
            is UnknownHostException -> {
                ExceptionHelper.log(e)
                ErrorDialog.show(supportFragmentManager, getString(R.string.no_internet_error_title), getString(R.string.no_internet_error_message))
            }
            is FileDownloadOutOfSpaceException -> {
                ExceptionHelper.log(e)
                showSnackBarWithAction(getString(R.string.error_message_not_enough_space),
                        getString(R.string.button_title_dismiss)) {}
            }
            else -> e?.let {
                ExceptionHelper.log(it)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Reads mPost again from the same "post" key that onCreate already used.
        mPost = Parcels.unwrap(savedInstanceState.getParcelable<Parcelable>("post"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("post", Parcels.wrap(mPost))
    }

    fun showSnackBarWithAction(message: String, action: String, onClickListener: View.OnClickListener) {
        // runOnUiThread lets callers on background threads show the snackbar.
        runOnUiThread { SnackbarHelper.showSnackbarInActivity(BannerContent.ActionBanner(message, action, onClickListener), this@ShareTiktokPostActivity) }
    }
}
