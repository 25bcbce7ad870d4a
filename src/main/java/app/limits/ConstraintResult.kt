package app.limits

/**
 * The media validator a profile rule chose for its network.
 */
class ConstraintResult<T>(val validator: T)
