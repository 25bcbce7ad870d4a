/*
 * Chip group that mirrors a list of label filters as chips keyed by labelId. setLabels reconciles
 * the chips in three steps: it removes chips whose label disappeared, adds chips for new labels,
 * then applies each label's selected state. chipIdsByLabelId links each label to its generated
 * view id and is shared by all three steps. Checked-state changes made by the code are kept from
 * the callback through suppressNotify, so only user taps are reported.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ralbelia.android.core.media.data.model.LabelFilter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.filter.view.CallbackHost
import logging.AppLogger

class SystemLabelChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs), CallbackHost {

    // -----------------------------
    // State
    // -----------------------------
    private var callback: CallbackHost.Callback? = null
        get() {
            // Logs on each read while unset; onChipChecked then reports nothing.
            if (field == null) AppLogger.log("No callback attached yet!")
            return field
        }

    override fun setCallback(callback: CallbackHost.Callback?) {
        this.callback = callback
    }

    // LabelId -> ChipId
    private val chipIdsByLabelId = mutableMapOf<Int, Int>()

    // Prevents feedback loop during programmatic updates
    private var suppressNotify = false

    // -----------------------------
    // Updates
    // -----------------------------

    fun setLabels(labels: List<LabelFilter>) {
        // Checked states are applied last so newly added chips receive them too.
        removeStaleChips(labels)
        addNewChips(labels)
        setCheckedStates(labels)
    }

    // -----------------------------
    // Internal helpers
    // -----------------------------

    private fun removeStaleChips(labels: List<LabelFilter>) {
        // Matches ids absent from the new list: with chips for {1, 2} and labels [2, 3], only
        // label 1's chip is removed.
        val isLabelRemoved = LabelIdMatcher(labels)
        val removeChip = ChipRemover()
        // filter copies the matching entries into a new list first, so removing from the map
        // inside map does not modify the collection being iterated.
        chipIdsByLabelId.entries
            .filter { isLabelRemoved(it.key) }
            .map { (labelId, chipId) ->
                removeChip(chipId)
                chipIdsByLabelId.remove(labelId)
            }
    }

    private fun addNewChips(labels: List<LabelFilter>) {
        // Only labels without a chip are created, e.g. label 3 in the example above; existing
        // chips keep the title and listener bound at creation.
        val isChipPresent = ChipPresenceCheck()
        labels
            .filterNot { isChipPresent(it.labelId) }
            .forEach { label ->
                val chip = createChip().bindChip(label)
                addView(chip)
                chipIdsByLabelId[label.labelId] = chip.id
            }
    }

    private fun createChip(): Chip =
        LayoutInflater.from(context)
            .inflate(R.layout.chip_item_system_label, this, false) as Chip

    private fun Chip.bindChip(label: LabelFilter): Chip {
        // The generated id is the value stored in chipIdsByLabelId and later used for findViewById
        // lookups.
        id = generateViewId()
        text = label.title
        // The listener captures the label passed in here, so it reports that label's id for the
        // chip's whole life.
        setOnCheckedChangeListener { _, isChecked ->
            onChipChecked(label, isChecked)
        }
        return this
    }

    private fun onChipChecked(label: LabelFilter, isChecked: Boolean) {
        if (!suppressNotify) {
            callback?.onItemChecked(label.labelId, isChecked)
        }
    }

    /**
     * Locks on this instance while the flag is raised and lowered.
     */
    @Synchronized
    private fun setCheckedStates(labels: List<LabelFilter>) {
        // Raised so the isChecked writes below trigger the listener without reaching the callback.
        suppressNotify = true

        labels.forEach { label ->
            val chipId = chipIdsByLabelId[label.labelId] ?: return@forEach
            findViewById<Chip?>(chipId)?.isChecked = label.selected
        }

        suppressNotify = false
    }

    private inner class ChipPresenceCheck : (Int) -> Boolean {
        override fun invoke(labelId: Int): Boolean =
            chipIdsByLabelId.containsKey(labelId)
    }

    private inner class ChipRemover : (Int) -> Unit {
        override fun invoke(chipId: Int): Unit {
            // Removes the chip only if it is still found among the children.
            findViewById<Chip?>(chipId)?.let(::removeView)
        }
    }

}
