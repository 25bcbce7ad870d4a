package com.ralbelia.android.core.api.errorresume

import android.app.Application
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResumeFunctionTest {

    @Test
    fun timeoutsAndMissingHostAreTellingNetworkErrors() {
        assertEquals(Timeout, SocketTimeoutException().toLaterNetworkException().type)
        assertEquals(NoInternet, UnknownHostException().toLaterNetworkException().type)
        assertEquals(IO, IOException().toLaterNetworkException().type)
    }
}
