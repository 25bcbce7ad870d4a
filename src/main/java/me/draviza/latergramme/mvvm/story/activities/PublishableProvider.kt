/*
 * Abstracts where a screen gets its optional publishable from.
 */
package me.draviza.latergramme.mvvm.story.activities

import com.ralbelia.android.core.presentables.Publishable

interface PublishableProvider {
    val publishable: Publishable?
}
