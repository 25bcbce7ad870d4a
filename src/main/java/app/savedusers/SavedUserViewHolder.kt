/*
 * Holds one tag row and writes a name into its text view, which is looked up on the first bind and
 * reused afterwards.
 */
package app.savedusers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R

class SavedUserViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val userNameLazy = lazy {
        itemView.findViewById<TextView>(R.id.text_view_saved_user_name)
    }
    private val userNameView by userNameLazy

    fun bindUserName(userName: String) {
        userNameView.text = userName
    }
}
