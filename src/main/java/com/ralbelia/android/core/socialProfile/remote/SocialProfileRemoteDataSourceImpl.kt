/*
 * Wraps each SocialProfileApi suspend call so that network and HTTP failures come back as
 * RemoteResult.Error values instead of thrown exceptions. Every method makes exactly one api call
 * and wraps what it returns in RemoteResult.Success. Each method also rethrows
 * CancellationException and sorts any other Throwable through the same ordered when into TimeOut,
 * NoInternet, IOError, HttpError or Other. The only state is the injected api, so the methods are
 * independent and can be called in any order.
 */
package com.ralbelia.android.core.socialProfile.remote

import com.ralbelia.android.core.facebook.FacebookAccessTokenParam
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileListResponse
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileResponse
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class SocialProfileRemoteDataSourceImpl(
    private val api: SocialProfileApi
) : SocialProfileRemoteDataSource {

    /**
     * Wraps the profile in SocialProfileRequest, so its fields are sent nested under the
     * "social_profile" key rather than at the top level of the body.
     */
    override suspend fun addNewSocialProfile(socialProfileRemote: SocialProfileRemote): RemoteResult<SocialProfileResponse> {
        return try {
            val response = api.addNewSocialProfile(SocialProfileRequest(socialProfileRemote))
            RemoteResult.Success(response)
        } catch (t: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating to the caller. Without this
            // branch, the Throwable catch below would turn a cancelled call into an ordinary Error
            // result.
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    // The order of these branches matters: SocketTimeoutException and
                    // UnknownHostException are both IOException subclasses. If they came after the
                    // IOException branch, a timeout would be reported as IOError instead of
                    // TimeOut.
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    // HttpException is not an IOException, so it only gets here after the three
                    // checks above fail. Its status code is copied into HttpError, so a 404
                    // response becomes HttpError(t, code = 404). Any other throwable falls through
                    // to Other.
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    /**
     * The id goes straight to the api call and is not checked first. A rejected id shows up as an
     * HttpError like any other failure.
     */
    override suspend fun getSocialProfile(socialProfileId: Long): RemoteResult<SocialProfileResponse> {
        return try {
            val result = api.getSocialProfile(
                socialProfileId = socialProfileId
            )

            RemoteResult.Success(result)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    /**
     * Takes no parameters. The whole SocialProfileListResponse is returned unchanged inside
     * Success.
     */
    override suspend fun getSocialProfileList(): RemoteResult<SocialProfileListResponse> {
        return try {
            val response = api.getSocialProfileList()
            RemoteResult.Success(response)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    /**
     * Unlike the other per-profile calls, this one returns a SocialProfileListResponse rather than
     * a single SocialProfileResponse, so callers get a list back after a token refresh.
     */
    override suspend fun refreshFacebookToken(
        socialProfileId: Long,
        facebookToken: FacebookAccessTokenParam
    ): RemoteResult<SocialProfileListResponse> {
        return try {
            val response = api.refreshFacebookToken(
                socialProfileId = socialProfileId,
                facebookToken = facebookToken
            )
            RemoteResult.Success(response)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    /**
     * Same contract as getSocialProfile: one profile id in, and a single SocialProfileResponse out
     * on success.
     */
    override suspend fun refreshSocialProfile(socialProfileId: Long): RemoteResult<SocialProfileResponse> {
        return try {
            val response = api.refreshSocialProfile(
                socialProfileId = socialProfileId
            )
            RemoteResult.Success(response)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    override suspend fun removeProfile(socialProfileId: Long): RemoteResult<Unit> {
        return try {
            // The api call's return value is discarded. Success(Unit) only means the call returned
            // without throwing.
            api.removeSocialProfile(socialProfileId)
            RemoteResult.Success(Unit)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    override suspend fun updateFacebookPageToken(
        socialProfileId: Long,
        facebookToken: String
    ): RemoteResult<SocialProfileResponse> {
        // The token is nested as facebookPageProfile.facebookToken. This request is built before
        // the try, so only failures from the API call below are mapped to Error.
        val request = FacebookPageTokenUpdateRequest(
            facebookPageProfile = FacebookPageTokenUpdateRequest.FacebookPageProfile(
                facebookToken = facebookToken,
            )
        )

        // Only the api call sits inside this try, so the error mapping covers failures of that
        // call alone.
        return try {
            val response = api.updateFacebookPageToken(
                socialProfileId = socialProfileId,
                facebookPageTokenUpdateRequest = request
            )
            RemoteResult.Success(response)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }

    override suspend fun updateLinkinBio(
        socialProfileId: Long,
        linkinBioSetupReqBody: LinkinBioSetupReqBody
    ): RemoteResult<SocialProfileResponse> {
        return try {
            // The request body is passed through unchanged, and the api's response is wrapped
            // directly in Success without a local variable.
            RemoteResult.Success(api.updateLinkinBio(socialProfileId, linkinBioSetupReqBody))
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            RemoteResult.Error(
                when {
                    t is SocketTimeoutException -> TimeOut(t)
                    t is UnknownHostException -> NoInternet(t)
                    t is IOException -> IOError(t)
                    t is HttpException -> HttpError(t, code = t.code())
                    else -> Other(t)
                }
            )
        }
    }
}
