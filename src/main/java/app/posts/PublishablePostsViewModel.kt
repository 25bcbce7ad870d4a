/*
 * Holds the post list and preview screen state as LiveData, fed by Rx streams that callers pass
 * in. loadScheduledPosts keeps the latest combined posted/scheduled response that passes the
 * thumbnail filter. When that stream completes, it flags posts without usable images, sorts the
 * scheduled posts and posts a MultiSectionPostListAdapter to listState. loadCombinedPosts expects
 * exactly one item, which becomes a SectionedPostsImpl on previewState, or its error goes to
 * authErrorEvent or errorMessage. Both loads share one CompositeDisposable, and nothing is
 * published while socialProfile holds null.
 */
package app.posts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.postlist.CombinedPostListAdapter
import app.postlist.MultiSectionPostListAdapter
import app.postlist.PostListAdapter
import app.postlist.SectionedPostsImpl
import retry.RetryService
import app.rx.RetryWithBackoff
import app.sections.TaggedSection
import app.utils.Event
import com.ralbelia.android.core.api.errorresume.BadRequest
import com.ralbelia.android.core.api.errorresume.ErrorResumeFunction
import com.ralbelia.android.core.api.errorresume.Forbidden
import com.ralbelia.android.core.api.errorresume.LaterClientError
import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import com.ralbelia.android.core.api.errorresume.Unauthorized
import com.ralbelia.android.core.comparators.ComparatorHelper
import com.ralbelia.android.core.draft.model.DraftPostListParam
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinePostedScheduledInterface
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A view model that process fetched post data, for both viewing content on post list
 * and viewing previews
 */
