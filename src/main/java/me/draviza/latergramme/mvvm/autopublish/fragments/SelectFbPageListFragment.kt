/*
 * Shows a list of Facebook pages to pick from, backed by a fragment-scoped view model and an
 * activity-scoped Shared one. newInstance turns each DetailedFbPageResponse into a parcelable
 * FacebookPageSelection and stores the list with the analytics payload in the arguments.
 * onCreateView reads the list back, binds it to a new adapter and gives the payload to the view
 * model. Once the activity is created, the fragment's toolbar becomes the action bar. The home
 * item records a tracking event and then goes back.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import analytics.tracking.core.models.AnalyticsPayload
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.SelectFbPageListFragmentBinding
import me.draviza.latergramme.mvvm.autopublish.adapter.SelectFbPageAdapter
import me.draviza.latergramme.mvvm.autopublish.models.DetailedFbPageResponse
import me.draviza.latergramme.mvvm.autopublish.models.FacebookPageSelection
import me.draviza.latergramme.mvvm.autopublish.viewmodels.SelectFbPageListFragmentVM

class SelectFbPageListFragment : Fragment() {

    companion object {
        private const val ARG_PAGES = "ARG_PAGES"
        private const val ARG_ANALYTICS_PAYLOAD = "ARG_ANALYTICS_PAYLOAD"
        fun newInstance(
            pageList: List<DetailedFbPageResponse>,
            analyticsPayload: AnalyticsPayload
        ) =
            SelectFbPageListFragment().apply {
                // The capacity matches the input and the input order is kept. An empty pageList
                // gives an empty list in the arguments.
                val fbPageListResponse = ArrayList<FacebookPageSelection>(pageList.size).apply {
                    pageList.forEach {
                        add(
                            FacebookPageSelection(
                                it.name,
                                it.id,
                                ""
                            )
                        )
                    }
                }
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        ARG_PAGES,
                        fbPageListResponse
                    )
                    putParcelable(
                        ARG_ANALYTICS_PAYLOAD,
                        analyticsPayload
                    )
                }
            }
    }

    private lateinit var dataBind: SelectFbPageListFragmentBinding
    private lateinit var viewModel: SelectFbPageListFragmentVM

    /**
     * The cast throws unless the host is an AppCompatActivity. dataBind is already set here
     * because onCreateView runs before onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(dataBind.toolbar)
            supportActionBar?.d(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)
            .get(SelectFbPageListFragmentVM::class.java)
        viewModel.externalVM =
            ViewModelProviders.of(requireActivity())
                .get(SelectFbPageListFragmentVM.Shared::class.java)
        // Without this the fragment is not asked about menu items, so the home press below would
        // never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Every onCreateView builds a new adapter fed from the arguments, so a recreated view
        // shows the same pages again.
        val adapter = SelectFbPageAdapter(viewModel)
        dataBind = DataBindingUtil
            .inflate(
                inflater, R.layout.fragment_select_fb_page_list,
                container, false
            )
        dataBind.rvConnections.adapter = adapter
        dataBind.setViewModel(viewModel)
        val fbPageListResponse =
            arguments?.getParcelableArrayList<FacebookPageSelection>(ARG_PAGES) ?: arrayListOf()
        val analyticsPayload = arguments?.getParcelable<AnalyticsPayload>(ARG_ANALYTICS_PAYLOAD)
        viewModel.analyticsPayload = analyticsPayload
        adapter.appendOnce(fbPageListResponse)
        return dataBind.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Tracking runs before onBackPressed so the click is recorded even if going back ends
            // the screen. Other items fall through to the default handling.
            android.R.id.home -> {
                viewModel.trackOnBackClicked()
                activity?.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
