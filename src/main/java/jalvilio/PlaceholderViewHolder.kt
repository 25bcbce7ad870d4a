/*
 * Wraps a given view as a RecyclerView row that has no binding logic of its own.
 */
package jalvilio

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View): RecyclerView.ViewHolder(view)
