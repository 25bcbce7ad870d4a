/*
 * Shows a bottom-sheet picker for a post's scheduled date and time, alongside optional best-time
 * slots. It holds the chosen date, time and best-time flag in its own view model, and shares a
 * second view model with its parent fragment. That shared model supplies the account, profile and
 * best-time data. onCreateView seeds the date and time from the arguments, wires the clicks, then
 * registers LiveData observers before loading data, so the fetched results arrive through those
 * observers. Save returns the final date and time to the parent fragment and closes the sheet.
 */
package me.draviza.latergramme.mvvm.bttp.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.instagram.ui.TimeSlotAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.SharedPrefsUtil
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BttpDateTimePickerBinding
import app.utils.setClickableSpan
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.bttp.viewmodel.BttpDateTimePickerViewModel
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraFragmentVM

@AndroidEntryPoint
class BttpDateTimePickerFragment() : Hilt_BttpDateTimePickerFragment() {

    private lateinit var binding: BttpDateTimePickerBinding
    private lateinit var adapter: TimeSlotAdapter
    /**
     * Stays null when the parent is not a TelroTraFragment. Save then sends nothing back but still
     * closes the sheet.
     */
    private var telroTraFragment: TelroTraFragment? = null

    /**
     * Scoped to the parent fragment, so this sheet and its parent work on the same view model
     * instance and its LiveData.
     */
    private val telroTraViewModel: TelroTraFragmentVM by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val bttpViewModel: BttpDateTimePickerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the setup calls below, because they all reach views through binding.
        binding = BttpDateTimePickerBinding.inflate(inflater, container, false)
        // The sheet opens at its full height, so Save shows without dragging the sheet up.
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        applyInitialDateTime()
        setupMainClickListeners()
        setupTipsClickListeners()
        observeViewModels()
        loadData()

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is caught and logged, so attaching does not crash.
            telroTraFragment = parentFragment as TelroTraFragment
        } catch (e: Exception) {
            AppLogger.error("Class Cast Exception")
        }
    }

    // =========================================================================
    // SETUP METHODS
    // =========================================================================

    /**
     * Apply initial date/time from fragment arguments
     */
    private fun applyInitialDateTime() {
        // Null unless all five argument keys are present.
        val initialDateTime = getInitialDateTime()
        val initialDate = initialDateTime?.toLocalDate()
        val initialTime = initialDateTime?.toLocalTime()

        // The time and date are applied separately, so each is set only when the arguments
        // supplied a full date-time.
        initialTime?.let { bttpViewModel.setTime(it) }
        initialDate?.let { bttpViewModel.setDate(it) }
    }

    /**
     * Setup main form click listeners
     */
    private fun setupMainClickListeners() {
        binding.scheduledDate.setOnClickListener {
            // False means only the date changes here. The time keeps its value.
            showDatePicker(false)
        }

        binding.scheduledTime.setOnClickListener {
            showTimePicker()
        }

        binding.scheduledForTime.setOnClickListener {
            // Tapping the combined summary runs the date picker and then the time picker.
            showDatePicker(true)
        }
    }

    /**
     * Setup save button and tips section click listeners
     */
    private fun setupTipsClickListeners() {
        binding.saveButton.setOnClickListener {
            // Nothing is sent while no date-time is set, but the sheet is still dismissed.
            bttpViewModel.dateTime.value?.let { dateTime ->
                telroTraFragment?.onDateTimeSelected(
                    dateTime,
                    bttpViewModel.isBttpEnabled()
                )
            }
            dismiss()
        }

        binding.bttpTipsGotIt.setOnClickListener {
            // Stores both the hide flag and the moment it was set. isBttpSuggestHidden needs both
            // to expire the hide.
            SharedPrefsUtil.setHideBttpSuggest(requireContext())
            SharedPrefsUtil.setHideBttpSuggestTimestamp(
                requireContext(),
                System.currentTimeMillis()
            )
            fadeOutView(binding.bttpTipsGroup)
        }
    }

    /**
     * Observe all ViewModel LiveData
     */
    private fun observeViewModels() {

        // Observe formatted text values
        bttpViewModel.dateText.observe(viewLifecycleOwner) { dateText ->
            if (!dateText.isNullOrEmpty()) {
                binding.dateTv.text = dateText
            }
        }

        bttpViewModel.timeText.observe(viewLifecycleOwner) { timeText ->
            if (!timeText.isNullOrEmpty()) {
                binding.timeTv.text = timeText
            }
        }

        bttpViewModel.dateTimeText.observe(viewLifecycleOwner) { dateTimeText ->
            if (!dateTimeText.isNullOrEmpty()) {
                binding.scheduledForTime.text = dateTimeText
                // The colour reflects the best-time flag at the moment the text arrives. A time
                // picked from a slot gets the highlight colour, and a manually picked time gets
                // the hint colour.
                val colorRes = if (bttpViewModel.isBttpEnabled()) {
                    R.color.hashtag_high
                } else {
                    R.color.color_date_time_hint
                }
                binding.scheduledForTime.setTextColor(
                    binding.root.context.getColor(colorRes)
                )
            }
        }

        // Observe BTTP times
        telroTraViewModel.bestTimesLiveData.observe(viewLifecycleOwner) { bttpTimes ->
            val times = bttpTimes.map { it.startTime }
                .map { it.atZone(ZoneId.systemDefault()).toEpochSecond() }
                .toLongArray()

            // A loaded but empty list hides the slot section. updateTimeList still runs so the
            // upgrade text and adapter are refreshed.
            if (times.isEmpty()){
                binding.bttpTimeGroup.visibility = View.GONE
            }

            updateTimeList(times)
        }

        // Observe social profile (BTTP availability)
        telroTraViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            val account = telroTraViewModel.accountInfoRepository.activeAccount.value
            // A null bttpEnable counts as enabled, and a missing account counts as allowed. The
            // section also needs a date to be chosen.
            binding.bttpGroup.visibility = if (
                profile.bttpEnable != false && (account == null || account.canBttpV2) &&
                bttpViewModel.date.value != null
            ) View.VISIBLE else View.GONE
        }

        // Observe date changes to update tips visibility
        bttpViewModel.date.observe(viewLifecycleOwner) { date ->
            val profile = telroTraViewModel.profileLiveData.value
            // Repeats the profile observer's rule, so the section updates when either the profile
            // or the date changes first.
            val account = telroTraViewModel.accountInfoRepository.activeAccount.value
            binding.bttpGroup.visibility = if (
                date != null && profile?.bttpEnable != false && (account == null || account.canBttpV2)
            ) View.VISIBLE else View.GONE

            // A null list, meaning times not loaded yet, keeps the group visible. A loaded list
            // with no slot on the selected weekday hides it.
            val bestTimes = telroTraViewModel.bestTimesLiveData.value
            binding.bttpTimeGroup.visibility =
                if (bestTimes == null || bestTimes.any {
                        // For example, if every loaded slot falls on Monday and Tuesday is
                        // selected, the slot group is hidden.
                        it.startTime.atZone(ZoneId.systemDefault()).dayOfWeek == date?.dayOfWeek
                    }) View.VISIBLE else View.GONE

            // Update time slot adapter filter
            date?.let {
                // The day filter is applied only while the slot group is shown.
                // Before the best times load there is no slot list to filter yet.
                if (binding.bttpTimeGroup.isVisible && ::adapter.isInitialized) {
                    // The adapter exists only after best times have been received at least once.
                    // The isInitialized check avoids touching it before then.
                    adapter.filterByDayOfWeek(it.dayOfWeek)
                }
            }

            // Update tips visibility
            val visible = date != null
                && telroTraViewModel.booleanLiveData.value != false
                && !isBttpSuggestHidden()

            // fadeInView makes the group visible and fades it in over 250 ms.
            if (visible){
                // The tips appear only with a date chosen, when booleanLiveData is not false, and
                // when the user has not dismissed them within the hide window.
                fadeInView(binding.bttpTipsGroup)
            } else {
                binding.bttpTipsGroup.visibility = View.GONE
            }

        }
    }

    /**
     * Check if BTTP tips should be hidden
     */
    private fun isBttpSuggestHidden(): Boolean {
        val hidden = SharedPrefsUtil.getHideBttpSuggest(requireContext())
        // Without the hide flag, the saved timestamp is ignored.
        if (!hidden) return false

        val timestamp = SharedPrefsUtil.getHideBttpSuggestTimestamp(requireContext())
        val difference = System.currentTimeMillis() - timestamp

        // Show again after 6 days
        return difference < 518400000L
    }

    // =========================================================================
    // UI ACTIONS
    // =========================================================================

    private fun fadeInView(view: View) {
        // Alpha is reset only for a hidden view, so an already visible group does not flash back
        // to transparent on each date change.
        if (!view.isVisible) view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view stays visible once the fade has ended.
                    view.visibility = View.VISIBLE
                }
            })
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * The view is only marked GONE when the animation ends, so it stays in the layout while it
     * fades.
     */
    private fun fadeOutView(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                }
            })
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Show date picker and optionally chain to time picker
     */
    private fun showDatePicker(chainToTimePicker: Boolean) {
        // The picker opens on the view model's current selection.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(bttpViewModel.getSelectedDateMillis())
            .build()

        picker.show(childFragmentManager, "DatePicker")

        // MaterialDatePicker reports its selection as UTC-midnight milliseconds. The value goes
        // through DateTimeUtil and is then read in the system zone to get a local calendar date.
        picker.addOnPositiveButtonClickListener { timeMillis ->
            val date = Instant.ofEpochMilli(
                DateTimeUtil.convertGMTTimeToLocalTime(timeMillis).timeInMillis
            ).atZone(ZoneId.systemDefault()).toLocalDate()

            bttpViewModel.setDate(date)

            if (chainToTimePicker) {
                // The time picker opens only after a date is confirmed, not when the date picker
                // is cancelled.
                showTimePicker()
            }
        }
    }

    /**
     * Show time picker
     */
    private fun showTimePicker() {
        val currentTime = bttpViewModel.getTime()

        // The picker starts at the view model's current time and shows a 12-hour clock.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(currentTime.hour)
            .setMinute(currentTime.minute)
            .build()

        picker.show(childFragmentManager, "Time Picker")

        picker.addOnPositiveButtonClickListener {
            val newTime = LocalTime.of(picker.hour, picker.minute)
            bttpViewModel.setTime(newTime)
            // A manually chosen time no longer counts as a best-time choice. Choosing only a date
            // leaves the flag unchanged.
            bttpViewModel.setBttpEnabled(false)
        }
    }

    /**
     * Update BTTP time slot list
     */
    private fun updateTimeList(times: LongArray) {
        // Show upgrade message if user can't use BTTP v2
        val account = telroTraViewModel.accountInfoRepository.activeAccount.value
        // A missing account shows no upgrade text. Only a loaded account without canBttpV2 shows
        // it.
        if (account != null && !account.canBttpV2) {
            binding.updatePlanText.visibility = View.VISIBLE
            setupUpgradeText(binding.root.context, binding.updatePlanText)
        } else {
            binding.updatePlanText.visibility = View.GONE
        }

        // With no date chosen, -1 never equals a DayOfWeek, so the filtered list is empty and the
        // slot group is hidden.
        val currentDayOfWeek = bttpViewModel.date.value?.dayOfWeek ?: -1

        // Convert to LocalDateTime and filter by selected day of week
        val allDates = times.map { time ->
            Instant.ofEpochSecond(time)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }

        // All slots go to the adapter, but only those on the selected weekday are shown at first.
        // filterByDayOfWeek later changes that subset.
        val filteredDates = allDates.filter { it.dayOfWeek == currentDayOfWeek }

        // Show/hide time section based on available slots
        if (filteredDates.isEmpty()) {
            binding.bttpTimeGroup.visibility = View.GONE
        } else {
            binding.bttpTimeGroup.visibility = View.VISIBLE
        }

        // A new adapter is built on every best-times emission, replacing the one the date observer
        // filters.
        adapter = TimeSlotAdapter(allDates, filteredDates) { selectedDateTime ->
            bttpViewModel.setDate(selectedDateTime.toLocalDate())
            bttpViewModel.setTime(selectedDateTime.toLocalTime())
            bttpViewModel.setBttpEnabled(true)
            // The slot is tracked as epoch milliseconds in the system zone. For example, 09:00
            // local in UTC+2 is tracked as 07:00 UTC.
            bttpViewModel.trackDatePicked(
                selectedDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            )
        }

        binding.rvTimes.adapter = adapter
    }

    // =========================================================================
    // DATA LOADING
    // =========================================================================

    private fun loadData() {
        // The three requests are independent. Their results reach this sheet only through the
        // LiveData observed in observeViewModels.
        telroTraViewModel.accountInfoRepository.refresh()

        telroTraViewModel.fetchBestTimes()

        telroTraViewModel.fetchInstagramProfile()
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    private fun getInitialDateTime(): LocalDateTime? {
        val requiredKeys = setOf("year", "month", "day_of_month", "hour", "minute")
        // Missing arguments or any missing key gives false, so the view model keeps its own
        // default date and time.
        val hasAllArgs = arguments?.keySet()?.containsAll(requiredKeys) ?: false

        return if (hasAllArgs) {
            LocalDateTime.of(
                requireArguments().getInt("year"),
                requireArguments().getInt("month") + 1,
                requireArguments().getInt("day_of_month"),
                requireArguments().getInt("hour"),
                requireArguments().getInt("minute")
            )
        } else {
            null
        }
    }

    private fun setupUpgradeText(context: Context, tvUpdatePlan: TextView) {
        val mainString = context.getString(R.string.date_time_picker_upgrade_plan)
        val learnMore = context.getString(R.string.learn_more)
        // The learn-more text is appended after a space. The clickable span is then applied to
        // that substring within the combined text.
        val text = "$mainString $learnMore"
        val spannable = SpannableString(text)
        val color = context.getColor(R.color.colorPrimary)

        // With no host activity, the span and click handler are not set up.
        val activity = activity ?: return
        // Tapping the coloured learn-more part opens the BTTP upgrade sheet on the activity's
        // fragment manager.
        tvUpdatePlan.setClickableSpan(spannable, learnMore, color) {
            UpgradePlanAlertBottomSheet.show(
                activity.supportFragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.BTTP
            )
        }
    }

}
