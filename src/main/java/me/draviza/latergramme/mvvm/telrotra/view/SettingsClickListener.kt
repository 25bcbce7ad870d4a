/*
 * On click, opens the fragment's media error sheet with the validation error map given at
 * construction.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.view.View
import media.validation.ValidationResult

internal class SettingsClickListener(
    private val fragment: TelroTraFragment,
    private val errors: HashMap<ValidationResult, Int>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showMediaErrorsSheet(errors)
    }
}
