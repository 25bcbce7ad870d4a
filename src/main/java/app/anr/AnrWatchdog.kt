/*
 * Polls ActivityManager every 500 ms on one background thread for processes in the NOT_RESPONDING
 * state that share this app's uid. For each one it records the main thread's stack trace as an ANR
 * report file, which AnrReporter later sends. start schedules checkAnr, and checkAnr gets the
 * ActivityManager from the Facebook SDK's application context before calling reportAnrs. lastTrace
 * persists between polls, so an unchanged trace is not saved twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * A watchdog that periodically checks whether this process is reported as not responding.
 */
object AnrWatchdog {
  private val uid = Process.myUid()
  private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
  /**
   * Starts as an empty string, so the first real trace is recorded.
   */
  private var lastTrace: String? = ""
  private val watchdogTask = Runnable { checkAnr() }
  private fun checkAnr() {
    if (CrashReporter.isReported(AnrWatchdog::class.java)) {
      return
    }
    try {
      val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      reportAnrs(am)
    } catch (e: Exception) {
      // Ignore
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrWatchdog::class.java)
    }
  }

  @JvmStatic
  fun reportAnrs(manager: ActivityManager?) {
    if (CrashReporter.isReported(AnrWatchdog::class.java)) {
      return
    }
    try {
      if (manager == null) {
        return
      }
      // A null list means no process is in an error state, so the poll ends without saving.
      val processes = manager.processesInErrorState ?: return
      for (process in processes) {
        if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
            process.uid != uid) {
          continue
        }
        val mainThread = Looper.getMainLooper().thread
        val trace = InstrumentUtility.getStackTrace(mainThread)
        // Skips a trace that matches the last saved one, or one that InstrumentUtility does not
        // consider SDK-related.
        if (trace == lastTrace || !InstrumentUtility.isSDKRelatedThread(mainThread)) {
          continue
        }
        lastTrace = trace
        InstrumentData.Builder.build(process.shortMsg, trace).save()
      }
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrWatchdog::class.java)
    }
  }

  @JvmStatic
  fun start() {
    if (CrashReporter.isReported(AnrWatchdog::class.java)) {
      return
    }
    try {
      // The first run has no delay, and later runs come every 500 ms; AnrReporter's started flag
      // keeps this from being scheduled twice through initialize.
      scheduler.scheduleAtFixedRate(watchdogTask, 0, 500, TimeUnit.MILLISECONDS)
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrWatchdog::class.java)
    }
  }
}
