/*
 * Shows a three-way segmented toggle for filtering media by usage (all, unused, used) and reports
 * the user's choices to a weakly held MediaUsageView.Listener. The segment listener is installed
 * once in init and maps the checked button id to a MediaUsage value. bindFilter checks the
 * matching button from model state while consumeOnCheckedEvents is raised, so only user taps reach
 * the listener.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import com.ralbelia.android.core.media.data.model.MediaUsageFilter
import com.ralbelia.android.core.media.data.model.MediaUsage
import me.draviza.latergramme.mvvm.media.filter.view.MediaUsageView
import me.draviza.latergramme.ui.widgets.toggle.SegmentedButton
import me.draviza.latergramme.ui.widgets.toggle.SegmentedControl

class MediaUsageToggleVH(
        view: View
): RecyclerView.ViewHolder(view),
        MediaUsageView {

    @BindView(R.id.segmentedControl) lateinit var control: SegmentedControl
    @BindView(R.id.button_all_media) lateinit var buttonAllMedia: SegmentedButton
    @BindView(R.id.button_unused_media) lateinit var buttonUnusedMedia: SegmentedButton
    @BindView(R.id.button_used_media) lateinit var buttonUsedMedia: SegmentedButton

    /**
     * True only while bindFilter is checking a button; while it is set, segment selections are
     * still mapped but not forwarded.
     */
    private var consumeOnCheckedEvents = false

    private var wfCallback = WeakReference<MediaUsageView.Listener?>(null)

    /**
     * Null when no listener was set or the referenced one has been garbage-collected; selections
     * then go nowhere.
     */
    val callback: MediaUsageView.Listener?
        get() = wfCallback.get()

    init {
        ButterKnife.bind(this, view)

        control.setOnCheckedChangeListener(object : SegmentedControl.OnSegmentSelectedListener {
            override fun onSegmentSelected(segmentedControl: SegmentedControl, checkedId: Int) {
                // Any id other than the three bound buttons throws IllegalArgumentException, for
                // example if the layout gains a fourth segment.
                val type = when(checkedId) {
                    R.id.button_all_media ->
                        MediaUsage.All
                    R.id.button_unused_media ->
                        MediaUsage.Unused
                    R.id.button_used_media ->
                        MediaUsage.Used
                    else ->
                        throw IllegalArgumentException()
                }

                // Callback
                if (!consumeOnCheckedEvents) {
                    callback?.onMediaUsageSelected(type)
                }
            }
        })
    }

    override fun setCallback(callback: MediaUsageView.Listener?) {
        wfCallback = WeakReference(callback)
    }

    fun bindFilter(filter: MediaUsageFilter) {
        // An unselected filter leaves the control untouched, so a recycled holder keeps whichever
        // segment was checked before.
        if (filter.selected) {
            // Checking buttons here must not be reported back as a user selection
            consumeOnCheckedEvents = true

            when(filter.mediaUsage) {
                MediaUsage.All ->
                    buttonAllMedia.setChecked(true)
                MediaUsage.Unused ->
                    buttonUnusedMedia.setChecked(true)
                MediaUsage.Used ->
                    buttonUsedMedia.setChecked(true)
            }

            // The flag only suppresses selection events delivered before this line runs.
            consumeOnCheckedEvents = false
        }
    }
}
