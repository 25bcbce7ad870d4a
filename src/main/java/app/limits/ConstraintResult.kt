package app.limits

import app.media.limits.MediaLimitValidator

/**
 * The media validator a profile rule chose for its network.
 */
class ConstraintResult<T : MediaLimitValidator>(val validator: T)
