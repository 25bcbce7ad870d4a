/*
 * Shows a date picker dialog seeded from a Calendar and passes the chosen date to a host callback.
 * The companion showIn calls pick a fragment manager and refuse to show once its state is saved.
 * newInstance stores the calendar in the arguments. On attach the fragment looks for the callback
 * on the activity context and then on the parent fragment, and dismisses itself if neither has
 * one. onCreateDialog builds the dialog from the stored calendar, and its listener forwards a date
 * only while the picker is on screen.
 */
package me.draviza.latergramme.mvvm.sytaro.datetime

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import delegate.ReadWriteDelegate
import me.draviza.latergramme.R
import reporting.ErrorReporter
import util.LegacyDevice
import java.util.Calendar

class DatePickerFragment : DialogFragment() {

    //region CALLBACK
    interface CallbackProvider {
        val datePickerCallback: Callback?
    }

    interface Callback {
        fun onDatePickerResult(year: Int, month: Int, dayOfMonth: Int)
    }

    /**
     * Set in onAttach and read when a date is picked; null means no host supplied one.
     */
    private var callback: Callback? by ReadWriteDelegate()
    //endregion

    //region PROPERTIES
    private var dateSetListener: OnDateSetListener? = OnDateSetListener { datePicker, year, month, dayOfMonth ->
        notifyDatePicked(datePicker, year, month, dayOfMonth)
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
         * The host may be the callback itself or expose one through datePickerCallback; anything else
         * yields null.
         */
        private fun resolveCallback(source: Any?): Callback? {
            return when (source) {
                is Callback -> source
                is CallbackProvider -> source.datePickerCallback
                else -> null
            }
        }

        /**
         * The child manager makes this fragment the dialog's parent fragment, so it can supply the
         * callback in onAttach.
         */
        fun showIn(fragment: Fragment, calendar: Calendar = Calendar.getInstance()) {
            val fragmentManager = fragment.childFragmentManager
            DatePickerFragment.showIn(fragmentManager, calendar)
        }

        fun showIn(activity: FragmentActivity, calendar: Calendar = Calendar.getInstance()) {
            DatePickerFragment.showIn(activity.supportFragmentManager, calendar)
        }

        fun showIn(fragmentManager: FragmentManager, calendar: Calendar = Calendar.getInstance()) {
            // A transaction committed after onSaveInstanceState is rejected by the manager, so
            // this case is reported and no dialog is shown.
            if (fragmentManager.isStateSaved) {
                ErrorReporter.report(RuntimeException("Showing after state saved"))
                return
            }
            val fragment = DatePickerFragment.newInstance(calendar)
            fragment.show(fragmentManager, "DatePickerFragment")
        }

        fun newInstance(calendar: Calendar = Calendar.getInstance()): DatePickerFragment {
            val instance = DatePickerFragment()
            instance.arguments = bundleOf("calendar" to calendar)
            return instance
        }

    }
    //endregion

    //region LIFECYCLE
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = createThemedContext()

        val dateSetListener = dateSetListener

        // Calendar.MONTH is zero-based, like the dialog's month, so a March calendar yields 2 and
        // is passed through unchanged.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        val result = DatePickerDialog(context, dateSetListener, year, month, day)
        configureDialog(result)
        return result
    }

    override fun onDestroyView() {
        // Clears the field, so any dialog built after this point gets no date listener.
        dateSetListener = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity context is checked first, so an activity that implements Callback takes the
        // result even when a parent fragment also offers one.
        callback = resolveCallback(context) ?: resolveCallback(parentFragment)

        if (callback == null) {
            reportError("OnAttach, requires callback!")
            dismiss()
        }
    }
    //endregion

    //region CALLBACK
    private fun notifyDatePicked(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // isShown needs the picker and all its ancestors visible in an attached window, so a date
        // set off screen is dropped; month stays zero-based.
        if (datePicker.isShown) {
            callback?.onDatePickerResult(year, month, day)
        }
    }
    //endregion

    //region PRIVATE FUNS
    private fun configureDialog(dialog: DatePickerDialog) {
        if (LegacyDevice.isLegacyDevice()) {
            dialog.update()
        }
    }

    /**
     * Clears the title, reapplies the stored date and relabels the positive button; passing the
     * dialog as the click listener keeps that button reporting through the date listener.
     */
    private fun DatePickerDialog.update() {
        setTitle("")
        updateDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.next_button_title), this)
    }

    private fun createThemedContext(): Context {
        // Legacy devices wrap the fragment context in the Holo light dialog theme; on other
        // devices a detached fragment throws here.
        return if (LegacyDevice.isLegacyDevice()) {
            ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        } else {
            context ?: throw NullPointerException("Context can not be null")
        }
    }

    private fun reportError(errorMessage: String) {
        // Yields e.g. "OnAttach, requires callback! Context: HostActivity. ParentFrag:
        // HostFragment", without the last part when there is no parent fragment.
        val extendedErrorMessage = "$errorMessage Context: ${context?.javaClass?.simpleName}."
        val finalErrorMessage = parentFragment?.let {
            "$extendedErrorMessage ParentFrag: ${it.javaClass.simpleName}"
        } ?: extendedErrorMessage

        ErrorReporter.report(RuntimeException(finalErrorMessage))
    }
    //endregion
}
