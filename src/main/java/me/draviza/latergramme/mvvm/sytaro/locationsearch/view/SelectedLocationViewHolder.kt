/*
 * Controls the selected-location area of the location search screen. The remove button from the
 * binding calls onClear, and showLocation fills in the location name and shows the area, or hides
 * the area when there is no location.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.LocationSearchBinding
import com.ralbelia.android.core.post.domain.model.InstagramPost
import me.draviza.latergramme.R

class SelectedLocationViewHolder(
    private val viewBinding: LocationSearchBinding,
    private val rootView: ViewGroup,
    private val onClear: () -> Unit
) {
    private val removeButton : View
    private val nameView : TextView

    init {
        removeButton = viewBinding.buttonRemoveLocationTagIv.also {
            it.setOnClickListener { onClear() }
        }
        nameView = rootView.findViewById(R.id.text_view_location_tag_name)
    }

    fun showLocation(data: InstagramPost.LocationData?) {
        // A null location sets the area to GONE, so it also takes up no layout space.
        if (data == null) {
            rootView.visibility = View.GONE
        } else {
            nameView.text = data.name
            rootView.visibility = View.VISIBLE
        }
    }
}
