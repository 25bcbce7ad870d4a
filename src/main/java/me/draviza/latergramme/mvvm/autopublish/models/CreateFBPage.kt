package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.a

class CreateFBPage : a() {
    /**
     * Fixed page-creation URL; the class holds no per-instance state.
     */
    val url = "https://m.facebook.com/pages/creation/?ref_type=name"
}
