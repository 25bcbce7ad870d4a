/*
 * Adapts Retrofit's callback into events on an RxJava ObservableEmitter, so that one HTTP call
 * becomes a stream that either emits the body and completes or fails once. Transport failures are
 * passed on unchanged. Responses are sorted by status range, and every non-2xx status becomes an
 * ApiException. Both callbacks check disposal first, so a subscriber that has gone away receives
 * nothing.
 */
package com.ralbelia.android.core.network.legacy.network;

import com.ralbelia.android.core.errors.DisplayableError;
import com.ralbelia.android.core.errors.ErrorTypeHelper;
import com.ralbelia.android.core.errors.ErrorTypePicker;
import com.ralbelia.android.core.exceptions.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.ObservableEmitter;

import timber.log.Timber;

public class BasicReactiveCallback<T> implements Callback<T> {
    /**
     * Owned by the subscription that created this callback; it receives at most one terminal event
     * per response.
     */
    private final ObservableEmitter<T> mEmitter;

    public BasicReactiveCallback(ObservableEmitter<T> emitter) {
        mEmitter = emitter;
    }

    private boolean isDisposed() {
        return mEmitter.isDisposed();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // If this subscription was cancelled before we got a response, don't propagate the error
        if (mEmitter.isDisposed()) return;

        mEmitter.onError(t);
    }

    /**
     * Maps the HTTP status of the response to emitter events.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Same guard as in onFailure, so a response that arrives after the subscriber disposed is
        // dropped without emitting.
        if (isDisposed()) return;

        int code = response.code();

        // The range checks run in order and do not overlap, so each status takes exactly one
        // branch; for example 429 is reached only inside the 4xx branch.
        if (isSuccessful(code)) {
            // HTTP 2xx
            T body = response.body();
            if (body != null) {
                mEmitter.onNext(body);
            }
            // At most one item (none when the body is empty), then completion.
            mEmitter.onComplete();
        } else if (isClientError(code)) {
            // HTTP 4xx
            if (isTooManyRequests(code)) {
                // A 429 gets a fixed DisplayableError without reading the error body, and the
                // response is not attached to the exception.
                mEmitter.onError(new ApiException(new DisplayableError(code, 8)));
            } else {
                // Any other 4xx status has its error body parsed into a list, and ErrorTypePicker
                // chooses an error for the code; the raw response goes into the exception for
                // callers that need it.
                ErrorTypePicker errorPicker = new ErrorTypePicker(ErrorTypeHelper.getList(response.errorBody()));
                mEmitter.onError(new ApiException(errorPicker.pick(code), response));
            }
        } else if (isServerError(code)) {
            // HTTP 5xx
            if (isInternalServerError(code)) {
                mEmitter.onError(new ApiException(new DisplayableError(code, 5)));
            } else if (isServerUnavailable(code)) {
                mEmitter.onError(new ApiException(new DisplayableError(code, 6)));
            } else {
                // Any other HTTP 5xx
                mEmitter.onError(new ApiException(new DisplayableError(code, 7)));
            }
        } else {
            // Codes outside 2xx, 4xx and 5xx, such as a 304 or a 1xx, are logged as unexpected and
            // still end the stream with an error.
            Timber.e(new RuntimeException("Unexpected response " + response));
            mEmitter.onError(new ApiException(new DisplayableError(code, 1)));
        }
    }

    private boolean isSuccessful(int code) {
        // Half-open range: 200 and 299 count as success, 300 does not.
        return code >= 200 && code < 300;
    }

    private boolean isClientError(int code) {
        return code >= 400 && code < 500;
    }

    private boolean isTooManyRequests(int code) {
        return code == 429;
    }

    private boolean isServerError(int code) {
        return code >= 500 && code < 600;
    }

    private boolean isInternalServerError(int code) {
        return code == 500;
    }

    private boolean isServerUnavailable(int code) {
        return code == 503;
    }
}
