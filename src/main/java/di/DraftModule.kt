/*
 * Supplies the draft repository by delegating to DraftRepository.create().
 */
package di

import com.ralbelia.android.core.sytaro.data.DraftRepository

object DraftModule {
    
    fun provideDraftRepository(): DraftRepository {
        return DraftRepository.create()
    }
}
