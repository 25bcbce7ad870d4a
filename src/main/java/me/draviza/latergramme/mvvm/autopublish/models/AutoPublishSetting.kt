/*
 * Declares one integer, sortPriority, that every auto-publish setting type supplies.
 */
package me.draviza.latergramme.mvvm.autopublish.models

interface AutoPublishSetting {
    val sortPriority: Int
}
