/*
 * Calls saveImage once per emission, and collection pauses below minActiveState and resumes when
 * the lifecycle climbs back.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun DrawingFragment.collectSave(flow: Flow<Unit>, minActiveState: Lifecycle.State) {
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            saveImage()
        }
    }
}
