/*
 * Bridges an HTTP callback to a reactive ValueEmitter. A 2xx response emits its body and
 * completes, and every other outcome ends the stream with an ApiException or the raw failure.
 * onResponse sorts status codes into client, server and unexpected ranges. For 4xx codes other
 * than 429, it parses the error body and resolves it into an ApiError. Nothing is emitted once the
 * emitter is disposed.
 */
package me.draviza.latergramme.network;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import logging.Logger;

import me.ApiError;
import me.ErrorBodyParser;
import me.ErrorResolver;
import me.draviza.latergramme.exceptions.ApiException;

import reactive.ValueEmitter;

public class BasicReactiveCallback<T> implements ApiCallback<T> {

    private final ValueEmitter<T> mEmitter;

    public BasicReactiveCallback(ValueEmitter<T> emitter) {
        this.mEmitter = emitter;
    }

    private boolean isDisposed() {
        return mEmitter.isDisposed();
    }

    @Override
    public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
        // A disposed subscriber no longer takes results, so the response is dropped without
        // emitting anything or parsing the body.
        if (isDisposed()) {
            return;
        }

        int statusCode = response.code();

        if (isSuccessful(statusCode)) {
            mEmitter.onNext(response.body());
            mEmitter.onComplete();
        } else if (isClientError(statusCode)) {
            // A 429 gets a fixed error without reading the body. Other 4xx codes, such as 404, go
            // through ErrorBodyParser and ErrorResolver and keep the response in the exception.
            if (isTooManyRequests(statusCode)) {
                mEmitter.onError(new ApiException(new ApiError(statusCode, 8)));
            } else {
                ErrorResolver errorResolver = new ErrorResolver(ErrorBodyParser.parse(response.errorBody()));
                mEmitter.onError(new ApiException(errorResolver.resolve(statusCode), response));
            }
        } else if (isServerError(statusCode)) {
            // Only 500 and 503 get their own errors; a 502 fails both checks and falls to the last
            // branch.
            if (isInternalServerError(statusCode)) {
                mEmitter.onError(new ApiException(new ApiError(statusCode, 5)));
            } else if (isServerUnavailable(statusCode)) {
                mEmitter.onError(new ApiException(new ApiError(statusCode, 6)));
            } else {
                mEmitter.onError(new ApiException(new ApiError(statusCode, 7)));
            }
        } else {
            // Codes outside the 2xx, 4xx and 5xx ranges, such as 302, are logged before the stream
            // fails.
            Logger.logException(new RuntimeException("Unexpected response " + response));
            mEmitter.onError(new ApiException(new ApiError(statusCode, 1)));
        }
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        if (mEmitter.isDisposed()) {
            return;
        }
        // Transport failures reach the subscriber unchanged, without being wrapped in an
        // ApiException.
        mEmitter.onError(t);
    }

    private boolean isSuccessful(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    private boolean isClientError(int statusCode) {
        return statusCode >= 400 && statusCode < 500;
    }

    private boolean isTooManyRequests(int statusCode) {
        return statusCode == 429;
    }

    private boolean isServerError(int statusCode) {
        return statusCode >= 500 && statusCode < 600;
    }

    private boolean isInternalServerError(int statusCode) {
        return statusCode == 500;
    }

    private boolean isServerUnavailable(int statusCode) {
        return statusCode == 503;
    }

}
