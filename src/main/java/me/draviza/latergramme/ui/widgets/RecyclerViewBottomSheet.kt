/*
 * Coordinator layout hosting a bottom sheet with a header, a filter radio group and a
 * RecyclerView. The sheet starts hidden; show sizes the bottom view, sets the peek height and
 * expands it, while hide or a tap on the image collapses it to hidden. During sliding the scroll
 * view height is recomputed from the slide offset, and state changes are forwarded to
 * onStateChangedCallback. Both size calculations return early when the parent is not a View.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.BottomSheetNestedScrollBinding
import app.binding.RadioStatusFilterBinding

class RecyclerViewBottomSheet(context: Context, attrs: AttributeSet)
    : CoordinatorLayout(context, attrs) {

    private val binding = BottomSheetNestedScrollBinding.inflate(LayoutInflater.from(context), this, true)
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> = BottomSheetBehavior.from(binding.linearLayout)

    var onStateChangedCallback: ((Int) -> Unit)? = null

    init {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onStateChangedCallback?.invoke(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateHeightForSlide(slideOffset)
            }
        })

        binding.image.setOnClickListener { hide() }
    }

    private fun updateHeightForSlide(slideOffset: Float) {
        val parentSize = (parent as? View)?.height ?: return

        // Example: parent 1000 and bottom view 200 give (1000 + 400) / 2 = 700; the cap keeps it
        // at most parentSize - 1.
        val maximumAvailableHeight = ((parentSize + 2*binding.bottomView.height) / 2).coerceAtMost(parentSize - 1)

        // Below the peek the height scales with the peek height, above it grows towards the full parent height
        binding.scrollView.run {
            // Example with max 700, parent 1000 and header 100: offset 0.5 gives 700 + 150 - 100 =
            // 750, while offset -0.5 gives 350 - 100 = 250.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).also { params ->
                params.height = (
                    minOf(1.0f, 1 + slideOffset) * maximumAvailableHeight +
                        maxOf(0.0f, slideOffset) * (parentSize - maximumAvailableHeight) -
                        binding.constraintLayout.height).toInt()
            }
        }
    }

    val recyclerView: RecyclerView
        get() = binding.recyclerView

    val clusterGroup: RadioStatusFilterBinding
        get() = binding.includedBinding

    fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun show(height: Int) {
        val parentSize = (parent as? View)?.height ?: return
        val bottomView = binding.bottomView
        bottomView.layoutParams = (bottomView.layoutParams as ConstraintLayout.LayoutParams).also {
            params -> params.height = height
        }
        // Uses the same formula as maximumAvailableHeight with the new bottom height, e.g. height
        // 200 and parent 1000 give 700, capped below the parent height.
        bottomSheetBehavior.peekHeight = ((height*2 + parentSize) / 2).coerceAtMost(parentSize-1)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setHeaderTitle(title: String) {
        binding.textView.text = title
    }
}
