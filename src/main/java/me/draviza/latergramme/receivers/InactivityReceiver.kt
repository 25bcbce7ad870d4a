/*
 * Shows a notification when the app has not been used for six days, and otherwise checks again the
 * next morning. Each broadcast compares the stored last-stop time with now. If the gap is large
 * enough, it flags inactivity, posts a notification that opens MainActivity and cancels its alarm;
 * otherwise it books itself again. scheduleAlarm picks an exact or inexact alarm, and setAlarm
 * stores the PendingIntent that cancelAlarm later uses.
 */
package me.draviza.latergramme.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.receivers.BaseReceiver
import java.util.Calendar
import inactivity.InActivityCheckPref
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory
import prefs.AppPreferences

class InactivityReceiver : BaseReceiver() {
    private var alarmManager: AlarmManager? = null
    /**
     * Taken from the app's preferences in onReceive when nothing assigned it before.
     */
    lateinit var inActivityCheckPrefs: InActivityCheckPref
    private var alarmIntent: PendingIntent? = null
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A value assigned before the broadcast is kept; only an unset property is filled from
        // AppPreferences.
        if (!::inActivityCheckPrefs.isInitialized) inActivityCheckPrefs = AppPreferences.inActivityPreferences(context)
        // A null last-stop counts as 0, so the gap equals the whole current epoch time and the
        // notification is shown.
        val lastActive = inActivityCheckPrefs.lastStop.get()
        val currentTime = System.currentTimeMillis()
        // Six days without activity
        if (currentTime - (lastActive ?: 0L) >= 518400000L) {
            inActivityCheckPrefs.inActivity.set(true)
            val factory = NotificationFactory(context)
            val destination = PendingIntent.getActivity(
                factory, 2900,
                Intent(factory, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val spannedNotification = factory.buildSpannedNotification(
                topLine = context.getString(R.string.in_activity_body),
                secondLine = context.getString(R.string.in_activity_subText),
                pendingIntent = destination
            )
            factory.showNotification(null, 1, spannedNotification)
            cancelAlarm(context)
        } else {
            scheduleAlarm(context)
        }
    }

    fun cancelAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Only an intent stored by setAlarm on this same instance is cancelled; otherwise nothing
        // happens.
        alarmIntent?.let { alarmManager.cancel(it) }
    }

    fun scheduleAlarm(context: Context) {
        // Set the alarm to trigger daily at 8 AM
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need permission, so without it an inexact alarm is set
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager!!.canScheduleExactAlarms()) {
                setAlarm(context, false)
            } else {
                setAlarm(context, true)
            }
        } else {
            setAlarm(context, true)
        }
    }

    fun setAlarm(context: Context, exact: Boolean) {
        val intent = Intent(context, InactivityReceiver::class.java)
        // The same request code and FLAG_UPDATE_CURRENT give an equal PendingIntent each time, so
        // a new booking replaces the earlier one rather than adding a second.
        alarmIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // One day is added, then the clock is set to 08:00:00, so a check at 23:30 on the 4th
        // fires at 08:00 on the 5th. Milliseconds are left as they were.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 8
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        if (exact) {
            alarmManager?.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent)
        } else {
            alarmManager?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent)
        }
    }
}
