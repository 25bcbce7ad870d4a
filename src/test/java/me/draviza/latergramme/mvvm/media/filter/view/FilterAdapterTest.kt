/*
 * Builds a FilterAdapter inside a themed RecyclerView on a bare activity, gives it one system
 * label and one personal label through MediaFilterDataSourceImpl, and checks the holder type of
 * each of the four rows. A click on the personal row's checkbox must reach the callback as that
 * label's id with header false. The callback appends each selection to selected and ignores
 * unselects and tag clicks.
 */
package me.draviza.latergramme.mvvm.media.filter.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.labels.LabelFilterViewHolder
import app.ui.labels.SectionHeaderViewHolder
import app.ui.labels.SystemLabelChipViewHolder
import com.ralbelia.android.core.media.data.model.LabelFilter
import labels.SectionFactory
import me.draviza.latergramme.R
import mediafilter.MediaFilterDataSourceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The media filter list: each row gets the holder of its section, and checking a personal label
 * reports that label's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterAdapterTest {

    /**
     * Each onItemSelected call is appended in order, so the final equality also proves that
     * exactly one call arrived.
     */
    private val selected = mutableListOf<Pair<Int, Boolean>>()

    private val callback = object : FilterAdapter.FilterCallback {
        override fun onItemSelected(id: Int, header: Boolean) {
            selected.add(id to header)
        }

        override fun onItemUnselected(id: Int, header: Boolean) = Unit

        override fun onTagClick(view: View, tag: String) = Unit
    }

    @Test
    fun rowsShowTheirSectionsAndACheckedLabelReportsItsId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The rows are inflated with the app theme's attributes by wrapping the activity, since
        // @Config runs the test on a plain Application.
        val themed = ContextThemeWrapper(activity, R.style.AppTheme)
        val list = RecyclerView(themed).apply { layoutManager = LinearLayoutManager(themed) }
        activity.setContentView(list)
        val adapter = FilterAdapter(callback)
        list.adapter = adapter
        adapter.dataSource = MediaFilterDataSourceImpl(
            SectionFactory.sections,
            systemLabels = listOf(LabelFilter(1, "Reels", 3, true, false)),
            personalLabels = listOf(LabelFilter(7, "Summer", 2, false, false))
        )
        // Runs the main looper's pending work after the data source is set, before the list is
        // measured and laid out.
        shadowOf(Looper.getMainLooper()).idle()
        // An exact size of 1080 by 4000 pixels leaves room for all four rows;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // system header, system chips, personal header, then the one personal label
        assertEquals(4, adapter.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(0) is SectionHeaderViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(1) is SystemLabelChipViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(2) is SectionHeaderViewHolder)
        val label = list.findViewHolderForAdapterPosition(3) as LabelFilterViewHolder

        label.itemView.findViewById<CheckBox>(R.id.check_box_label_selection).performClick()

        // 7 is the id given to the personal label "Summer"; false means the row is not a header.
        assertEquals(listOf(7 to false), selected)
    }
}
