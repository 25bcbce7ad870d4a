/*
 * Wraps a PostBlocker so a blocked draft travels as a DraftPostError.
 */
package com.ralbelia.android.core.sytaro.data

class PostClientBug(val blocker: PostBlocker): DraftPostError()
