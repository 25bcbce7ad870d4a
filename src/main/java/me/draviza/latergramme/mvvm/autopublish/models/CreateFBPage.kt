package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.BaseObservable

/**
 * Observable holder of one fixed Facebook mobile page-creation address.
 */
class CreateFBPage : BaseObservable() {
    val url = "https://m.facebook.com/pages/creation/?ref_type=name"
}
