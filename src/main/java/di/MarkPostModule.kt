/*
 * Builds the mark-post API from a given Retrofit instance, then wraps that API in MarkPostService.
 */
package di

import com.ralbelia.android.core.api.MarkPostAPI
import com.ralbelia.android.core.services.MarkPostService
import retrofit2.Retrofit

object MarkPostModule {
    
    fun provideMarkPostApi(retrofit: Retrofit): MarkPostAPI {
        return retrofit.create(MarkPostAPI::class.java)
    }
    
    fun provideMarkPostService(markPostAPI: MarkPostAPI): MarkPostService {
        return MarkPostService(markPostAPI)
    }
}
