package app.analytics

import com.segment.analytics.Analytics

/**
 * Base class for analytics trackers, holding the analytics instance they use.
 */
abstract class BaseAnalyticsTracker(
  protected val analytics: Analytics
)
