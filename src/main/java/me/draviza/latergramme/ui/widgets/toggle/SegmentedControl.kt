/*
 * A horizontal LinearLayout that acts like a radio group for SegmentedButton children, unchecking
 * the previously checked child whenever another becomes checked and reporting each new selection
 * to an OnSegmentSelectedListener. Its own hierarchy listener gives every added child an id and
 * attaches one shared check listener to each SegmentedButton; a caller's hierarchy listener is
 * kept as a delegate and called after that. Children that are already checked when added are
 * handled in addView instead, since they are never clicked into that state.
 */
package me.draviza.latergramme.ui.widgets.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

class SegmentedControl(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(
	context,
	attributeSet
) {
	/**
	 * Raised while the control itself unchecks the previous segment, so that change is not taken
	 * as a new selection.
	 */
	private var suppressCallback = false
	private var checkedListener: OnSegmentSelectedListener? = null
	/**
	 * -1 means no segment has been selected yet.
	 */
	private var checkedId = -1
	/**
	 * The new checked state is ignored: any change that is not suppressed is treated as a
	 * selection of button.
	 */
	private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, _ ->
		if (suppressCallback) return@OnCheckedChangeListener

		// uncheck the previously checked segment without re-entering this listener
		suppressCallback = true
		checkedId.let { if (it != -1) setChildChecked(it, false) }
		suppressCallback = false

		setCheckedId(button.id)
	}
	private val hierarchyListener: HierarchyListener = HierarchyListener()

	init {
		orientation = HORIZONTAL
		// Uses super because this class's override only stores a delegate; the internal listener
		// must be the one the layout calls.
		super.setOnHierarchyChangeListener(hierarchyListener)
	}

	private fun attachListener(
		parent: View,
		child: View,
		checkedChanged: CompoundButton.OnCheckedChangeListener?
	) {
		// Only direct SegmentedButton children of this control get the listener; passing null on
		// removal detaches it.
		if (this == parent && child is SegmentedButton) {
			child.setOnCheckedChangeListener(checkedChanged)
		}
	}

	private fun setChildChecked(id: Int, isChecked: Boolean) {
		findViewById<View>(id).let { if (it !== null && it is CompoundButton) it.isChecked = isChecked }
	}

	private fun setCheckedId(id: Int) {
		checkedListener?.onSegmentSelected(this, id)
		checkedId = id
	}

	/**
	 * A child added already checked becomes the selection, unchecking the previous one; the id is
	 * generated here because the hierarchy listener only runs later, inside super.addView.
	 */
	override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
		if (child is CompoundButton && child.isChecked) {
			suppressCallback = true
			checkedId.let { if (it != -1) setChildChecked(it, false) }
			suppressCallback = false

			if (child.id == -1) child.id = View.generateViewId()
			setCheckedId(child.id)
		}
		super.addView(child, index, params)
	}

	/**
	 * Register a callback to be invoked when a segment is selected.
	 *
	 * @param listener the callback to call on segment selection.
	 */
	fun setOnCheckedChangeListener(listener: OnSegmentSelectedListener?) {
		checkedListener = listener
	}

	override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
		hierarchyListener.setDelegate(listener)
	}

	private inner class HierarchyListener : OnHierarchyChangeListener {
		private var delegate: OnHierarchyChangeListener? = null

		fun setDelegate(delegate: OnHierarchyChangeListener?) {
			this.delegate = delegate
		}

		override fun onChildViewAdded(parent: View, child: View) {
			// Children without an id get one so setChildChecked can find them later with
			// findViewById.
			if (child.id == -1) child.id = View.generateViewId()
			attachListener(parent, child, checkedChangeListener)

			delegate?.onChildViewAdded(parent, child)
		}

		override fun onChildViewRemoved(parent: View, child: View) {
			attachListener(parent, child, null)
			delegate?.onChildViewRemoved(parent, child)
		}
	}

	/**
	 * Interface definition for a callback to be invoked when a segment is selected.
	 */
	fun interface OnSegmentSelectedListener {
		fun onSegmentSelected(segmentedControl: SegmentedControl, id: Int)
	}
}
