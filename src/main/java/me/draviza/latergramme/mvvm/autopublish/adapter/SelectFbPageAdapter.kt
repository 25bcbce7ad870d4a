/*
 * Lists Facebook page selections in a RecyclerView with a single row layout. Each row is bound to
 * its FacebookPageSelection and the shared view model. appendOnce fills the list once, and
 * onBindViewHolder reads rows from it by position.
 */
package me.draviza.latergramme.mvvm.autopublish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.ItemSelectFbPageBinding
import me.draviza.latergramme.mvvm.autopublish.models.FacebookPageSelection
import me.draviza.latergramme.mvvm.autopublish.viewmodels.SelectFbPageListFragmentVM

class SelectFbPageAdapter(
		private val mViewModel: SelectFbPageListFragmentVM
) : RecyclerView.Adapter<SelectFbPageAdapter.ViewHolder>() {

	/**
	 * Rows in display order, read by getItemCount and onBindViewHolder, so any change to it must
	 * be matched by an adapter notification.
	 */
	var fbPageSelections = ArrayList<FacebookPageSelection>()

	fun appendOnce(pageSelections: List<FacebookPageSelection>) {
		// only the first non-empty load is taken
		if (fbPageSelections.isNotEmpty()) {
			// Every later call is ignored, even one with different pages.
			return
		}
		fbPageSelections.addAll(pageSelections)
		notifyItemRangeChanged(0, fbPageSelections.size)
	}

	override fun getItemCount(): Int {
		return fbPageSelections.size
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
		viewHolder.binding.viewModel = mViewModel
		viewHolder.binding.pageSelection = fbPageSelections[position]
		// Applies the bound values at once rather than on the next frame, so the row shows this
		// position's page before layout instead of a recycled row's old data.
		viewHolder.binding.executePendingBindings()
	}

	/**
	 * Only one view type exists, so viewType is not used.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(
				DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.item_select_fb_page, parent, false))
	}

	inner class ViewHolder(val binding: ItemSelectFbPageBinding) : RecyclerView.ViewHolder(binding.root)

}
