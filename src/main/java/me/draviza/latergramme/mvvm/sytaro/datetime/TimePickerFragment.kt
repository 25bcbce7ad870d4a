/*
 * Shows a time picker dialog seeded from a Calendar's hour and minute and passes the chosen time
 * to a host callback. The companion showIn calls skip a finishing activity or a manager whose
 * state is saved. newInstance stores the calendar in the arguments for later rebuilds. onAttach
 * takes the callback from the activity context, else from the parent fragment, and dismisses the
 * dialog when neither has one.
 */
package me.draviza.latergramme.mvvm.sytaro.datetime

import android.app.Dialog
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import delegate.ReadWriteDelegate
import reporting.ErrorReporter
import util.LegacyDevice
import java.util.Calendar

class TimePickerFragment : DialogFragment() {

    //region CALLBACK
    interface CallbackProvider {
        val timePickerCallback: Callback?
    }

    interface Callback {
        fun onTimePickerResult(hourOfDay: Int, minute: Int)
    }

    /**
     * Resolved in onAttach; a picked time is forwarded only when this is non-null.
     */
    private var callback: Callback? by ReadWriteDelegate()
    //endregion

    //region PROPERTIES
    private var timeSetListener: OnTimeSetListener? = OnTimeSetListener { timePicker, hour, minute ->
        notifyTimePicked(timePicker, hour, minute)
    }
    /**
     * Kept in the arguments by newInstance, so a fragment that the system rebuilds reads it back
     * from there.
     */
    private val calendar: Calendar by lazy { requireArguments().getSerializable("calendar") as Calendar }
    //endregion

    //region FACTORY
    companion object {

        /**
         * The host may be the callback itself or expose one through timePickerCallback; anything else
         * yields null.
         */
        private fun resolveCallback(source: Any?): Callback? {
            return when (source) {
                is Callback -> source
                is CallbackProvider -> source.timePickerCallback
                else -> null
            }
        }

        fun showIn(fragment: Fragment, calendar: Calendar = Calendar.getInstance()) {
            TimePickerFragment.showIn(fragment.childFragmentManager, calendar)
        }

        fun showIn(activity: FragmentActivity, calendar: Calendar = Calendar.getInstance()) {
            // A finishing activity returns quietly, without a report, before the state-saved
            // check.
            if (activity.isFinishing) {
                return
            }
            TimePickerFragment.showIn(activity.supportFragmentManager, calendar)
        }

        fun showIn(fragmentManager: FragmentManager, calendar: Calendar = Calendar.getInstance()) {
            // The manager rejects commits after state is saved, so this is reported and nothing is
            // shown.
            if (fragmentManager.isStateSaved) {
                ErrorReporter.report(RuntimeException("Showing after state saved"))
                return
            }
            val fragment = newInstance(calendar = calendar)
            fragment.show(fragmentManager, "TimePickerFragment")
        }

        fun newInstance(calendar: Calendar = Calendar.getInstance()): TimePickerFragment {
            return TimePickerFragment().also {
                it.arguments = bundleOf("calendar" to calendar)
            }
        }

    }
    //endregion

    //region LIFECYCLE
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = createThemedContext()
        val timeSetListener = timeSetListener
        // HOUR_OF_DAY runs 0 to 23, so 3 pm opens as 15; the device's 24-hour setting changes only
        // the display.
        return TimePickerDialog(
            context,
            timeSetListener,
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            DateFormat.is24HourFormat(activity)
        )
    }

    override fun onDestroyView() {
        timeSetListener = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment is a source only when the dialog was shown through that fragment's
        // child manager.
        callback = resolveCallback(context) ?: resolveCallback(parentFragment)

        if (callback == null) {
            reportError("OnAttach, requires callback!")
            dismiss()
        }
    }
    //endregion

    //region CALLBACK
    private fun notifyTimePicked(timePicker: TimePicker, hour: Int, minute: Int) {
        // Drops the pick unless the picker and its ancestors are visible in a window; hourOfDay
        // arrives as 0 to 23.
        if (timePicker.isShown) {
            callback?.onTimePickerResult(hourOfDay = hour, minute = minute)
        }
    }
    //endregion

    //region PRIVATE FUNS
    private fun createThemedContext(): Context {
        // Holo light dialog theme on legacy devices; otherwise the fragment's own context, which
        // throws if the fragment is detached.
        return if (LegacyDevice.isLegacyDevice()) {
            ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        } else {
            context ?: throw NullPointerException("Context can not be null")
        }
    }

    private fun reportError(errorMessage: String) {
        // Appends the host context class and, when present, the parent fragment class before
        // reporting.
        val extendedErrorMessage = "$errorMessage Context: ${context?.javaClass?.simpleName}."
        val finalErrorMessage = parentFragment?.let {
            "$extendedErrorMessage ParentFrag: ${it.javaClass.simpleName}"
        } ?: extendedErrorMessage

        ErrorReporter.report(RuntimeException(finalErrorMessage))
    }
    //endregion
}
