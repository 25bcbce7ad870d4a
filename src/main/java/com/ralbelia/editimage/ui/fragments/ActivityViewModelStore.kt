/*
 * Returns a lambda that yields the host activity's ViewModelStore, resolved only when the lambda
 * is invoked.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun Fragment.activityViewModelStore(): () -> ViewModelStore = { requireActivity().viewModelStore }
