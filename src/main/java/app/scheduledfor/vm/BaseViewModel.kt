/*
 * Adds no members, so subclasses inherit only plain ViewModel behavior.
 */
package app.scheduledfor.vm

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
