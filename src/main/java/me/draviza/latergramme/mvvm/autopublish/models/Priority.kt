/*
 * Fixed sortPriority values for settings rows, with business entries numbered before non-business
 * ones.
 */
package me.draviza.latergramme.mvvm.autopublish.models

enum class Priority(val value: Int) {
    BUSINESS_HEADER(0),
    BUSINESS_PROFILE(1),
    NON_BUSINESS_HEADER(2),
    NON_BUSINESS_PROFILE(3),
}
