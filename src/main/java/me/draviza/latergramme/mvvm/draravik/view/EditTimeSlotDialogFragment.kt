/*
 * Dialog for choosing a weekday and a time of day, used to create, edit or delete a weekly time
 * slot. Callers go through showIn. It checks the value ranges, and createInstance stores the
 * values in the fragment's arguments Bundle. onViewCreated reads these arguments back, fills in
 * the DayOfWeekSelector and TimePicker, and treats an "existing_id" entry as edit mode, which
 * shows the delete button. Save and delete pass the day's ordinal, hour, minute and id to the
 * activity-scoped DraraVikSetupVM and then close the dialog right away. They don't wait for any
 * result.
 */
package me.draviza.latergramme.mvvm.draravik.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.draravik.view.widgets.DayOfWeekSelector
import me.draviza.latergramme.mvvm.draravik.vm.DraraVikSetupVM
import banner.BannerContent
import app.snackbar.SnackbarHelper
import com.ralbelia.android.core.draravik.DayOfWeek

@AndroidEntryPoint(DialogFragment::class)
class EditTimeSlotDialogFragment : Hilt_EditTimeSlotDialogFragment() {
    /**
     * These views are assigned in onViewCreated. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var daySelector: DayOfWeekSelector
    private lateinit var timePicker: TimePicker

    private lateinit var buttonSave: Button
    private lateinit var buttonCancel: Button
    private lateinit var buttonDelete: ImageView

    /**
     * A null value means create mode. Otherwise it holds the id of the slot being edited or
     * deleted.
     */
    private var existingId: Int? = null

    /**
     * Scoped to the host activity, so the opening screen sees the same view model and the requests
     * outlive the dialog.
     */
    private val viewModel: DraraVikSetupVM by activityViewModels()

    /**
     * Reads the picked day and time. If no day is picked, it shows an error and keeps the dialog
     * open. Otherwise it calls create or edit depending on existingId and then closes the dialog.
     */
    private fun saveTimeSlot() {
        val day = daySelector.selectedDayOfWeek
        // Set on every attempt, so an earlier error marker clears once a day is chosen.
        daySelector.errorShowing = (day == null)
        val hour = timePicker.hour
        val minute = timePicker.minute

        // Returning here keeps the dialog open so the user can pick a day.
        if (day == null) {
            SnackbarHelper.showSnackbarInView(
                BannerContent.MessageDialogConfig(resources.getString(R.string.error_time_input), -1),
                timePicker.rootView
            )
            return
        }

        // On Q and later the picker's own input check runs first. Older versions save the values
        // without that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (timePicker.validateInput()) {
                if (existingId == null) {
                    // The day's ordinal position is sent as the weekday number.
                    viewModel.createTimeSlot(day.ordinal, hour, minute)
                } else {
                    // existingId is a mutable property, so Kotlin can't smart-cast it. The !!
                    // asserts the null check just above, and toLong fits the view model's id
                    // parameter.
                    viewModel.editTimeSlot(existingId!!.toLong(), day.ordinal, hour, minute)
                }
                dismiss()
            } else {
                // A failed check shows the same error text and leaves the dialog open.
                SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(resources.getString(R.string.error_time_input), -1),
                    timePicker.rootView
                )
            }
        } else {
            if (existingId == null) {
                viewModel.createTimeSlot(day.ordinal, hour, minute)
            } else {
                viewModel.editTimeSlot(existingId!!.toLong(), day.ordinal, hour, minute)
            }
            dismiss()
        }
    }

    private fun setupListeners() {
        // Selecting a day only shows a short toast with the day's class name.
        daySelector.callback = object : DayOfWeekSelector.Callback {
            override fun onDaySelected(day: DayOfWeek) {
                Toast.makeText(
                    context,
                    "${day::class.java.simpleName} selected",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // These function references match the (View) -> Unit shape of a click listener.
        buttonSave.setOnClickListener(::onSaveClicked)

        buttonCancel.setOnClickListener(::onCancelClicked)

        buttonDelete.setOnClickListener(::onDeleteClicked)
    }

    private fun onSaveClicked(v: View) {
        saveTimeSlot()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * Without an id, a delete request is only logged. The dialog closes either way.
     */
    private fun onDeleteClicked(v: View) {
        if (existingId == null) {
            AppLogger.warn("Missing time slot id")
        } else {
            viewModel.deleteTimeSlot(existingId!!.toLong())
        }

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.DayTimePickerDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment attaches the view itself.
        return inflater.inflate(R.layout.fragment_day_time_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing, every value falls back to 0. getInt also returns 0 for a key
        // that isn't there.
        val defDayOfWeek = arguments?.getInt("default_day") ?: 0
        val defHours = arguments?.getInt("default_hours") ?: 0
        val defMinutes = arguments?.getInt("default_minutes") ?: 0
        // The containsKey check is needed because getInt would return 0 for a missing key, and
        // that would look like a real id 0.
        if (arguments?.containsKey("existing_id") == true)
            existingId = arguments?.getInt("existing_id")

        daySelector = view.findViewById(R.id.day_of_week_selector)
        daySelector.setDayOfWeek(DayOfWeek.fromInt(defDayOfWeek))
        timePicker = view.findViewById(R.id.time_picker)
        timePicker.hour = defHours
        timePicker.minute = defMinutes

        buttonSave = view.findViewById<Button>(R.id.button_save)
        buttonCancel = view.findViewById<Button>(R.id.button_cancel)
        buttonDelete = view.findViewById<ImageView>(R.id.button_delete)

        // The delete button appears only in edit mode.
        buttonDelete.visibility = if (existingId == null) View.GONE else View.VISIBLE

        // Runs last because the listeners use all of the views assigned above.
        setupListeners()
    }

    /**
     * this exists only to setup the correct arguments in creating the eventual EditTimeSlotDialogFragment instance
     */
    companion object {
        /**
         * Puts "existing_id" in only when it is non-null, so onViewCreated can tell create mode
         * from edit mode.
         */
        private fun createInstance(
            defaultDay: Int,
            defaultHours: Int,
            defaultMinutes: Int,
            existingId: Int?
        ): EditTimeSlotDialogFragment {
            val fragment = EditTimeSlotDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("default_day", defaultDay)
                putInt("default_hours", defaultHours)
                putInt("default_minutes", defaultMinutes)
                existingId?.let { putInt("existing_id", it) }
            }
            return fragment
        }

        /**
         * used to pass in default values
         * @throws IllegalArgumentException if a default value is out of range
         * @param default{Day|Hours|Minutes} must be valid initial values
         */
        fun showIn(
            fragmentManager: FragmentManager,
            defaultDay: Int,
            defaultHours: Int,
            defaultMinutes: Int,
            existingId: Int? = null,
        ) {
            // Calling show after the state is saved would throw IllegalStateException on commit,
            // so this logs and returns instead.
            if (fragmentManager.isStateSaved) {
                AppLogger.error(RuntimeException("Showing after state saved"))
                return
            }

            // These checks run only when the state isn't saved. The allowed ranges are day 0–6,
            // hours 0–23 and minutes 0–59. For example, hours = 24 throws
            // IllegalArgumentException.
            require(defaultDay >= 0 && defaultDay < 7)
            require(defaultHours >= 0 && defaultHours < 24)
            require(defaultMinutes >= 0 && defaultMinutes < 60)

            // The fixed tag lets the dialog be found later with findFragmentByTag.
            createInstance(defaultDay, defaultHours, defaultMinutes, existingId)
                .show(fragmentManager, "EditTimeSlotDialogFragment")
        }
    }
}
