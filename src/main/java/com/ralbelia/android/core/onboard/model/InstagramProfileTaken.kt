/*
 * A BaseObservable subclass that adds no fields or methods.
 */
package com.ralbelia.android.core.onboard.model

import androidx.databinding.BaseObservable

class InstagramProfileTaken: BaseObservable()
