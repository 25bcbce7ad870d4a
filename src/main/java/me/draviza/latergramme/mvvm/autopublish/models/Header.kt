/*
 * Section header row for the auto-publish settings list, placed by its sortPriority.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.BaseObservable

data class Header (
    val profileType : String = "",
    val description : String = "",
    override val sortPriority: Int
    ): BaseObservable(), AutoPublishSetting
