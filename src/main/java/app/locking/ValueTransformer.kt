/*
 * Names a one-argument function type from P to R.
 */
package app.locking

interface ValueTransformer<P, R> : (P) -> R
