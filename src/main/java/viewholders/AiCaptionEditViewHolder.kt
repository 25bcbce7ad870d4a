package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.DaltaLorItemBinding
import com.ralbelia.android.core.daltalor.model.DaltaLor

/**
 * One generated caption: its text, folded to a few lines until "show more" is tapped, and the
 * button that adds it to the caption.
 */
class AiCaptionEditViewHolder(private val binding: DaltaLorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(holder: AiCaptionEditViewHolder, daltaLor: DaltaLor, onAddCaptionClicked: (DaltaLor) -> Unit) {
        with(holder.binding) {
            captionTv.text = daltaLor.generatedText
            captionTv.maxLines = FOLDED_LINES
            showMoreTv.isVisible = true
            showMoreTv.setOnClickListener {
                captionTv.maxLines = Int.MAX_VALUE
                showMoreTv.isVisible = false
            }
            addCaption.setOnClickListener { onAddCaptionClicked(daltaLor) }
        }
    }

    companion object {
        private const val FOLDED_LINES = 4

        fun create(parent: ViewGroup): AiCaptionEditViewHolder = AiCaptionEditViewHolder(
            DaltaLorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
