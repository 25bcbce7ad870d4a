/*
 * Lists boards as a name plus a thumbnail, using ListAdapter so submitted lists are diffed off the
 * main thread. Rows match by board id and are rebound only when the boards differ by equals.
 * Tapping a row passes its board to the constructor callback. The companion helpers take the
 * holder or adapter as a parameter.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPinterestBoardBinding
import com.bumptech.glide.Glide
import com.ralbelia.android.core.raws.pinterest.PinterestBoard
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import me.draviza.latergramme.R

class PinterestBoardAdapter(onPinterestBoardSelected: (PinterestBoard) -> Unit) :
    ListAdapter<PinterestBoard,
            PinterestBoardAdapter.BoardViewHolder>(BoardDiffCallback()) {
    private val onBoardSelected: (PinterestBoard) -> Unit = onPinterestBoardSelected

    override fun onBindViewHolder(holder: BoardViewHolder, position: Int) {
        val board = getItem(position)
        setBoardName(holder, board.name)
        loadBoardImage(holder, board.imageThumbnailUrl)
        // The click listener is replaced on every bind and captures this board, so a recycled row
        // reports the board it shows now.
        holder.binding.rootLayout.setOnClickListener { view: View -> onBoardClick(this, board, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardViewHolder {
        return BoardViewHolder(
            ItemPinterestBoardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    class BoardViewHolder(binding: ItemPinterestBoardBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemPinterestBoardBinding = binding
    }

    class BoardDiffCallback : DiffUtil.ItemCallback<PinterestBoard>() {
        override fun areContentsTheSame(oldItem: PinterestBoard, newItem: PinterestBoard): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: PinterestBoard, newItem: PinterestBoard): Boolean {
            // Matching by id lets a renamed board update in place instead of being removed and
            // reinserted.
            return oldItem.id == newItem.id
        }
    }

    companion object {
        private fun onBoardClick(adapter: PinterestBoardAdapter, board: PinterestBoard, view: View) {
            adapter.onBoardSelected.invoke(board)
        }

        private fun setBoardName(holder: BoardViewHolder, name: String) {
            holder.binding.pinterestBoardName.text = name
        }

        private fun loadBoardImage(holder: BoardViewHolder, url: String?) {
            // Glide ties the request to the row's context and reuses the target view, so a
            // recycled row's earlier load is replaced. The same placeholder shows while loading
            // and on failure.
            Glide.with(holder.itemView.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.binding.pinterestBoardThumbnail)
        }
    }
}
