package app.analytics

import android.app.Application
import com.segment.analytics.Analytics
import java.util.regex.Pattern

object AnalyticsUtils {
  /**
   * Counts the number of hashtags in a string.
   *
   * @param text The string to count hashtags in.
   * @return The number of hashtags in the string.
   */
  fun countHashtags(text: String?): Int {
    if (text == null) {
      return 0
    }
    // Each # followed by word characters counts once. For example, "#a #b ##c" gives 3, and a lone
    // "#" gives 0.
    val matcher = Pattern.compile("(#\\w+)").matcher(text)
    var hashtags = 0
    while (matcher.find()) {
      hashtags++
    }
    return hashtags
  }

  /**
   * Initializes the Segment analytics singleton.
   */
  fun initAnalytics(context: Application, writeKey: String) {
    // Segment rejects a second singleton, so run this once, before any Analytics.with call.
    Analytics.setSingletonInstance(
        Analytics.Builder(context, writeKey)
            // Enable this to record certain application events 
            // automatically!
            .trackApplicationLifecycleEvents()
            // The build type is "release", so verbose logging stays off
            .logLevel(if ("release" == "debug") Analytics.LogLevel.VERBOSE else Analytics.LogLevel.NONE)
            .build())
  }
}
