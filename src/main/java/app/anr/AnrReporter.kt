/*
 * Sends saved ANR report files through the Facebook SDK's InstrumentUtility, at most five per
 * request, and deletes them only after a successful response. initialize runs its body once per
 * process: it sends pending reports if the SDK is initialized, then starts AnrWatchdog, which
 * writes new report files. Each method returns at once after CrashReporter has reported this
 * class, and hands any Throwable to CrashReporter.
 */
package app.anr

import app.crash.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
  /**
   * getAndSet in initialize flips this flag, so a second call returns before sending or starting
   * the watchdog again.
   */
  private val started = AtomicBoolean(false)

  @Synchronized
  @JvmStatic
  fun initialize() {
    if (CrashReporter.isReported(AnrReporter::class.java)) {
      return
    }
    try {
      if (started.getAndSet(true)) {
        return
      }
      // Reports from earlier runs are sent only if the SDK is ready, but the watchdog starts
      // either way.
      if (FacebookSdk.isInitialized()) {
        sendReports()
      }
      AnrWatchdog.start()
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrReporter::class.java)
    }
  }

  @JvmStatic
  fun sendReports() {
    if (CrashReporter.isReported(AnrReporter::class.java)) {
      return
    }
    try {
      if (Utility.isDataProcessingRestricted) {
        return
      }
      // Invalid files are dropped, and the rest are sorted with compareTo; a comparison that
      // throws counts as equal.
      val terms = InstrumentUtility.listAnrReportFiles()
          .map { file -> InstrumentData.Builder.load(file) }
          .filter { it.isValid }
          .sortedWith { report1, report2 ->
            if (CrashReporter.isReported(AnrReporter::class.java)) {
              return@sortedWith 0
            }
            try {
              return@sortedWith report1.compareTo(report2)
            } catch (t: Throwable) {
              CrashReporter.reportCrash(t, AnrReporter::class.java)
            }
            0
          }
      val data = JSONArray()
      // At most five reports are sent per request
      for (i in 0 until minOf(terms.size, 5)) {
        data.put(terms[i])
      }
      // The callback receives the same first five reports that went into data, so only those can
      // be cleared.
      InstrumentUtility.sendReports("anr_reports", data) { handleResponse(terms.take(5), it) }
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrReporter::class.java)
    }
  }

  private fun handleResponse(validReports: List<InstrumentData>, response: GraphResponse) {
    if (CrashReporter.isReported(AnrReporter::class.java)) {
      return
    }
    try {
      try {
        // Reports are deleted only when error is null and jsonObject holds success true. A missing or
        // non-boolean field throws JSONException, which is ignored, so the files stay for a later
        // send.
        if (response.error == null) {
          // A null jsonObject gives null, which does not equal true, so nothing is deleted.
          val success = response.jsonObject?.getBoolean("success") == true
          if (success) {
            for (report in validReports) {
              report.clear()
            }
          }
        }
      } catch (e: JSONException) {
        // Ignore
      }
    } catch (t: Throwable) {
      CrashReporter.reportCrash(t, AnrReporter::class.java)
    }
  }
}
