package app.ui.labels

import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.media.data.model.LabelFilter
import me.draviza.latergramme.mvvm.media.filter.view.CallbackHost
import me.draviza.latergramme.ui.widgets.SystemLabelChipGroup

/**
 * Sistem etiketlerini bir chip grubunda gösteren ViewHolder.
 */
class SystemLabelChipViewHolder internal constructor(
    private val chipGroup: SystemLabelChipGroup,
) : RecyclerView.ViewHolder(chipGroup), CallbackHost {

    /**
     * Etiketleri chip grubuna aktarır.
     *
     * @param labels gösterilecek etiketler
     */
    fun bind(labels: List<LabelFilter>) {
        chipGroup.setLabels(labels)
    }

    /**
     * Delegates straight to the chip group; this holder keeps no callback of its own.
     */
    override fun setCallback(value: CallbackHost.Callback?) = chipGroup.setCallback(value)

}
