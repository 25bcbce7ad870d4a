/*
 * Hosts the label list and wires it to the activity-scoped LabelsViewModel, which it shares with
 * other screens of that activity. onCreateView builds the adapter first, and onViewCreated then
 * observes filteredLabels, which feeds that lateinit adapter, before calling loadLabels. Toolbar
 * search text is forwarded to searchLabels, and the add item calls resetStatus. Navigating back
 * posts LabelEvent.Done. The current mediaLabels are written to the saved state bundle.
 */
package me.draviza.latergramme.mvvm.labels.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.FragmentListLabelsBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel
import bundles.MediaLabelsParser
import events.LabelEvent

class ListLabelsFragment : Fragment() {

    private lateinit var labelsAdapter: LabelsAdapter
    private val viewModel: LabelsViewModel by activityViewModels()
    private lateinit var viewBinding: FragmentListLabelsBinding


    /**
     * Inner class so it can reach the fragment's viewModel. Both submits and every text change are
     * forwarded, and a null query is sent as an empty string.
     */
    inner class SearchQueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            viewModel.searchLabels(query ?: "")
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.searchLabels(newText ?: "")
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentListLabelsBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return viewBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keep the current media-label selections across recreation
        val mediaLabelsParser =
            MediaLabelsParser(outState)
        // Writes viewModel.mediaLabels into outState through MediaLabelsParser, so the selections
        // can be restored when the fragment is recreated.
        mediaLabelsParser.putMediaLabels(viewModel.mediaLabels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is the first screen: leaving it returns the labels chosen to the caller.
        viewBinding.toolbar.setNavigationOnClickListener {
            // postValue delivers the event to status observers on the main thread, even when
            // called from another thread.
            viewModel.status.postValue(LabelEvent.Done)
        }


        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.search -> {
                    val searchView = item.actionView as? SearchView
                    if (searchView != null) {
                        // Restores the query held by the view model. A non-empty query expands the
                        // search field and shows the text without submitting it, and an empty one
                        // collapses the field.
                        val searchQuery = viewModel.query.value ?: ""

                        if (searchQuery.isNotEmpty()) {
                            item.expandActionView()
                            searchView.setQuery(searchQuery, false)

                        } else {
                            item.collapseActionView()
                        }
                        // A new listener replaces the previous one each time the search item is
                        // clicked.
                        searchView.setOnQueryTextListener(SearchQueryListener())

                    }
                    true
                }

                R.id.add -> {
                    viewModel.resetStatus()
                    true
                }

                else -> false
            }
        }

        // The observer is tied to the view's lifecycle, so no updates reach the adapter after the
        // view is destroyed.
        viewModel.filteredLabels.observe(viewLifecycleOwner) { labels ->
            labelsAdapter.submitList(labels)
        }

        viewModel.loading.observe(viewLifecycleOwner) { show ->
            viewBinding.progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        }

        viewModel.loadLabels()
    }

    private fun setupRecyclerView() {
        // The adapter receives viewModel.mediaLabels as it is at this moment and reads it whenever
        // a row is bound. Deletes and checkbox changes go straight to the view model.
        labelsAdapter = LabelsAdapter(
            onDeleteLabel = viewModel::deleteLabel,
            onLabelSelected = viewModel::propagateLabelUpdate,
            listMediaLabels = viewModel.mediaLabels
        )

        viewBinding.recyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            // Declares that the RecyclerView's size does not change with adapter contents, so list
            // updates skip a full relayout.
            setHasFixedSize(true)
            adapter = labelsAdapter
        }
    }

}