class PublishablePostsViewModel(
        private val rxScheduler: RxScheduler,
        _socialProfile: SocialProfile?
) : ViewModel() {

    /**
     * Builds instances for a given profile; createFactory hands it to the ViewModelProvider
     * machinery.
     */
    interface AssistedFactory {
        fun create(socialProfile: SocialProfile?): PublishablePostsViewModel
    }

    companion object {
        /**
         * The result is cast to T without looking at modelClass, so this factory is meant only for
         * requests of PublishablePostsViewModel; the profile captured here reaches the
         * constructor.
         */
        fun createFactory(
                assistedFactory: AssistedFactory,
                socialProfile: SocialProfile?) : ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {

                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(socialProfile = socialProfile) as T
                }
            }
        }
    }

    /**
     * Tells MultiSectionPostListAdapter which section to show; publishListState reads it and falls
     * back to SCHEDULED when none has been set.
     */
    enum class PostsListType {
        DRAFT,
        SCHEDULED,
        PUBLISHED
    }

    // MutableLiveData is a writable version of the LiveData object, it will be used here to
    // temporary store information
    val socialProfile = MutableLiveData(_socialProfile)

    /**
     * Set through postValue by setLoading: true when a load starts, false on completion, success
     * or a handled error.
     */
    val loading = MutableLiveData<Boolean>()
    val listState = MutableLiveData<PostListAdapter>()
    val previewState = MutableLiveData<CombinedPostListAdapter>()
    /**
     * Fires only from the preview load, for LaterClientError whose type is Unauthorized,
     * BadRequest or Forbidden.
     */
    val authErrorEvent = MutableLiveData<Event<Boolean>>()

    // To handle click event
    val postSelection = MutableLiveData<Event<Publishable>>()

    /**
     * Carries the throwable's message, or an empty string when the message is null.
     */
    val errorMessage = MutableLiveData<Event<String>>()

    private val _postsListType = MutableLiveData<PostsListType>()

    // Exposed live data, fragment can listen to but can't modify
    val exposedPostsListType: LiveData<PostsListType> = _postsListType
    // Latest combined response received by the scheduled posts observer
    private var combinedScheduledResponse: CombinePostedScheduledInterface? = null

    // Observer for the combined posted/scheduled response
    private fun scheduledObserver(): DisposableObserver<CombinePostedScheduledInterface> {
        // A new observer is built for each load, because a DisposableObserver can be subscribed
        // only once.
        return object : DisposableObserver<CombinePostedScheduledInterface>() {
            override fun onNext(response: CombinePostedScheduledInterface) {
                // keep the latest response until the stream completes
                combinedScheduledResponse = response
            }

            /**
             * Runs only when the upstream completes, so the list is published once per load, from
             * the last response seen.
             */
            override fun onComplete() {
                setLoading(false)

                // mark posts that don't have any usable images as finished retrying
                combinedScheduledResponse?.scheduledResponseBody?.posts?.forEach { publishable ->
                    if (!publishable.hasAnyUsableImage()) {
                        // Flags posts that lack any usable image as done retrying.
                        publishable.finishedRetrying = true
                    }
                }

                // Sorted by scheduled time before publishListState builds the adapter, so the
                // adapter receives ordered posts.
                combinedScheduledResponse?.scheduledResponseBody?.initPostsWithSort(
                        ComparatorHelper.POST_LIST_BY_SCHEDULED_TIME
                )

                publishListState(combinedScheduledResponse)
            }

            override fun onError(e: Throwable) {
                // After disposal, such as from onCleared, errors are dropped and loading is left
                // as it was.
                if (this.isDisposed) {
                    return
                }

                errorMessage.postValue(Event(e.message.orEmpty()))

                setLoading(false)
            }
        }
    }

    // Observer for the combined posts used by the preview
    private fun combinedPostsObserver(): DisposableSingleObserver<CombinedPostsInterface> {
        return object : DisposableSingleObserver<CombinedPostsInterface>() {
            override fun onSuccess(response: CombinedPostsInterface) {
                publishPreviewState(response)
                setLoading(false)
            }

            override fun onError(e: Throwable) {
                if (this.isDisposed) {
                    return
                }

                // unauthorized, bad request and forbidden client errors raise an auth error event
                val isUnauthorized = e is LaterClientError &&
                        (e.type is Unauthorized || e.type is BadRequest || e.type is Forbidden)

                // Any other error posts no event, but loading is still cleared below.
                when {
                    isUnauthorized -> authErrorEvent.postValue(Event(true))
                    e is LaterNetworkException -> errorMessage.postValue(Event(e.message.orEmpty()))
                }

                setLoading(false)
            }
        }
    }

    /**
     * Used by filter in loadScheduledPosts: a response whose scheduled body has no images for
     * thumbnails is dropped and never stored.
     */
    private val isThumbnailReady: (CombinePostedScheduledInterface) -> Boolean ={
            response -> response.hasThumbnailImages()
    }

    private fun CombinePostedScheduledInterface.hasThumbnailImages() =
            this.scheduledResponseBody.hasImagesForThumbnails()

    /**
     * Created lazily and replaced once disposed, through getDisposables.
     */
    private var disposables: CompositeDisposable? = null


    // reuse the current disposables unless they are missing or already disposed
    private fun getDisposables(): CompositeDisposable {
        // Adding to a disposed CompositeDisposable would dispose the new subscription at once, so
        // a fresh container is made after onCleared.
        disposables = disposables?.takeIf { !it.isDisposed } ?: CompositeDisposable()
        return disposables!!
    }

    // publish the list state built from the combined response
    private fun publishListState(cpsi: CombinePostedScheduledInterface?) {
        cpsi ?: return
        // Without a profile, the response is dropped silently and listState keeps its old value.
        val sp = socialProfile.value ?: return

        cpsi.run {
            listState.postValue(MultiSectionPostListAdapter(
                    scheduledResponse = scheduledResponseBody,
                    postedResponse = postedResponseBody,
                    draftedResponse = draftPostsResponseBody,
                    socialProfile = sp,
                    postsListType = _postsListType.value ?: PostsListType.SCHEDULED
            ))
        }
    }

    /**
     * Wraps the preview response in one section tagged index 0.
     */
    private fun publishPreviewState(cpi: CombinedPostsInterface) {
        val sections: List<TaggedSection> = listOf(
            TaggedSection(0, "schedule_in_preview")
        )
        val sp = socialProfile.value ?: return

        // Uses setValue, not postValue, so it relies on onSuccess being delivered through
        // rxScheduler.mainThread.
        previewState.value = cpi.run {
            SectionedPostsImpl(
                    postsResponse = postsResponseBody,
                    socialProfile = sp, sections = sections,
                    previewPosts = previewInstagramResponseBody
                )
        }
    }

    // emits the selected post as an event
    fun selectPost(post: Publishable) {
        // Uses setValue, so callers must be on the main thread.
        postSelection.value = Event(post)
    }

    /**
     * Errors go through ErrorResumeFunction before RetryWithBackoff decides whether to
     * resubscribe. The thumbnail filter sits after the retry, so responses it drops do not trigger
     * a retry.
     */
    fun loadScheduledPosts(observable: Observable<CombinePostedScheduledInterface>) {
        // mark loading
        setLoading(true)
        getDisposables().add(
                observable
                        .subscribeOn(rxScheduler.newThread)
                        .observeOn(rxScheduler.mainThread)
                        .onErrorResumeNext(ErrorResumeFunction())
                        .retryWhen(RetryWithBackoff())
                        .filter(isThumbnailReady)
                        .subscribeWith(scheduledObserver())
        )
    }

    /**
     * Here retryService sees raw errors before ErrorResumeFunction runs. singleOrError turns an
     * empty stream, or one with more than one item, into an error for combinedPostsObserver.
     */
    fun loadCombinedPosts(observable: Observable<CombinedPostsInterface>, retryService: RetryService) {
        setLoading(true)
        getDisposables()
                .add(
                        observable
                                .subscribeOn(rxScheduler.newThread)
                                .observeOn(rxScheduler.mainThread)
                            .retryWhen(retryService)
                                .onErrorResumeNext(ErrorResumeFunction())
                                .singleOrError()
                                .subscribeWith(combinedPostsObserver())
                )
    }

    /**
     * Returns a cold Observable: nothing is subscribed here and it is not added to disposables, so
     * the caller owns the subscription. Debounce drops any item followed by another within 300 ms.
     */
    fun fetchDraftPosts(
            context: Context,
            param: DraftPostListParam
    ): Observable<PostsResponseBody> {
        return V2ObservableService(context)
                .getDraftPostsObservable(param)
                .debounce(300, TimeUnit.MILLISECONDS) // debounce for 300 milliseconds
                .subscribeOn(Schedulers.io()) // Run in different thread
                .observeOn(AndroidSchedulers.mainThread()) // Observe on the main thread
    }

    /**
     * Same pipeline as fetchDraftPosts, for published posts built from GetPostsRequestParam.
     */
    fun fetchPosts(
            context: Context,
            param: GetPostsRequestParam
    ): Observable<PostsResponseBody> {
        return V2ObservableService(context)
                .getPostsObservable(param)
                .debounce(300, TimeUnit.MILLISECONDS) // debounce for 300 milliseconds
                .subscribeOn(Schedulers.io()) // Run in different thread
                .observeOn(AndroidSchedulers.mainThread()) // Observe on the main thread
    }


    override fun onCleared() {
        // Disposes every subscription still running, so later emissions or errors no longer reach
        // the observers.
        getDisposables().dispose()
        super.onCleared()
    }

    private fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    /**
     * Takes effect only the next time publishListState runs; a list already posted is not rebuilt.
     */
    fun setPostsListType(type: PostsListType) {
        _postsListType.value = type
    }

    fun updateSocialProfile(newProfile: SocialProfile) {
        // Replaces the profile only when the ids match, so a different profile is ignored; with no
        // profile held, the id is compared against null.
        if (socialProfile.value?.id == newProfile.id) {
            socialProfile.value = newProfile
        }
    }
}
