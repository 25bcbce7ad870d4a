/*
 * Lists saved captions from a view model shared with the host activity, showing an empty layout or
 * a loading layout as its observed values change. `onCreateView` builds the adapter, and the
 * adapter's edit and insert callbacks go straight to the view model. `onViewCreated` wires the
 * toolbar, starts observing and then requests data, so every new view triggers a fresh load. From
 * the toolbar menu, search restores the stored query and forwards typed text, add creates a
 * caption, and sort opens a single-choice dialog. The navigation button posts an `Opened` event
 * into `actionEvents`.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.SavedCaptionListBinding
import caption.edit.CaptionEditEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionListViewModel

class SavedCaptionListFragment : Fragment() {
    private val viewModel: SavedCaptionListViewModel by activityViewModels()

    private lateinit var viewBinding: SavedCaptionListBinding
    /**
     * Created in `onCreateView`, which must run before `onCaptionsUpdated` uses it.
     */
    private lateinit var savedCaptionsAdapter: SavedCaptionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SavedCaptionListBinding.inflate(inflater, container, false)

        // Set the adapter
        savedCaptionsAdapter = SavedCaptionAdapter(
            onEditSavedCaption = viewModel::editSavedCaption,
            onInsertSavedCaption = { viewModel.insertSavedCaption(it) }
        )
        viewBinding.savedCaptions.adapter = savedCaptionsAdapter

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation button click
        viewBinding.toolbar.setNavigationOnClickListener(::onAddClick)

        // Observe the saved captions list
        viewModel.visibleCaptions.observe(viewLifecycleOwner, ::onCaptionsUpdated)
        // Observe the loading state
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Request new data
        viewModel.getSavedCaptions()

        setupMenu()
    }

    private fun setupMenu() {
        viewBinding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item, or an unknown id below, returns false so other handlers may take the click.
        if (item == null) return false
        when(item.itemId) {
            R.id.search -> {
                val actionView = item.actionView
                if(actionView is SearchView) {
                    // A null query becomes empty, which collapses the search view instead of
                    // restoring text.
                    val query = viewModel.query.value.orEmpty()
                    if(query.isNotEmpty()) {
                        item.expandActionView()
                        // `false` only fills in the text without submitting it.
                        actionView.setQuery(query, false)
                    } else {
                        item.collapseActionView()
                    }

                    // A new listener replaces the old one each time the search item is clicked.
                    actionView.setOnQueryTextListener(SearchQueryListener())
                }
            }
            R.id.add -> viewModel.createSavedCaption()
            R.id.sort -> showSortDialog()
            else -> return false
        }
        return true
    }

    private fun onAddClick(view: View?) {
        viewModel.actionEvents.postValue(CaptionEditEvent.Opened)
    }

    private fun onCaptionsUpdated(savedCaptions: List<SavedCaption>?) {
        // Update the UI with the new data
        savedCaptionsAdapter.submitList(savedCaptions)
        // A null list clears the adapter and still counts as empty, so the empty layout shows.
        setEmptyListVisible(savedCaptions.isNullOrEmpty())
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // Null loading values are ignored, leaving the progress layout as it was.
        isLoading?.let { setProgressVisible(it) }
    }

    private fun setEmptyListVisible(visible: Boolean) {
        viewBinding.emptyListLayout.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun setProgressVisible(visible: Boolean) {
        viewBinding.loadingLayout.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showSortDialog() {
        val sortingModes = SortingMode.values()
        val sortingModesStr = sortingModes.map { getString(it.stringResource) }.toTypedArray()
        // `indexOf` gives -1 when the current mode is null or not listed; the dialog then starts
        // with nothing checked, and `getOrNull(-1)` later makes OK change nothing. With three
        // modes, picking the second sets the index to 1.
        var checkedItemIndex = sortingModes.indexOf(viewModel.sortingMode.value)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.sort_by))
            .setSingleChoiceItems(sortingModesStr, checkedItemIndex) { _, which ->
                checkedItemIndex = which
            }
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                sortingModes.getOrNull(checkedItemIndex)?.let { viewModel.setSortingMode(it) }

                // Scroll to the top of the list
                viewModel.visibleCaptions.value?.let {
                    // Scrolls only when the current list is non-empty.
                    if(it.isNotEmpty()) {
                        viewBinding.savedCaptions.scrollToPosition(0)
                    }
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Declared inner so it can reach the fragment's view model; changing and submitting both set
     * the query, so the list filters on each keystroke, and returning true marks the event as
     * handled.
     */
    inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.setQuery(newText.orEmpty())
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            viewModel.setQuery(query.orEmpty())
            return true
        }

    }
}
