/*
 * Runs action only when no fragment has the tag. It returns the found fragment or Unit.
 */
package app.utils

import androidx.fragment.app.FragmentManager

fun FragmentManager.findFragmentByTagOrRun(tag: String, action: () -> Unit) = findFragmentByTag(tag) ?: action()
