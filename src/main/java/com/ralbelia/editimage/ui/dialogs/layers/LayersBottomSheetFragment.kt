/*
 * Shows the editor's layers in a bottom sheet as a list the user can drag, swipe and toggle. List
 * events arrive through the ListActionListener methods and become actions executed on the shared
 * view model's layer store, while a tap selects a layer instead. Layer items flow back from the
 * view model's LiveData into the adapter. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ralbelia.editimage.ui.dialogs.layers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import res.R
import app.databinding.editor.LayersSheetBinding
import app.editor.layers.Layer
import items.ToolItemModel
import app.layers.AttributeChangeAction
import app.layers.LayerRemoveAction
import app.layers.LayerReorderAction
import app.ui.reorder.DragSwipeCallback
import app.ui.reorder.ListActionListener
import app.ui.reorder.ReorderableListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.editimage.ui.activities.DrawingViewModel

class LayersBottomSheetFragment : BottomSheetDialogFragment(), ListActionListener {
    private var binding: LayersSheetBinding? = null
    /**
     * Throws when read outside that view window.
     */
    private val requireBinding get() = binding ?: throw NullPointerException()


    @Suppress("detekt.AvoidWithoutParentheses")
    private val viewModel: DrawingViewModel
            by activityViewModels()
    /**
     * Made once per fragment and passed to the adapter, then attached to each new RecyclerView.
     */
    private val itemTouchHelper = ItemTouchHelper(DragSwipeCallback())

    private var updatesPaused = false
    private lateinit var layersAdapter: ReorderableListAdapter

    override fun onItemCheckedChanged(position: Int, checked: Boolean) {
        // getOrNull skips a position the store no longer holds. The checked toggle sets
        // Layer::locked.
        viewModel.layerStore.layers.getOrNull(position)?.let { layer ->
            viewModel.layerStore.execute(AttributeChangeAction(layer, Layer::locked, newValue = checked))
        }
    }

    override fun onItemClicked(position: Int) {
        viewModel.selectLayer(position)
    }

    override fun onItemFavoriteChanged(position: Int, checked: Boolean) {
        // The favorite toggle sets Layer::visible.
        viewModel.layerStore.layers.getOrNull(position)?.let { layer ->
            viewModel.layerStore.execute(AttributeChangeAction(layer, Layer::visible, newValue = checked))
        }
    }

    override fun onItemDeleted(position: Int) {
        viewModel.layerStore.layers.getOrNull(position)?.let { layer ->
            viewModel.layerStore.execute(LayerRemoveAction(position, layer))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LayersSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayersSheetBinding.inflate(inflater, container, false)
        layersAdapter = ReorderableListAdapter(itemTouchHelper, this)
        itemTouchHelper.attachToRecyclerView(binding!!.recyclerView)
        requireBinding.recyclerView.adapter = layersAdapter
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment holds none after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so lists stop reaching the adapter once the view is gone.
        viewModel.layerItems.observe(viewLifecycleOwner, ::submitLayers)
    }

    private fun submitLayers(list: List<ToolItemModel>) {
       // While paused, a list is dropped, not queued, and only the next emission updates the
       // adapter.
       if (!updatesPaused) layersAdapter.dataSource = list
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        viewModel.layerStore.execute(LayerReorderAction(fromPosition, toPosition))
    }
}
