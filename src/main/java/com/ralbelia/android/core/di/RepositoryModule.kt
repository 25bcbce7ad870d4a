/*
 * Builds the app's data layer from a Context. Each provide*Api asks NetworkService for one API
 * service, provideDatabase opens LaterDatabase, and the preference providers return stores from
 * AppPreferences or from a named SharedPreferences file. The repository providers take those
 * results as parameters rather than fetching them, so a caller builds the database and APIs first
 * and passes them in. Each repository sits over a remote data source, often paired with a local
 * one backed by the database or by preferences. The object keeps no state of its own; each
 * repository provider constructs new data-source and repository objects on every call.
 */
package com.ralbelia.android.core.di

import android.content.Context
import app.prefs3.SharedPreferenceProvider
import com.ralbelia.android.core.account.api.AccountApi
import com.ralbelia.android.core.account.api.MediaLibraryApi
import com.ralbelia.android.core.account.domain.AccountRepository
import com.ralbelia.android.core.account.domain.MediaLibraryRepository
import com.ralbelia.android.core.account.domain.MediaLibraryRepositoryImpl
import com.ralbelia.android.core.account.remote.AccountRemoteDataSource
import com.ralbelia.android.core.account.remote.MediaLibraryDataSourceImpl
import com.ralbelia.android.core.bttp.api.BttpApi
import com.ralbelia.android.core.caption.domain.SavedCaptionRepository
import com.ralbelia.android.core.caption.domain.SavedCaptionRepositoryImpl
import com.ralbelia.android.core.caption.local.SavedCaptionLocalDataSourceImpl
import com.ralbelia.android.core.caption.remote.SavedCaptionApi
import com.ralbelia.android.core.caption.remote.SavedCaptionRemoteDataSourceImpl
import com.ralbelia.android.core.daltalor.api.DaltaLorApi
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepositoryImpl
import com.ralbelia.android.core.daltalor.remote.DaltaLorRemoteDatasourceImpl
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepositoryImpl
import com.ralbelia.android.core.dicoveryList.local.DiscoveryListLocalDataSourceImpl
import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListApi
import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListRemoteDataSourceImpl
import com.ralbelia.android.core.draravik.domain.DraraVikRepository
import com.ralbelia.android.core.draravik.domain.DraraVikRepositoryImpl
import com.ralbelia.android.core.draravik.remote.DraraVikApi
import com.ralbelia.android.core.draravik.remote.DraraVikRemoteDataSourceImpl
import com.ralbelia.android.core.hashTagSuggestions.domain.HashtagSuggestionRepository
import com.ralbelia.android.core.hashTagSuggestions.domain.HashtagSuggestionRepositoryImpl
import com.ralbelia.android.core.hashTagSuggestions.remote.HashTagSuggestionApi
import com.ralbelia.android.core.hashTagSuggestions.remote.HashtagSuggestionRemoteDataSourceImpl
import com.ralbelia.android.core.label.domain.LabelRepository
import com.ralbelia.android.core.label.domain.LabelRepositoryImpl
import com.ralbelia.android.core.label.local.LabelLocalDataSourceImpl
import com.ralbelia.android.core.label.remote.LabelApi
import com.ralbelia.android.core.label.remote.LabelRemoteDataSourceImpl
import com.ralbelia.android.core.linkinBio.remote.LinkinBioApi
import com.ralbelia.android.core.linkinBio.remote.LinkinBioRemoteDataSourceImpl
import com.ralbelia.android.core.media.domain.MediaRepository
import com.ralbelia.android.core.media.domain.MediaRepositoryImpl
import com.ralbelia.android.core.media.local.MediaLocalDataSource
import com.ralbelia.android.core.media.remote.MediaApi
import com.ralbelia.android.core.media.remote.MediaRemoteDataSourceImpl
import com.ralbelia.android.core.network.NetworkService
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.PostRepositoryImpl
import com.ralbelia.android.core.post.local.PostLocalDataSourceImpl
import com.ralbelia.android.core.post.remote.PostApi
import com.ralbelia.android.core.post.remote.PostRemoteDataSourceImpl
import com.ralbelia.android.core.segmentsIdentify.domain.SegmentIdentifyRepository
import com.ralbelia.android.core.segmentsIdentify.domain.SegmentIdentifyRepositoryImpl
import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyApi
import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyDataSourceImpl
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepositoryImpl
import com.ralbelia.android.core.socialProfile.local.SocialProfileLocalDataSourceImpl
import com.ralbelia.android.core.socialProfile.remote.SocialProfileApi
import com.ralbelia.android.core.socialProfile.remote.SocialProfileRemoteDataSourceImpl
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepositoryImpl
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanApi
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanRemoteDataSourceImpl
import com.ralbelia.android.core.trends.api.TrendsApi
import com.ralbelia.android.core.users.domain.UsersRepository
import com.ralbelia.android.core.users.domain.UsersRepositoryImpl
import com.ralbelia.android.core.users.remote.UsersApi
import com.ralbelia.android.core.users.remote.UsersRemoteDataSourceImpl
import discoverylist.DiscoveryListPrefs
import inactivity.InActivityCheckPref
import login.LoginPreferences
import onboarding.OnBoardingPrefs
import prefs.AppInfoPrefs
import prefs.AppPreferences
import review.InAppReviewPref

