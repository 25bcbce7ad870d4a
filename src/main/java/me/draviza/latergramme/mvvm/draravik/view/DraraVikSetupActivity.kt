/*
 * Lets the user list, add, edit and delete weekly time slots, with the view model owning the data
 * and this activity reacting to its LiveData. onCreate builds the binding, toolbar, list and
 * observers before asking the view model to fetch. Tapping the add button or a list item opens a
 * day-choice dialog and then a 12-hour time picker, whose result becomes a create or edit call.
 * The toolbar save item is visible only while the dirty flag is true. A null error finishes the
 * screen with an OK result, and network errors offer a retry of the failed fetch or save.
 */
package me.draviza.latergramme.mvvm.draravik.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.get
import banner.BannerContent
import app.snackbar.SnackbarHelper
import app.binding.ActivityDraraVikSetupBinding
import app.binding.DialogDraraVikSelectDayBinding
import app.draravik.TimeSlotAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.draravik.AMorPM
import com.ralbelia.android.core.draravik.DayOfWeek
import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.draravik.vm.DraraVikSetupVM

@AndroidEntryPoint
class DraraVikSetupActivity : Hilt_DraraVikSetupActivity(),
    TimeSlotAdapter.OnTimeSlotClickListener {

    private lateinit var adapter: TimeSlotAdapter
    private val viewModel: DraraVikSetupVM by viewModels()
    private lateinit var viewBinding: ActivityDraraVikSetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDraraVikSetupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar()

        // The adapter must be assigned here before the observers that call submitList can run,
        // since it is lateinit.
        setupRecyclerView()

        setupVMObservers()

        viewBinding.addTimeSlotButton.setOnClickListener { addTimeSlot() }

        viewModel.fetchTimeSlotList()
    }

    private fun setupRecyclerView() {
        adapter = TimeSlotAdapter(this)
        viewBinding.draraVikRecyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { finish() }
        // Returning false leaves the menu click unconsumed; saving is the only action taken for
        // any item.
        viewBinding.toolbar.setOnMenuItemClickListener {
            viewModel.saveChanges()
            false
        }
    }

    private fun setupVMObservers() {
        // Shared by the retry banners: it compares the current state with the fetch-failed and
        // save-failed states to choose what to repeat; any other state does nothing.
        val listener = View.OnClickListener {
            val currentState = viewModel.getCurrentState()

            when {
                currentState == viewModel.getStateFetchFailed() -> viewModel.fetchTimeSlotList()
                currentState == viewModel.getStateSaveFailed() -> viewModel.saveChanges()
            }
        }

        viewModel.getTimeSlotList().observe(this) { list ->
            list?.let {
                // The list is shown sorted by day, whatever order the view model holds it in.
                adapter.submitList(it.sortedWith(compareBy(TimeSlot::day)))

                // After a change reported by the view model, every row is rebound and the flag is
                // cleared so this happens once per change.
                if (viewModel.isChanged()) {
                    adapter.notifyDataSetChanged()
                    viewModel.clearChanged()
                }
            }
        }

        viewModel.getDirtyFlag().observe(this) { dirty ->
            dirty?.let {
                when {
                    // Menu item 0 is the save action.
                    it -> viewBinding.toolbar.menu.getItem(0).isVisible = true
                    !it -> viewBinding.toolbar.menu.getItem(0).isVisible = false
                }
            }
        }

        viewModel.getError().observe(this) { error ->
            when (error) {
                // A null error is treated as success: the caller gets RESULT_OK with the confirm
                // extra set to true.
                null -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("quick_schedule_confirm", true)
                    setResult(RESULT_OK, resultIntent)

                    finish()
                }

                is TimeOut, is NoInternet -> SnackbarHelper.showSnackbarInView(
                    BannerContent.ActionBanner(
                        message = getString(error.messageResId),
                        actionLabel = "Retry",
                        onAction = listener
                    ),
                    viewBinding.root
                )
                else -> SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(error.messageResId)),
                    viewBinding.root
                )
            }
        }

        viewModel.getLoading().observe(this) { loading ->
            loading?.let {
                when {
                    it -> viewBinding.draraVikProgress.root.visibility = View.VISIBLE
                    !it -> viewBinding.draraVikProgress.root.visibility = View.GONE
                }
            }
        }

        viewModel.getSelectedSlot().observe(this) { slot ->
            slot?.let {
                // A selected slot here means a duplicate; its day, hour, minute and AM/PM fill the
                // duplicate message.
                SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(
                        message = String.format(
                            getString(R.string.duplicate_time_slot),
                            slot.dayOfWeek,
                            slot.hour,
                            slot.minute,
                            slot.amPm
                        )
                    ),
                    viewBinding.root
                )

                // Clearing it stops the same warning from showing again when LiveData redelivers
                // its last value.
                viewModel.clearSelectedSlot()
            }
        }
    }

    /**
     * With all arguments null the dialogs create a new slot; with values from an existing slot
     * they prefill and edit it.
     */
    private fun addTimeSlot(
        id: Long? = null,
        day: Int? = null,
        hour: Int? = null,
        minute: Int? = null,
        amOrPm: Int? = null
    ) {
        // -1 means no day chosen yet; it is a var because the radio listener below updates it.
        var day = day ?: -1
        // Converts the stored 12-hour values to the picker's 24-hour hour: PM 3 gives 15, PM 12
        // stays 12, a non-PM 12 gives 0, other hours pass unchanged, and null stays null so the
        // picker falls back to the current time.
        val hour =
            when {
                hour != null && amOrPm == AMorPM.PM.ordinal -> if (hour < 12) hour + 12 else hour
                hour != null && hour == 12 -> 0
                else -> hour
            }

        val dayDialog =
            MaterialAlertDialogBuilder(this, R.style.DraraVikMaterialAlertDialog)
        val dialogBinding =
            DialogDraraVikSelectDayBinding.inflate(LayoutInflater.from(this))

        dayDialog.setView(dialogBinding.root)
        dayDialog.setCancelable(false)
        val alert = dayDialog.create()

        when {
            // For an existing slot the radio button at the day index is checked, Next is enabled
            // and Delete is shown; a new slot keeps Next as the layout defines it until a day is
            // picked.
            day >= 0 -> {
                (dialogBinding.dayRadioGroup[day] as RadioButton).isChecked = true
                dialogBinding.selectedDayTextView.text = DayOfWeek.fromInt(day).toString()
                dialogBinding.nextButton.isEnabled = true
                dialogBinding.nextButton.setTextColor(ContextCompat.getColor(this, R.color.blue_800))
                dialogBinding.deleteButton.visibility = View.VISIBLE
            }
        }

        alert.show()

        dialogBinding.deleteButton.setOnClickListener {
            // Delete does nothing without an id.
            if (id != null) {
                viewModel.deleteTimeSlot(id)
                alert.dismiss()
            }
        }

        dialogBinding.dayRadioGroup.setOnCheckedChangeListener { group, _ ->
            day =
                group.indexOfChild(group.findViewById<RadioButton>(group.checkedRadioButtonId))

            dialogBinding.selectedDayTextView.text = DayOfWeek.fromInt(day).toString()

            dialogBinding.nextButton.isEnabled = true
            dialogBinding.nextButton.setTextColor(ContextCompat.getColor(this, R.color.blue_800))
        }

        dialogBinding.cancelButton.setOnClickListener {
            alert.dismiss()
        }

        dialogBinding.nextButton.setOnClickListener {
            // The day dialog closes before the time picker opens, prefilled with the slot's time
            // or the current time.
            alert.dismiss()

            val now = LocalTime.now()
            val picker = MaterialTimePicker.Builder()
                .setTheme(R.style.DraraVikTimePicker)
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(hour ?: now.hour)
                .setMinute(minute ?: now.minute)
                .build()

            picker.show(supportFragmentManager, "Time Picker")
            picker.addOnPositiveButtonClickListener {
                when (id) {
                    // An id of null or 0 creates a slot; any other id edits that slot with the
                    // picker's hour and minute.
                    null, 0L -> {
                        viewModel.createTimeSlot(
                            day,
                            picker.hour,
                            picker.minute
                        )
                    }
                    else -> viewModel.editTimeSlot(
                        id,
                        day,
                        picker.hour,
                        picker.minute
                    )
                }
            }
        }
    }

    /**
     * Converts the slot's fields for addTimeSlot: minute to Int and the AM/PM string to its AMorPM
     * ordinal.
     */
    override fun onItemClickListener(timeSlot: TimeSlot) {
        addTimeSlot(
            timeSlot.id,
            timeSlot.day,
            timeSlot.hour,
            timeSlot.minute.toInt(),
            AMorPM.fromString(timeSlot.amPm).ordinal
        )
    }
}
