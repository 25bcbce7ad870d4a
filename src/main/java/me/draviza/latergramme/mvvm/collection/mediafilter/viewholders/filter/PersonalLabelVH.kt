/*
 * Binds one personal label row: a checkbox showing whether the label is selected, plus its title.
 * Checkbox changes are reported, together with the holder's adapter position, to a
 * FilterChangeListener that is held weakly and replaced by setFilterListener.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import com.ralbelia.android.core.media.data.model.LabelFilter
import me.draviza.latergramme.mvvm.media.filter.view.FilterListenerHost

internal class PersonalLabelVH(
        view: View
): RecyclerView.ViewHolder(view), FilterListenerHost {

    @BindView(R.id.checkbox_label_selection)
    lateinit var checkBoxLabelSelection: CheckBox
    @BindView(R.id.text_view_label_title)
    lateinit var textViewLabelTitle: TextView

    private var wfCallback = WeakReference<FilterListenerHost.FilterChangeListener?>(null)

    init {
        ButterKnife.bind(this, view)

        // Callback
        checkBoxLabelSelection.setOnCheckedChangeListener {
            _, isChecked ->
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                wfCallback.get()?.onFilterChanged(position, isChecked)
            }
        }
    }

    override fun setFilterListener(callback: FilterListenerHost.FilterChangeListener) {
        wfCallback = WeakReference(callback)
    }

    fun bindLabelFilter(labelFilter: LabelFilter) {
        checkBoxLabelSelection.setChecked(labelFilter.selected)
        textViewLabelTitle.text = labelFilter.title
    }
}
