/*
 * Turns a read-only LiveData into a writable one by relaying its values through a
 * MediatorLiveData, which only receives source updates while it is observed.
 */
@file:JvmName("DefaultMediaFilterRepositoryKt")

package com.ralbelia.android.core.media.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.toMutableLiveData(): MutableLiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { v -> mediator.value = v }

    return mediator
}
