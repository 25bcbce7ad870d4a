/*
 * Supplies a fragment's navigation arguments on demand, failing when the fragment has no arguments
 * set.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    )
}