/**
 * Provides the core APIs (all from NetworkService's one Retrofit), the repositories built on
 * them and the Room database, and the preference stores.
 */
object RepositoryModule {

    /**
     * Whatever LaterDatabase.getDatabase returns is passed straight through. The caption, label,
     * media, post, social profile and DaltaLor repositories below read the database handed to
     * them, so they share whichever instance the caller passes.
     */
    fun provideDatabase(context: Context): LaterDatabase = LaterDatabase.getDatabase(context)

    fun provideAccountApi(context: Context): AccountApi = NetworkService.getAccountService(context)

    /**
     * AccountRepository is built directly as a class with only a remote source; no local store is
     * wired in here.
     */
    fun provideAccountRepository(accountApi: AccountApi): AccountRepository =
        AccountRepository(AccountRemoteDataSource(accountApi))

    /**
     * Returned as is; no repository in this object is built on BttpApi.
     */
    fun provideBttpApi(context: Context): BttpApi = NetworkService.getBttpService(context)

    fun provideSavedCaptionApi(context: Context): SavedCaptionApi =
        NetworkService.getSavedCaptionApiService(context)

    /**
     * Pairs a database-backed local source with the remote one. Both wrappers are new on each
     * call, so two calls give two repositories over whatever database is passed.
     */
    fun provideCaptionRepository(database: LaterDatabase, api: SavedCaptionApi): SavedCaptionRepository =
        SavedCaptionRepositoryImpl(
            SavedCaptionLocalDataSourceImpl(database),
            SavedCaptionRemoteDataSourceImpl(api)
        )

    fun provideDaltaLorApi(context: Context): DaltaLorApi = NetworkService.getDaltaLorService(context)

    /**
     * Takes only the DAO from the database, not the whole database. The dispatcher is left at the
     * constructor default, Dispatchers.IO.
     */
    fun providesDaltaLorRepository(laterDatabase: LaterDatabase, api: DaltaLorApi): DaltaLorRepository =
        DaltaLorRepositoryImpl(laterDatabase.daltaLorDao(), DaltaLorRemoteDatasourceImpl(api))

    fun provideDiscoveryListApi(context: Context): DiscoveryListApi =
        NetworkService.getDiscoveryListApiService(context)

    /**
     * Discovery list state lives in preferences, not in LaterDatabase. This is the store type that
     * provideDiscoveryListRepository expects as its local source.
     */
    fun provideDiscoveryListPrefs(context: Context): DiscoveryListPrefs =
        AppPreferences.discoveryPreferences(context)

    /**
     * Local reads and writes go to the DiscoveryListPrefs passed in, and remote calls go to the
     * API; the caller supplies both.
     */
    fun provideDiscoveryListRepository(
        discoveryListPrefs: DiscoveryListPrefs,
        discoveryListApi: DiscoveryListApi
    ): DiscoveryListRepository = DiscoveryListRepositoryImpl(
        DiscoveryListLocalDataSourceImpl(discoveryListPrefs),
        DiscoveryListRemoteDataSourceImpl(discoveryListApi)
    )

    fun provideDraraVikApi(context: Context): DraraVikApi = NetworkService.getDraraVikApiService(context)

    /**
     * Remote only: nothing wired here stores DraraVik results on the device.
     */
    fun provideDraraVikRepository(draraVikApi: DraraVikApi): DraraVikRepository =
        DraraVikRepositoryImpl(DraraVikRemoteDataSourceImpl(draraVikApi))

    fun provideHashtagSuggestionApi(context: Context): HashTagSuggestionApi =
        NetworkService.getHashtagSuggestionsService(context)

    /**
     * Remote only, like the DraraVik repository.
     */
    fun providesHashtagSuggestionRepository(hashtagSuggestionApi: HashTagSuggestionApi): HashtagSuggestionRepository =
        HashtagSuggestionRepositoryImpl(HashtagSuggestionRemoteDataSourceImpl(hashtagSuggestionApi))

    fun provideInActivityCheckPref(context: Context): InActivityCheckPref =
        AppPreferences.inActivityPreferences(context)

    /**
     * The general app settings store serves as the in-app review preferences.
     * provideUsersRepository takes this same type.
     */
    fun provideInAppReviewPref(context: Context): InAppReviewPref = AppPreferences.appSettings(context)

    /**
     * Opens the private "app_info" file through the application context. If the file does not
     * exist yet, it is created on the first committed write.
     */
    fun provideAppInfoPrefs(context: Context): AppInfoPrefs =
        AppInfoPrefs(context.applicationContext.getSharedPreferences("app_info", Context.MODE_PRIVATE))

