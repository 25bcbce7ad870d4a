package app.ui.labels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.PersonalLabelItemBinding
import com.ralbelia.android.core.media.data.model.LabelFilter
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.media.filter.view.FilterListenerHost

/**
 * Seçilebilir tek bir etiket filtresini gösteren ViewHolder.
 */
internal class LabelFilterViewHolder internal constructor(
    private val viewBinding: PersonalLabelItemBinding,
) : RecyclerView.ViewHolder(viewBinding.rootView), FilterListenerHost {

    /**
     * Held weakly as in the header holder. If the listener is collected, selection changes go
     * unreported.
     */
    private var callback: WeakReference<FilterListenerHost.FilterChangeListener?> = WeakReference(null)

    override fun setFilterListener(value: FilterListenerHost.FilterChangeListener) {
        callback = WeakReference(value)
    }

    /**
     * Etiketin seçim durumunu ve başlığını gösterir; seçim değişince listener'a
     * öğenin konumunu bildirir.
     *
     * @param labelFilter gösterilecek etiket filtresi
     */
    fun bind(labelFilter: LabelFilter) {
        // The listener is cleared before setChecked and set afterwards, so restoring
        // labelFilter.selected on a recycled checkbox reports no onFilterChanged.
        viewBinding.checkBoxLabelSelection.setOnCheckedChangeListener(null)
        viewBinding.checkBoxLabelSelection.setChecked(labelFilter.selected)
        viewBinding.checkBoxLabelSelection.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onCheckedChanged(this, buttonView, isChecked)
        }
        viewBinding.textViewLabelTitle.text = labelFilter.title
    }

    private fun onCheckedChanged(holder: LabelFilterViewHolder, buttonView: CompoundButton?, isChecked: Boolean) {
        val adapterPosition = holder.adapterPosition
        // The position is NO_POSITION while the holder has no current adapter position. A change
        // made then is not reported.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            holder.callback.get()?.onFilterChanged(adapterPosition, isChecked)
        }
    }

    companion object {
        /**
         * @param viewGroup görünümün ekleneceği üst ViewGroup
         * @return yeni inflate edilmiş ViewHolder
         */
        fun create(viewGroup: ViewGroup): LabelFilterViewHolder {
            val binding = PersonalLabelItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return LabelFilterViewHolder(binding)
        }
    }
}
