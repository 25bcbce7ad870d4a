package app.analytics

import android.content.Context
import com.segment.analytics.Analytics

/**
 * Factory for Segment analytics instances and event factories.
 */
object AnalyticsFactory {
  /**
   * Creates an instance of the event factory.
   *
   * @param analytics The Segment analytics instance
   * @return A new instance of AnalyticsEventFactory
   */
  fun createEventFactory(analytics: Analytics): AnalyticsEventFactory {
    return AnalyticsEventFactory(analytics)
  }

  /**
   * Returns the Segment analytics instance for the given context.
   *
   * @param context The application context
   * @return The Segment analytics instance
   */
  fun createAnalytics(context: Context): Analytics {
    // Returns the process-wide Segment singleton. Call initAnalytics first so it carries the
    // configured write key.
    return Analytics.with(context)
  }
}
