/*
 * Lets the user type a query, lists matching location tags, and hands the tapped tag to the view
 * model, which is built with the post local id read from the launching intent. onCreate inflates
 * the binding, caches its views, then sets up the toolbar, list, listeners and LiveData observers
 * in that order, since each later step reads the cached views. Text flows from the search field
 * into viewModel.search. Results, errors, the selected location and a finish signal come back
 * through four observers. An error swaps the list for an error layout whose text is chosen by
 * exception type.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import banner.BannerContent
import logging.AppLogger
import app.locationsearch.vm.LocationSearchViewModel
import app.binding.LocationSearchBinding
import app.network.gson.getPostLocalId
import androidx.recyclerview.widget.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.snackbar.SnackbarHelper
import app.widget.observeText

import com.facebook.FacebookException
import com.ralbelia.android.core.api.errorresume.Graph_OAuth
import com.ralbelia.android.core.api.errorresume.Graph_Throttle
import com.ralbelia.android.core.api.errorresume.LaterNetworkError
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.graphapi.GraphApiError
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.locationsearch.domain.MissingAccessTokenException
import com.ralbelia.android.core.sytaro.locationsearch.domain.NoResultsFoundException
import com.ralbelia.socialintegration.FBLoginCanceledException

import me.draviza.latergramme.R

class LocationSearchActivity : Hilt_LocationSearchActivity() {

    /**
     * Must be set before viewModel is first read, because the viewModels factory lambda reads it
     * at that moment.
     */
    lateinit var viewModelAssistedFactory: LocationSearchViewModel.LocationSearchAssistedFactory

    /**
     * Created lazily on first access, which happens in initView when viewModel::removeLocation is
     * bound, so the factory and the intent are read only then.
     */
    private val viewModel: LocationSearchViewModel by viewModels {
        LocationSearchViewModel.create(
                viewModelAssistedFactory,
                intent.getPostLocalId()
        )
    }

    private lateinit var viewBinding: LocationSearchBinding

    // region view stubs
    private lateinit var toolbar: Toolbar
    private lateinit var editTextSearch: EditText
    private lateinit var buttonClearInput: ImageView
    private lateinit var buttonRemoveLocationTag: ImageView
    /**
     * Shows the currently chosen location and calls viewModel.removeLocation when its clear
     * control is used.
     */
    private lateinit var selectedTagController: SelectedLocationViewHolder

    // error layout
    private lateinit var errorLayout: RelativeLayout
    private lateinit var textviewErrorTitle: TextView
    private lateinit var textviewErrorContent: TextView
    private lateinit var buttonErrorAction: Button

    // results recycler view
    private lateinit var recyclerView: RecyclerView
    // endregion

    private var searchDisposable: Disposable? = null

    /**
     * Only fills the error texts and the action button; onSearchError decides whether the error
     * layout is visible. Branches are tested top to bottom, so the first matching type wins and
     * any unlisted type falls to the generic screen.
     */
    private fun configErrorScreen(e: Throwable) {
        when (e) {
            is MissingAccessTokenException,
            is FBLoginCanceledException -> {
                showAuthError()
            }
            is FacebookException -> {
                // With no message the snackbar is skipped, but the auth error screen is still
                // shown.
                e.localizedMessage?.let {
                    SnackbarHelper.showSnackbarInActivity(
                            BannerContent.MessageDialogConfig(it),
                            this
                    )
                }
                showAuthError()
            }
            is NoResultsFoundException -> {
                showNoResults()
            }
            is LaterNetworkError -> {
                showNetworkError()
            }
            is GraphApiError -> {
                // Only OAuth and throttle types get their own screens; any other Graph error type
                // is treated as generic.
                when (e.type) {
                    is Graph_OAuth -> {
                        showAuthError()
                    }
                    is Graph_Throttle -> {
                        showThrottleError()
                    }
                    else -> {
                        showGenericError(e)
                    }
                }
            }
            else -> {
                showGenericError(e)
            }
        }
    }

    /**
     * Every show method sets the button visibility, title and content, so nothing from an earlier
     * error stays on screen. Only this one shows the action button, which starts Facebook login.
     */
    private fun showAuthError() {
        buttonErrorAction.visibility = View.VISIBLE
        textviewErrorTitle.text = getString(R.string.error_invalid_access_token)
        textviewErrorContent.text = getString(R.string.error_message_invalid_access_token)
    }

    private fun showGenericError(e: Throwable) {
        // Generic errors are the only ones logged here.
        AppLogger.i(e)
        buttonErrorAction.visibility = View.GONE
        textviewErrorTitle.text = getString(R.string.error_try_again)
        textviewErrorContent.text = ""
    }

    private fun showNetworkError() {
        buttonErrorAction.visibility = View.GONE
        textviewErrorTitle.text = getString(R.string.error_try_again)
        textviewErrorContent.text = getString(R.string.error_message_connect_server)
    }

    private fun showNoResults() {
        buttonErrorAction.visibility = View.GONE
        textviewErrorTitle.text = getString(R.string.error_no_search_results)
        textviewErrorContent.text = ""
    }

    private fun showThrottleError() {
        buttonErrorAction.visibility = View.GONE
        textviewErrorTitle.text = ""
        textviewErrorContent.text = getString(R.string.io_error_to_many_requests)
    }

    /**
     * Reuses the adapter already attached to the list. Before setupRecyclerView attaches one, each
     * call builds a new adapter, so results must not arrive before that setup.
     */
    private fun getResultsAdapter(): LocationTagAdapter =
            recyclerView.adapter as? LocationTagAdapter ?: LocationTagAdapter(this::selectLocationTag)

    /**
     * Must run before the other setup steps, which all read these lateinit fields.
     */
    private fun initView() {
        viewBinding.locationSearchToolbar.toolbar.also { toolbarView ->
            toolbar = toolbarView
        }
        recyclerView = viewBinding.recyclerViewSearchResult
        editTextSearch = viewBinding.editTextSearchText
        buttonClearInput = viewBinding.buttonClearSearchText
        buttonRemoveLocationTag = viewBinding.buttonRemoveLocationTagIv
        selectedTagController = SelectedLocationViewHolder(
                viewBinding = viewBinding,
                rootView = viewBinding.selectedLocationTag,
                onClear = viewModel::removeLocation
        )
        errorLayout = viewBinding.locationSearchErrorView.contentLayout
        textviewErrorTitle = viewBinding.locationSearchErrorView.textViewErrorTitle
        textviewErrorContent = viewBinding.locationSearchErrorView.textViewErrorContent
        buttonErrorAction = viewBinding.locationSearchErrorView.buttonErrorAction
    }

    private fun onLocationUpdated(data: InstagramPost.LocationData?) {
        // Skips view updates once the activity is closing, for example after the finish signal.
        if (isFinishing) return
        selectedTagController.showLocation(data)
    }

    /**
     * Empty text only hides the clear button and starts no search, so the last results or error
     * stay visible. For example, "ab" triggers search("ab"), while "" only hides the button.
     */
    private fun onSearch(s: String) {
        if (s.isEmpty()) {
            buttonClearInput.visibility = View.GONE
        } else {
            buttonClearInput.visibility = View.VISIBLE
            viewModel.search(s)
        }
    }

    /**
     * A null error means the last search succeeded, so the list is shown again in place of the
     * error layout.
     */
    private fun onSearchError(e: Throwable?) {
        if (e == null) {
            errorLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            configErrorScreen(e)
            // hide recycler and show error layout
            recyclerView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
        }
    }

    private fun onSearchResults(list: List<LocationTag>?) {
        // A null list is treated as empty, which clears the rows shown.
        getResultsAdapter().setLocations(list ?: emptyList())
    }

    /**
     * Passed to the adapter as its click callback. Only the id and name are copied into the
     * location data; the address is not kept.
     */
    fun selectLocationTag(tag: LocationTag) {
        viewModel.setLocation(
                InstagramPost.LocationData(
                        tag.locationId,
                        tag.name
                )
        )
    }

    private fun setupListeners() {
        // observeOn moves emissions to the main thread because onSearch changes views. An error
        // ends the subscription after it is logged, so later typing no longer triggers searches.
        searchDisposable = editTextSearch.observeText()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSearch(it) },
                        { ExceptionHelper.log(it, "${javaClass.canonicalName}:setupListeners") }
                )
        buttonClearInput.setOnClickListener {
            editTextSearch.setText("")
        }
        buttonRemoveLocationTag.setOnClickListener {
            viewModel.removeLocation()
        }
        buttonErrorAction.setOnClickListener {
            // The login result comes back through onActivityResult, where the view model handles
            // it.
            viewModel.loginWithFacebook(this)
        }
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DividerItemDecoration(this, manager.orientation))
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = getResultsAdapter()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupVMObservers() {
        viewModel.locationData.observe(this) { onLocationUpdated(it) }
        viewModel.searchResults.observe(this) { onSearchResults(it) }
        viewModel.error.observe(this) { onSearchError(it) }
        // Only an explicit true closes the screen; false and null are ignored.
        viewModel.finish.observe(this) {
            if (it == true) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model gets the result first; super runs only when it returns false.
        if (!viewModel.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LocationSearchBinding.inflate(layoutInflater)
        val view = viewBinding.root
        setContentView(view)
        initView()
        setupToolbar()
        setupRecyclerView()
        setupListeners()
        setupVMObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setupToolbar acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
