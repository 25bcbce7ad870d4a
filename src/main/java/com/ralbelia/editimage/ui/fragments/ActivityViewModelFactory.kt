/*
 * Returns a lambda that yields the host activity's default ViewModel factory, resolved only when
 * the lambda is invoked.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun Fragment.activityViewModelFactory(): () -> ViewModelProvider.Factory = { requireActivity().defaultViewModelProviderFactory }
