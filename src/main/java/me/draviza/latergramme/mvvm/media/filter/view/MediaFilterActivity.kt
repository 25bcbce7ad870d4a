/*
 * Shows a list of media label filters and lets the user pick labels, change how personal labels
 * are sorted, clear the filter and apply it. Three LiveData streams from the view model each call
 * loadData, which builds a MediaFilterDataSource from the system and sorted personal labels and
 * pushes it into a BehaviorSubject. A 500 ms debounce on that subject hands only the last one to
 * the FilterAdapter on the main thread. Adapter callbacks send selections, tag clicks and paging
 * requests back to the view model, while state, loading and error streams drive the apply button,
 * the refresh spinner and a snackbar.
 */
package me.draviza.latergramme.mvvm.media.filter.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerContent
import app.post.callbacks.SnackbarWidgetProvider
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.media.data.repository.ByAlphaBet
import com.ralbelia.android.core.media.data.repository.ByTagCount
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMediaFilterBinding
import mediafilter.MediaFilterDataSource
import mediafilter.MediaFilterDataSourceImpl
import app.utils.Event
import labels.SectionFactory
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel
import me.draviza.latergramme.mvvm.media.filter.viewmodel.DefaultMediaFilterViewModel
import scroll.EndlessScrollListener
import app.snackbar.SnackbarHelper
import viewstate.EmptyState
import viewstate.ErrorState
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
internal class MediaFilterActivity : Hilt_MediaFilterActivity(), SnackbarWidgetProvider {

    internal val viewModel: DefaultMediaFilterViewModel by viewModels()

    /**
     * Used only to reload labels (on resume and on pull to refresh) and for its loading flag.
     */
    private val labelsViewModel: LabelsViewModel by viewModels()

    lateinit var binding: ActivityMediaFilterBinding

    /**
     * Subscription to the debounced data source stream; it is disposed in onDestroy and before any
     * resubscribe in setupDataSourceDebounce.
     */
    private var dataSourceDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Kept so onResume can reset its paging state; null until setupRecyclerView runs.
     */
    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Looked up on every access, so it is only usable after setContentView in onCreate.
     */
    override val snackBarWidget: CoordinatorLayout
        get() = findViewById(R.id.root_view)

