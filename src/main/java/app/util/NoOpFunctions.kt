/*
 * Keeps shared lambda instances typed on Any?, which fit any generic signature through parameter
 * contravariance, so callers avoid allocating new lambdas.
 */
package app.util

private val IDENTITY = { it: Any? -> it }

private val ALWAYS_TRUE = { _: Any? -> true }

fun <T> alwaysTrue(): (T) -> Boolean = ALWAYS_TRUE

private val NULL_FUNCTION = { _: Any? -> null }

private val NOOP_FUNCTION1 = { _: Any? -> }

private val NOOP_FUNCTION2 = { _: Any?, _: Any? -> }

private val NOOP_FUNCTION3 = { _: Any?, _: Any?, _: Any? -> }

fun <T1, T2, T3> noopFunction3(): (T1, T2, T3) -> Unit = NOOP_FUNCTION3
