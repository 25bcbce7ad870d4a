package app.ui.labels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionEmptyLabelsBinding
import me.draviza.latergramme.R

/**
 * Boş bir etiket bölümü için başlık ve açıklama metnini gösteren ViewHolder.
 */
class LabelEmptyViewHolder internal constructor(
    private val viewBinding: SectionEmptyLabelsBinding,
) : RecyclerView.ViewHolder(viewBinding.rootLayout) {

    /**
     * Bölüm etiketine göre başlık ve açıklama metnini seçip gösterir.
     *
     * @param tag "empty_sys_labels" veya "empty_my_labels"
     * @throws IllegalArgumentException başka bir etiket verildiğinde
     */
    fun bindEmptyState(tag: String) {
        val context = itemView.context
        // Only the two empty-section tags are accepted. Any other tag throws, so a new empty
        // section has to be added here.
        when (tag) {
            "empty_sys_labels" -> {
                viewBinding.textViewEmptyViewTitle.text = context.getString(R.string.empty_system_labels_title)
                viewBinding.textViewEmptyViewBody.text = context.getString(R.string.empty_system_labels_body)
            }
            "empty_my_labels" -> {
                viewBinding.textViewEmptyViewTitle.text = context.getString(R.string.empty_personal_labels_title)
                viewBinding.textViewEmptyViewBody.text = context.getString(R.string.empty_personal_labels_body)
            }
            else -> throw IllegalArgumentException()
        }
    }

    companion object {
        /**
         * @param viewGroup görünümün ekleneceği üst ViewGroup
         * @return yeni inflate edilmiş ViewHolder
         */
        fun create(viewGroup: ViewGroup): LabelEmptyViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself. Attaching
            // here would give the view a parent twice.
            val binding = SectionEmptyLabelsBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return LabelEmptyViewHolder(binding)
        }
    }
}
