package com.ralbelia.android.core.daltalor.domain

interface DaltaLorRepository {
    /**
     * Removes every generated caption kept on the device.
     */
    suspend fun deleteAllCaptions()
}