    /**
     * The two providers have similar names: this one returns OnBoardingPrefs, while
     * provideOnBoardingPref returns LoginPreferences.
     */
    fun providesOnBoardingPrefs(context: Context): OnBoardingPrefs = AppPreferences.getOnBoardingPreferences(context)

    @JvmStatic
    fun provideOnBoardingPref(context: Context): LoginPreferences = AppPreferences.getLoginPreferences(context)

    /**
     * A separate private "notification_permission" file, wrapped in SharedPreferenceProvider
     * rather than taken from AppPreferences.
     */
    fun provideNotificationPermissionPrefs(context: Context): SharedPreferenceProvider =
        SharedPreferenceProvider(
            context.applicationContext.getSharedPreferences("notification_permission", Context.MODE_PRIVATE)
        )

    fun provideLabelApi(context: Context): LabelApi = NetworkService.getLabelApiService(context)

    /**
     * Labels follow the caption pattern: a local source backed by LaterDatabase plus the API
     * remote source, both new on each call.
     */
    fun provideLabelRepository(database: LaterDatabase, labelApi: LabelApi): LabelRepository =
        LabelRepositoryImpl(LabelLocalDataSourceImpl(database), LabelRemoteDataSourceImpl(labelApi))

    /**
     * LinkinBioApi has no repository of its own; providePostRepository is the one that uses it.
     */
    fun provideLinkinBioApi(context: Context): LinkinBioApi = NetworkService.getLinkinBioApiService(context)

    fun provideMediaApi(context: Context): MediaApi = NetworkService.getMediaService(context)

    /**
     * MediaLocalDataSource is a concrete class that takes the database directly.
     */
    fun provideMediaRepository(database: LaterDatabase, api: MediaApi): MediaRepository =
        MediaRepositoryImpl(MediaLocalDataSource(database), MediaRemoteDataSourceImpl(api))

    fun provideMediaLibraryApi(context: Context): MediaLibraryApi = NetworkService.getMediaLibraryService(context)

    /**
     * Remote only; no database is involved in the media library calls wired here.
     */
    fun providesMediaLibraryRepository(mediaLibraryApi: MediaLibraryApi): MediaLibraryRepository =
        MediaLibraryRepositoryImpl(MediaLibraryDataSourceImpl(mediaLibraryApi))

    fun providePostApi(context: Context): PostApi = NetworkService.getPostApiService(context)

    /**
     * Post data comes from three sources: the database, the post API and the link-in-bio API. A
     * caller therefore gets linkinBioApi from provideLinkinBioApi before calling this.
     */
    fun providePostRepository(database: LaterDatabase, api: PostApi, linkinBioApi: LinkinBioApi): PostRepository =
        PostRepositoryImpl(
            PostLocalDataSourceImpl(database),
            PostRemoteDataSourceImpl(api),
            LinkinBioRemoteDataSourceImpl(linkinBioApi)
        )

    fun provideSegmentIdentifyApi(context: Context): SegmentIdentifyApi =
        NetworkService.getSegmentIdentifyService(context)

    /**
     * Remote only; no local source is wired in.
     */
    fun providesSegmentIdentifyRepository(segmentIdentifyApi: SegmentIdentifyApi): SegmentIdentifyRepository =
        SegmentIdentifyRepositoryImpl(SegmentIdentifyDataSourceImpl(segmentIdentifyApi))

    fun provideSocialProfileApi(context: Context): SocialProfileApi = NetworkService.getSocialProfileService(context)

    /**
     * As with DaltaLor, the local source gets only socialProfileDao from the database.
     */
    fun provideSocialProfileRepo(laterDatabase: LaterDatabase, socialProfileApi: SocialProfileApi): SocialProfileRepository =
        SocialProfileRepositoryImpl(
            SocialProfileLocalDataSourceImpl(laterDatabase.socialProfileDao()),
            SocialProfileRemoteDataSourceImpl(socialProfileApi)
        )

    fun provideSubscriptionPlanApi(context: Context): SubscriptionPlanApi =
        NetworkService.getSubscriptionPlanService(context)

    /**
     * Remote only; no local source is wired in.
     */
    fun providesSubscriptionPlanRepository(subscriptionPlanApi: SubscriptionPlanApi): SubscriptionPlanRepository =
        SubscriptionPlanRepositoryImpl(SubscriptionPlanRemoteDataSourceImpl(subscriptionPlanApi))

    /**
     * Returned as is; no repository for trends is built in this object.
     */
    fun provideTrendsApi(context: Context): TrendsApi = NetworkService.getTrendsApiService(context)

    fun provideUsersApi(context: Context): UsersApi = NetworkService.getUsersApiService(context)

    /**
     * The only repository here that takes a preference store: the review preferences from
     * provideInAppReviewPref sit beside the remote users source.
     */
    fun provideUsersRepository(usersApi: UsersApi, inAppReviewPrefs: InAppReviewPref): UsersRepository =
        UsersRepositoryImpl(UsersRemoteDataSourceImpl(usersApi), inAppReviewPrefs)
}