    /**
     * Keeps the latest data source built by loadData; a new subscriber receives that latest value
     * immediately.
     */
    private val dataSourceSubject: io.reactivex.subjects.BehaviorSubject<MediaFilterDataSource> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: the binding must exist before any setup step, and the adapter and the
        // debounced subscription are in place before setupViewModel registers observers whose
        // first values call loadData.
        bindView()
        setupToolbar()
        setupRecyclerView()
        setupDataSourceDebounce()
        setupViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_media_filter, menu)
        // Only a true LiveData value shows the clear item; null, as before the view model has
        // published a value, hides it.
        val filterActive = viewModel.filterActive.value == true
        menu.findItem(R.id.action_clear_filter)?.isVisible = filterActive
        return true
    }

    override fun onDestroy() {
        // Stops the debounce subscription so a pending data source is not delivered to this
        // activity's views after destruction.
        dataSourceDisposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        R.id.action_clear_filter -> {
            viewModel.reset()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        labelsViewModel.loadLabels()
        // Resets the scroll listener's state so paging starts over after labels are reloaded.
        endlessScrollListener?.resetState()
    }

    private fun bindView() {
        binding.applyFiltersButton.setOnClickListener { viewModel.apply() }
    }

    private fun handleError(event: Event<out DisplayableError>?) {
        // Returns without a snackbar when the event is null or getContentIfNotHandled yields null.
        val error = event?.getContentIfNotHandled() ?: return

        SnackbarHelper.showSnackbarInActivity(
            BannerContent.ActionBanner(
                error.message,
                getString(R.string.button_title_dismiss),
                View.OnClickListener {
                },
                0
            ),
            this
        )
    }

    private fun loadData() {
        // Builds nothing until both the system label filters and the sorted personal labels are
        // non-null, so early observer calls are dropped.
        val systemLabels = viewModel.systemLabelFilters.value ?: return
        val personalLabels = viewModel.sortedLabelFilters ?: return
        val sectionsFactory = SectionFactory.sections
        val dataSource =
            MediaFilterDataSourceImpl(
                sectionsFactory,
                systemLabels,
                personalLabels
            )
        // Every call emits here; the debounce decides which emission reaches the adapter.
        dataSourceSubject.onNext(dataSource)
    }

    private fun setupDataSourceDebounce() {
        dataSourceDisposable?.dispose()
        dataSourceDisposable = dataSourceSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { updateListDataSource(it) },
                { ExceptionHelper.log(it, "${javaClass.canonicalName}:setupDataSourceDebounce") }
            )
    }

    /**
     * Any item click, even one whose id matches neither case, rebuilds the data source and is
     * reported as handled.
     */
    private val sortingPopupListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
            R.id.action_sort_by_alphabet -> {
                viewModel.setSorting(ByAlphaBet)
            }

            R.id.action_sort_by_tag_count -> {
                viewModel.setSorting(ByTagCount)
            }
        }

        loadData()

        return@OnMenuItemClickListener true
    }

    private val adapterCallback = object : FilterAdapter.FilterCallback {
        override fun onTagClick(button: View, tag: String) {
            // Only the "my_label_header" tag opens the sort popup; any other tag is logged as an
            // error and otherwise ignored.
            if (tag == "my_label_header") {
                val popUpMenu = PopupMenu(button.context, button)
                popUpMenu.setOnMenuItemClickListener(sortingPopupListener)
                popUpMenu.inflate(R.menu.popup_menu_sort_labels)
                popUpMenu.show()
            } else {
                AppLogger.logError(
                    IllegalArgumentException("Unsupported")
                )
            }
        }

        // Both selection callbacks forward the adapter position and checked flag unchanged to the
        // view model.
        override fun onItemUnselected(position: Int, checked: Boolean) {
            viewModel.toggleLabel(position, checked)
        }

        override fun onItemSelected(
            position: Int,
            checked: Boolean
        ) {
            viewModel.selectLabel(position, checked)
        }
    }

    private fun setupRecyclerView() {
        // Pull to refresh reloads labels; the spinner is then driven by the loading observers in
        // setupViewModel.
        binding.swipeRefreshLayout.setOnRefreshListener { labelsViewModel.loadLabels() }

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = FilterAdapter(adapterCallback)
        endlessScrollListener =
            object : EndlessScrollListener(layoutManager, 1) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    val dataSource =
                        (view.adapter as? FilterAdapter)?.dataSource
                    dataSource ?: run {
                        AppLogger.logMessage("Cannot get data source")
                        return
                    }
                    // Asks the view model for more only when the current data source already holds
                    // personal labels, so an empty personal section triggers no paging.
                    if (dataSource.getPersonalLabels().isNotEmpty()) {
                        viewModel.loadMoreLabels()
                    }
                }
            }
        endlessScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it?.itemId) {
                R.id.action_clear_filter -> {
                    viewModel.reset()
                    // Unlike the options menu path, this also disables the apply button right
                    // away.
                    binding.applyFiltersButton.isEnabled = false
                    true
                }

                else -> false
            }
        }
    }

    private fun setupViewModel() {
        viewModel.usageFilter.observe(this) {
            loadData()
        }
        viewModel.systemLabelFilters.observe(this) {
            loadData()
        }
        viewModel.personalLabelFilters.observe(this) {
            loadData()
        }
        // ErrorState re-enables the apply button so it can be pressed again, EmptyState closes the
        // screen, and any other state disables the button.
        viewModel.state.observe(this) { state ->
            when (state) {
                ErrorState -> {
                    binding.applyFiltersButton.isEnabled = true
                }
                EmptyState -> {
                    finish()
                }
                else -> {
                    binding.applyFiltersButton.isEnabled = false
                }
            }
        }
        viewModel.filterActive.observe(this) {
            // Keeps the clear item's visibility in step after onCreateOptionsMenu has built the
            // menu.
            binding.toolbar.menu.findItem(R.id.action_clear_filter)?.isVisible = it
        }
        // fetchInProgress and labelsViewModel.loading both drive the same spinner, so whichever
        // emits last decides whether it shows.
        viewModel.fetchInProgress.observe(this) { fetching ->
            toggleLoadingIndicator(fetching)
        }
        viewModel.displayableError.observe(this) {
            handleError(it)
        }
        labelsViewModel.loading.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = it
        }
    }

    private fun toggleLoadingIndicator(fetching: Boolean?) {
        // A null value counts as not fetching.
        binding.swipeRefreshLayout.isRefreshing = fetching == true
    }

    /**
     * Assigning the adapter's dataSource is how the list gets new content; if the adapter is not a
     * FilterAdapter nothing happens.
     */
    private fun updateListDataSource(dataSource: MediaFilterDataSource) {
        (binding.recyclerView.adapter as? FilterAdapter)?.dataSource = dataSource
    }
}
