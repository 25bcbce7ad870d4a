package tokens

import com.ralbelia.android.core.api.errorresume.Unauthorized
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import io.reactivex.Observable
import retrofit2.HttpException
import retry.RetryService

/**
 * When a request through the Instagram proxy is refused as unauthorized, asks the server for a
 * new proxy token, hands it to [onToken] and runs the request again once. Other errors pass.
 */
abstract class TokenCallback(private val service: V2ObservableService) : RetryService() {

    abstract fun onToken(token: String)

    override fun retryAfter(error: Throwable): Observable<*> {
        if (error !is HttpException || error.code() != Unauthorized.httpCode) {
            return Observable.error<Any>(error)
        }
        return service.authInstagramProxy().map { response ->
            val token = response.body()?.token ?: throw error
            onToken(token)
            token
        }
    }
}
