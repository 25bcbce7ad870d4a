/*
 * Turns the Retrofit mark-as-posted call into an RxJava Observable that emits one PostItemResponse
 * and then completes, or signals an error. markAsPosted gets the Observable from
 * createMarkAsPostedObservable, which returns null once the weakly held context has been
 * collected. Otherwise the call is built right away but only enqueued when something subscribes.
 * The callback passes transport failures on as they are, turns non-2xx responses into an
 * ApiException, and turns unreadable error bodies into a ResponseException. The busy flag is set
 * on subscribe and cleared in doFinally, and results are observed on the Android main thread.
 */
package me.draviza.latergramme.mvvm.publish.activities;

import android.content.Context;

import com.ralbelia.android.core.errors.ErrorTypeHelper;
import com.ralbelia.android.core.errors.ErrorTypePicker;
import com.ralbelia.android.core.exceptions.ApiException;
import com.ralbelia.android.core.exceptions.ResponseException;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService;

import java.io.IOException;
import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the mark-as-posted request as an Observable. The context is held weakly so this object
 * does not keep the activity alive.
 */
public class MarkAsPostedApi {

    /**
     * Only the V2ApiService constructor needs this context, so a collected context simply makes
     * markAsPosted return null.
     */
    private WeakReference<Context> contextRef;

    // Set while a mark-as-posted request is subscribed.
    private boolean busy;

    public MarkAsPostedApi(Context context) { contextRef = new WeakReference<>(context); }

    /**
     * Returns null when the context is gone. The Call is created here once per markAsPosted
     * invocation, and the lambda enqueues it only when a subscriber arrives.
     */
    private Observable<PostItemResponse> createMarkAsPostedObservable(int postId) {
        final Context context = getContext();

        if (context == null)
            return null;

        final Call<PostItemResponse> markAsPostedCall = new V2ApiService(context).markAsPosted(postId);
        return Observable.create(emitter -> enqueueMarkAsPosted(markAsPostedCall, emitter));
    }

    private Context getContext() { return contextRef.get(); }

    private void enqueueMarkAsPosted(Call<PostItemResponse> call, final ObservableEmitter<PostItemResponse> emitter) throws Exception {
        call.enqueue(new Callback<PostItemResponse>() {
            @Override
            public void onFailure(Call<PostItemResponse> call, Throwable t) {
                if (!emitter.isDisposed()) {
                    emitter.onError(t);
                }
            }

            @Override
            public void onResponse(Call<PostItemResponse> call, Response<PostItemResponse> response) {
                try {

                    // Success emits the body and then completes, so subscribers see exactly one
                    // item. The emitter from Observable.create drops these emissions if the
                    // subscriber has already disposed.
                    if (response.isSuccessful()) {
                        PostItemResponse postItem = response.body();
                        emitter.onNext(postItem);
                        emitter.onComplete();
                    }
                    else {
                        // The error body text is parsed into an error list, and ErrorTypePicker
                        // chooses the type carried by the ApiException together with the raw
                        // response. Reading the body can throw, and that throw lands in the catch
                        // below.
                        if (!emitter.isDisposed())
                            emitter.onError(new ApiException(new ErrorTypePicker(ErrorTypeHelper.getList(response.errorBody().string())).pick(), response));
                    }
                } catch (IOException | IllegalStateException e) {
                    // Whether the error body could not be read or the response was in an illegal
                    // state, the subscriber still gets the response, wrapped in a
                    // ResponseException.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ResponseException(response));
                    }
                }
            }
        });
    }

    /**
     * The Disposable parameter is there so this method fits the Consumer shape that doOnSubscribe
     * expects.
     */
    private void markBusy(Disposable disposable) throws Exception { busy = true; }

    private void markIdle() throws Exception { busy = false; }

    /**
     * Returns null when the context has been collected, so callers must check for null before
     * subscribing.
     */
    public Observable<PostItemResponse> markAsPosted(int postId) {
        Observable<PostItemResponse> call = createMarkAsPostedObservable(postId);

        if (call == null)
            return null;


        // doFinally runs after completion, after an error or on disposal, so busy goes back to
        // false on every exit path. observeOn delivers onNext and onError on the main thread.
        return call.doOnSubscribe(this::markBusy)
                .doFinally(this::markIdle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
