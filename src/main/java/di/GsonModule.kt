/*
 * Hands out the Gson held by the GsonProvider singleton.
 */
package di

import app.network.gson.GsonProvider
import com.google.gson.Gson

object GsonModule {
    
    fun provideGson(): Gson {
        return GsonProvider.getInstance().getGson()
    }
}
