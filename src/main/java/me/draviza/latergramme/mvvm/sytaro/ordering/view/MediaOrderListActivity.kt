/*
 * Hosts the media ordering screen. In onCreate, initView must run before the toolbar and list
 * setup, because both read the views that initView stores. The view model's merged media list
 * feeds the adapter. Each drag change goes back to the view model through onListChanged and
 * setOrderedMedia. The save action asks the view model to store the order and then leaves the
 * screen.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityMediaOrderBinding
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.ordering.vm.MediaOrderingViewModel

@AndroidEntryPoint
class MediaOrderListActivity : Hilt_MediaOrderListActivity(),
        MediaOrderAdapter.OnListChangedListener {
    private val viewModel: MediaOrderingViewModel.DefaultMediaOrderViewModel by viewModels()

    private lateinit var viewBinding: ActivityMediaOrderBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar

    /**
     * Returns the adapter already set on the RecyclerView. If none is set yet, as in
     * setupRecyclerView, it builds a new one with this activity as the listener.
     */
    private val adapter: MediaOrderAdapter
        get() = recyclerView.adapter as? MediaOrderAdapter ?: MediaOrderAdapter(this)

    private fun initView(){
        recyclerView = viewBinding.mediaOrderRecyclerView
        toolbar = viewBinding.activityMediaOrderToolbar.toolbar
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false)
        // Changes to the rows do not change the size of the list view itself, so RecyclerView can
        // skip measuring it again.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMediaOrderBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        initView()
        setupToolbar()
        setupRecyclerView()

        viewModel.getMergedMediaList().observe(this) {
            // A null emission is shown as an empty list. Once the adapter holds items, it ignores
            // later emissions, because no forced update is passed.
            adapter.setMediaList(it ?: emptyList())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_media_order, menu)
        // The save item or its icon may be missing, so the tint is applied only when both exist.
        menu.findItem(R.id.action_save)?.icon?.let {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(
                    this,
                    R.color.grey600
                )
            )
        }
        return true
    }

    override fun onListChanged(items: List<ScheduleMedia>, fromPosition: Int, toPosition: Int) {
        viewModel.setOrderedMedia(items)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_save -> {
                viewModel.saveMediaOrdering()
                onBackPressed()
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
