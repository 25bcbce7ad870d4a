/*
 * Shows the history items from the activity's DrawingViewModel in a side dialog built on a
 * RecyclerView. The observer in onViewCreated pushes each new toolItems list into the adapter.
 * Tapping an item asks the view model to remove it, and the list then updates through that
 * observer. onResume sizes the window, and onDestroyView drops the binding.
 */
package com.ralbelia.editimage.ui.dialogs.history

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.databinding.editor.RecyclerLayoutBinding
import items.LayerItemModel
import com.ralbelia.editimage.ui.activities.DrawingViewModel
import kotlin.properties.Delegates
import res.DimenRes
import res.StyleRes
import historylist.HistoryAdapter
import historylist.HistoryItemListener

class HistoryDialogFragment : DialogFragment(), HistoryItemListener {

    private var _binding: RecyclerLayoutBinding? = null
    private val binding: RecyclerLayoutBinding get() = _binding!!
    /**
     * Shared with the activity, so removals made here are seen by the activity and its other
     * fragments.
     */
    private val viewModel: DrawingViewModel by activityViewModels()
    private lateinit var historyAdapter: HistoryAdapter
    /**
     * Reading it before onCreate sets it throws.
     */
    private var widthPx: Float by Delegates.notNull()

    private fun submitHistory(itemsList: List<LayerItemModel>) {
        historyAdapter.setItems(itemsList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDimension returns pixels as a float, which applyWindowLayout truncates.
        widthPx = resources.getDimension(DimenRes.historyDialogWidth)
        // DialogFragment applies the style only when it is set before the dialog is created.
        setStyle(0, StyleRes.historyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        historyAdapter = HistoryAdapter(this)
        binding.recyclerView.adapter = historyAdapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The dialog window exists by now, so the layout is applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        applyWindowLayout()
    }

    /**
     * Actual application of layout params.
     */
    private fun applyWindowLayout() = dialog?.window?.apply {
        setGravity(Gravity.START)
        attributes?.width = widthPx.toInt()
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back makes the window apply the new width and height.
        attributes = dialog?.window?.attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, before the binding is
        // cleared.
        viewModel.toolItems.observe(viewLifecycleOwner) { items ->
            submitHistory(items)
        }
    }

    override fun onItemClick(item: LayerItemModel) {
        // The list is not edited here. It refreshes through the toolItems observer.
        viewModel.removeItem(item)
    }

    companion object {
        fun createInstance(): HistoryDialogFragment {
            return HistoryDialogFragment()
        }
    }
}
