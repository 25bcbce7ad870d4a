package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDaltaLorFooterBinding

/**
 * The footer row that follows the last generated caption; it binds nothing.
 */
class AiCaptionAddViewHolder(binding: ItemDaltaLorFooterBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): AiCaptionAddViewHolder = AiCaptionAddViewHolder(
            ItemDaltaLorFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
