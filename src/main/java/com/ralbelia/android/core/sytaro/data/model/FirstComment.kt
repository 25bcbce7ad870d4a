/*
 * Observable holder of a comment string; empty() gives one with no text.
 */
package com.ralbelia.android.core.sytaro.data.model

import androidx.databinding.BaseObservable

class FirstComment(val comment: String) : BaseObservable() {
    companion object {
        fun empty(): FirstComment = FirstComment("")
    }
}
