/*
 * Builds and hands out every dependency of the application from one object. Application-wide
 * objects sit in private fields filled on first use by synchronized getters, so each is created
 * once and reused, and building one pulls in what it needs: retrofit() creates gson() and
 * okHttpClient(), which creates both interceptors. The inject methods copy those shared objects,
 * or fresh per-screen ones such as navigators and presenters, into the instance they receive; many
 * wrap the analytics factory in a Lazy so it is built only when first read. View models are
 * created through Hilt: getViewModelKeys names the classes it may build, and ViewModelCImpl maps
 * each name to a constructor call that mixes shared objects with one SavedStateHandle.
 */
package di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;
import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsFactory;
import app.calendar.injection.ScheduleHostFragmentInjector;
import app.calendar.injection.ScheduleHostFragmentMembersInjector;
import app.calendar.injection.ScheduleListFragmentInjector;
import app.calendar.injection.ScheduleListFragmentMembersInjector;
import app.calendar.injection.SchedulePreviewFragmentMembersInjector;
import app.di.modules.AccountModule;
import app.di.modules.DraraVikModule;
import app.draravik.data.TimeSlotRepository;
import app.instagram.share.PostPhotoInstagramListener;
import app.locationsearch.vm.LocationSearchViewModel;
import app.locationsearch.vm.LocationSearchViewModel_LocationSearchAssistedFactory_Impl;
import app.login.FacebookLogin;
import app.network.state.ForegroundStateSource;
import app.network.state.NetworkStateObserver;
import app.post.navigation.DefaultScheduleHostInjector;
import app.post.navigation.DefaultScheduleListInjector;
import app.post.navigation.HelpBottomSheetFragmentComponent;
import app.post.navigation.ScheduleCalendarInjector;
import app.post.navigation.ScheduleTabInjector;
import app.post.navigation.SelectPinterestBoardFragmentInjector;
import app.post.navigation.SelectProfileBottomSheetInjector;
import app.post.navigation.SelectVariantBottomSheetInjector;
import app.posts.CalendarViewModel;
import app.posts.CalendarViewModel_ViewModelAssistedFactory_Impl;
import app.posts.PublishablePostsViewModel;
import app.posts.PublishablePostsViewModel_AssistedFactory_Impl;
import app.posts.SocialProfilePostsViewModel;
import app.posts.SocialProfilePostsViewModel_AssistedFactory_Impl;
import app.posts.di.PostsDataModule;
import app.preferences.PreferenceStore;
import app.prefs3.SharedPreferenceProvider;
import app.profile.dialog.MultipleProfileDialogListener;
import app.publish.factory.PublishMethodViewFactory;
import app.publish.picker.PublishMethodPickerFactory;
import app.session.SessionService;
import app.social.profiles.ProfileRuleRegistry;
import app.sytaro.profiles.ProfileSelectionViewModel;
import app.sytaro.profiles.ProfileSelectionViewModel_ProfileSelectionAssistedFactory_Impl;
import app.websocket.WebSocketModule;
import app.websocket.WebSocketDataSource;
import app.websocket2.WebSocketConnection;
import app.websocket2.WebSocketController;
import auth.TokenStore;
import autoschedule.AutoScheduleApiProvider;
import calendar.PublishRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ralbelia.android.core.account.AccountDiskCache;
import com.ralbelia.android.core.account.api.AccountApi;
import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.account.data.DefaultAccountInfoRepository;
import com.ralbelia.android.core.account.domain.AccountInfoService;
import com.ralbelia.android.core.account.domain.AccountRepository;
import com.ralbelia.android.core.account.domain.AlertManager;
import com.ralbelia.android.core.account.domain.MediaLibraryRepository;
import com.ralbelia.android.core.bttp.domain.BttpRepository;
import com.ralbelia.android.core.caption.domain.SavedCaptionRepository;
import com.ralbelia.android.core.common.CurrentTimeProvider;
import com.ralbelia.android.core.common.SystemCurrentTimeProvider;
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository;
import com.ralbelia.android.core.database.LaterDatabase;
import com.ralbelia.android.core.di.AccountServiceModule_ProvideApiFactory;
import com.ralbelia.android.core.di.AccountServiceModule_ProvideRequestManagerFactory;
import com.ralbelia.android.core.di.AccountServiceModule_ProvidesServiceFactory;
import com.ralbelia.android.core.di.BttpModule_ProvideBttpAwsApiFactory;
import com.ralbelia.android.core.di.BttpModule_ProvideBttpRepositoryFactory;
import com.ralbelia.android.core.di.LinkinbioApiModule_ProvideLinkinbioApiFactory;
import com.ralbelia.android.core.di.PinterestApiModule_ProvidePinterestApiFactory;
import com.ralbelia.android.core.di.PlacesGraphApiModule_ProvideApiFactory;
import com.ralbelia.android.core.di.PlacesGraphApiModule_ProvideOkHttpClientFactory;
import com.ralbelia.android.core.di.PlacesGraphApiModule_ProvideRetrofitFactory;
import com.ralbelia.android.core.di.PostsApiModule_ProvidePostsApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideAccountApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideAccountRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideAppInfoPrefsFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideBttpApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideCaptionRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDaltaLorApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDatabaseFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDiscoveryListApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDiscoveryListPrefsFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDiscoveryListRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDraraVikApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideDraraVikRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideHashtagSuggestionApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideInActivityCheckPrefFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideInAppReviewPrefFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideLabelApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideLabelRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideLinkinBioApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideMediaApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideMediaLibraryApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideMediaRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideNotificationPermissionPrefsFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideOnBoardingPrefFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidePostApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidePostRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideSavedCaptionApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideSegmentIdentifyApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideSocialProfileApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideSocialProfileRepoFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideSubscriptionPlanApiFactory;
import com.ralbelia.android.core.di.SerializerModule;
import com.ralbelia.android.core.di.RepositoryModule_ProvideUsersApiFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvideUsersRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesDaltaLorRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesMediaLibraryRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesOnBoardingPrefsFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory;
import com.ralbelia.android.core.di.RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory;
import com.ralbelia.android.core.di.RetrofitModule_ProvideHttpLoggingInterceptorFactory;
import com.ralbelia.android.core.di.RetrofitModule_ProvideOkHttpClientFactory;
import com.ralbelia.android.core.di.RetrofitModule_ProvideRetrofitFactory;
import com.ralbelia.android.core.di.RetrofitModule_ProvideV2ApiInterceptorFactory;
import com.ralbelia.android.core.di.SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory;
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository;
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi;
import com.ralbelia.android.core.draravik.domain.DraraVikRepository;
import com.ralbelia.android.core.hashTagSuggestions.domain.HashtagSuggestionRepository;
import com.ralbelia.android.core.label.domain.LabelRepository;
import com.ralbelia.android.core.linkinBio.remote.LinkinBioApi;
import com.ralbelia.android.core.media.data.repository.DefaultMediaFilterRepository;
import com.ralbelia.android.core.media.data.repository.MediaFilterRepository;
import com.ralbelia.android.core.media.domain.MediaRepository;
import com.ralbelia.android.core.network.legacy.network.services.api.LinkinbioApi;
import com.ralbelia.android.core.network.legacy.network.services.api.PinterestApi;
import com.ralbelia.android.core.network.legacy.network.services.api.SocialProfilesApi;
import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor;
import com.ralbelia.android.core.post.domain.PostRepository;
import com.ralbelia.android.core.post.remote.PostApi;
import com.ralbelia.android.core.scheduler.RxScheduler;
import com.ralbelia.android.core.segmentsIdentify.domain.SegmentIdentifyRepository;
import com.ralbelia.android.core.services.media.MediaRequestManager;
import com.ralbelia.android.core.services.post.di.MediaServiceModule_ProvideApiFactory;
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository;
import com.ralbelia.android.core.socialProfile.remote.SocialProfileApi;
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository;
import com.ralbelia.android.core.sytaro.data.DraftRepository;
import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestManager;
import com.ralbelia.android.core.users.domain.UsersRepository;
import com.ralbelia.ui_trendslist.ui.TrendsListFragment;
import com.ralbelia.ui_trendslist.ui.TrendsListFragment_GeneratedInjector;
import dagger.Lazy;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import device.api.DeviceApi;
import device.api.DeviceListRepository;
import inactivity.InActivityCheckPref;
import review.InAppReviewPref;
import injection.FragmentProviderFactory;
import injection.HashtagSuggestionAutoFragmentInjector;
import injection.ViewStoryDetailFragmentInjector;
import navigators.PublishStoryNavigator;
import com.ralbelia.android.core.di.RepositoryModule_ProvideTrendsApiFactory;
import com.ralbelia.android.core.trends.domain.TrendsRepositoryImpl;
import com.ralbelia.android.core.trends.remote.TrendsRemoteDataSourceImpl;
import com.ralbelia.ui_trendslist.viewmodel.TrendsViewModel;
import kotlinx.coroutines.Dispatchers;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import login.LoginPreferences;
import me.draviza.latergramme.AppConfig;
import me.draviza.latergramme.AppConfig_GeneratedInjector;
import me.draviza.latergramme.activities.ShareActivityVM;
import me.draviza.latergramme.activities.ShareInstagramPostActivity;
import me.draviza.latergramme.activities.ShareInstagramPostComponent;
import me.draviza.latergramme.fragments.share.PostPhotoInstagramFragment;
import me.draviza.latergramme.mvvm.account.HelpBottomSheetFragment;
import me.draviza.latergramme.mvvm.account.deleteAccount.AccountDeletedFragment;
import me.draviza.latergramme.mvvm.account.deleteAccount.AccountDeletedFragmentComponent;
import me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountActivity;
import me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountActivityComponent;
import me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountFragment;
import me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountFragmentComponent;
import me.draviza.latergramme.mvvm.account.deleteAccount.SelectReasonForDeleteAccount;
import me.draviza.latergramme.mvvm.account.deleteAccount.SelectReasonForDeleteAccountComponent;
import me.draviza.latergramme.mvvm.account.ui.AccountFragment;
import me.draviza.latergramme.mvvm.account.ui.AccountFragmentComponent;
import me.draviza.latergramme.mvvm.account.ui.AccountFragmentMembersInjector;
import me.draviza.latergramme.mvvm.account.ui.GroupListBottomSheetDialogFragment;
import me.draviza.latergramme.mvvm.account.ui.GroupListBottomSheetDialogFragmentComponent;
import me.draviza.latergramme.mvvm.account.ui.MainActivity;
import me.draviza.latergramme.mvvm.account.ui.MainActivityComponent;
import me.draviza.latergramme.mvvm.account.ui.MainActivityMembersInjector;
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM;
import me.draviza.latergramme.mvvm.account.vm.DeleteAccountViewModel;
import me.draviza.latergramme.mvvm.bttp.ui.BttpAccountsActivity;
import me.draviza.latergramme.mvvm.bttp.ui.BttpAccountsInjector;
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerFragment;
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerInjector;
import me.draviza.latergramme.mvvm.bttp.viewmodel.BttpAccountsViewModel;
import me.draviza.latergramme.mvvm.bttp.viewmodel.BttpDateTimePickerViewModel;
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleHostFragment;
import me.draviza.latergramme.mvvm.calendar.view.DefaultScheduleListFragment;
import me.draviza.latergramme.mvvm.calendar.view.ScheduleCalendarFragment;
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleHostFragment;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment;
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramSchedulePreviewFragment;
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel;
import me.draviza.latergramme.mvvm.calendar.vm.ScheduleTabViewModel;
import me.draviza.latergramme.mvvm.crop.CropImageActivity;
import me.draviza.latergramme.mvvm.crop.CropImageActivityComponent;
import me.draviza.latergramme.mvvm.crop.CropImageActivityVM;
import me.draviza.latergramme.mvvm.dialogs.MultipleProfileDialog;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectEligibleProfileActivity;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectEligibleProfileActivityInjector;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivity;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivityInjector;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivityMembersInjector;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivity;
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivityInjector;
import me.draviza.latergramme.mvvm.draravik.view.EditTimeSlotDialogFragment;
import me.draviza.latergramme.mvvm.draravik.view.EditTimeSlotDialogFragmentInjector;
import me.draviza.latergramme.mvvm.draravik.vm.DraraVikProfileSelectorVM;
import me.draviza.latergramme.mvvm.draravik.vm.DraraVikSetupVM;
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity;
import me.draviza.latergramme.mvvm.labels.view.LabelsActivityComponent;
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity_MembersInjector;
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel;
import me.draviza.latergramme.features.facebook.launcher.viewmodel.TokenRefreshViewModel;
import me.draviza.latergramme.features.facebook.refresh.viewmodel.FBTokenRefreshViewModel;
import me.draviza.latergramme.mvvm.facebook.launcher.view.FBTokenRefreshLauncherActivity;
import me.draviza.latergramme.mvvm.facebook.launcher.view.FBTokenRefreshLauncherActivityInjector;
import me.draviza.latergramme.mvvm.facebook.refresh.view.FBTokenRefreshActivity;
import me.draviza.latergramme.mvvm.facebook.refresh.view.FBTokenRefreshActivityInjector;
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity;
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivityInjector;
import me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlActivity;
import me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlActivityInjector;
import me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlVM;
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioConfigActivity;
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioConfigActivityInjector;
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioSetupActivity;
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioSetupActivityInjector;
import me.draviza.latergramme.mvvm.linkinbio.setting.view.LinkinBioSetupNavigator;
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioConfigViewModel;
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioViewModel;
import me.draviza.latergramme.mvvm.media.filter.view.MediaFilterActivity;
import me.draviza.latergramme.mvvm.media.filter.view.MediaFilterActivityInjector;
import me.draviza.latergramme.mvvm.media.filter.viewmodel.DefaultMediaFilterViewModel;
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity;
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivityInjector;
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivityMembersInjector;
import me.draviza.latergramme.mvvm.media.itemview.vm.DefaultSaveToCameraRollViewModel;
import me.draviza.latergramme.mvvm.media.itemview.vm.DefaultViewMediaItemVM;
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment;
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet;
import me.draviza.latergramme.mvvm.media.library.viewmodel.MediaLibraryViewModel;
import me.draviza.latergramme.mvvm.media.library.viewmodel.SelectMediaBottomSheetViewModel;
import me.draviza.latergramme.mvvm.media.selectedfilter.view.SelectedFilterFragment;
import me.draviza.latergramme.mvvm.media.selectedfilter.view.SelectedFilterFragment_GeneratedInjector;
import me.draviza.latergramme.mvvm.media.selectedfilter.viewmodel.DefaultSelectedFilterViewModel;
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel;
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity;
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivityComponent;
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextViewModel;
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity;
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity_GeneratedInjector;
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsViewModel;
import me.draviza.latergramme.mvvm.onBoardTour.OnBoardingTourActivity;
import me.draviza.latergramme.mvvm.onBoardTour.OnBoardingTourActivity_GeneratedInjector;
import me.draviza.latergramme.mvvm.onBoardTour.variantC.ScheduleTourActivity;
import me.draviza.latergramme.mvvm.onBoardTour.variantC.ScheduleTourActivity_GeneratedInjector;
import me.draviza.latergramme.mvvm.onBoardTour.variantC.VariantScheduleTourVM;
import me.draviza.latergramme.mvvm.onBoardTour.vm.OnBoardingTourViewModel;
import me.draviza.latergramme.mvvm.onboard.view.activity.OnBoardActivity;
import me.draviza.latergramme.mvvm.onboard.view.activity.OnBoardActivityInjector;
import me.draviza.latergramme.mvvm.onboard.vm.OnBoardViewModel;
import me.draviza.latergramme.mvvm.profile.selector.view.ProfileSelectionActivity;
import me.draviza.latergramme.mvvm.profile.selector.view.ProfileSelectionActivityInjector;
import me.draviza.latergramme.mvvm.publish.activities.ActivityBinder;
import me.draviza.latergramme.mvvm.publish.activities.PublishActivity;
import me.draviza.latergramme.mvvm.publish.fragments.share.MultiPostShareFragment;
import me.draviza.latergramme.mvvm.ready.view.ListReadyPostsFragment;
import me.draviza.latergramme.mvvm.ready.view.ListReadyPostsFragmentInjector;
import me.draviza.latergramme.mvvm.ready.view.ReadyPostsActivity;
import me.draviza.latergramme.mvvm.ready.view.ReadyPostsActivityInjector;
import me.draviza.latergramme.mvvm.ready.vm.DefaultReadyPostsVM;
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity;
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivityComponent;
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivityMembersInjector;
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionDetailFragment;
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionDetailFragmentComponent;
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionDetailViewModel;
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionListViewModel;
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionsViewModel;
import me.draviza.latergramme.mvvm.scheduledfor.view.ScheduledForActivity;
import me.draviza.latergramme.mvvm.scheduledfor.view.ScheduledForActivityComponent;
import me.draviza.latergramme.mvvm.scheduledfor.view.ViewScheduledForFragment;
import me.draviza.latergramme.mvvm.scheduledfor.view.ViewScheduledForFragmentComponent;
import me.draviza.latergramme.mvvm.scheduledfor.vm.DefaultScheduledForActivityVM;
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity;
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivityComponent;
import me.draviza.latergramme.mvvm.sharetiktokpost.view.fragment.PostTiktokFragment;
import me.draviza.latergramme.mvvm.sharetiktokpost.vm.PostTiktokVM;
import me.draviza.latergramme.mvvm.story.activities.PublishStoryActivity;
import me.draviza.latergramme.mvvm.story.activities.PublishStoryActivity_MembersInjector;
import me.draviza.latergramme.mvvm.story.activities.PublishStoryComponent;
import me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModel;
import me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModelClassName;
import me.draviza.latergramme.mvvm.story.publish.ReviewStoryPublishFragment;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialActivity;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialActivity_MembersInjector;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialComponent;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialModule;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialNavigatorFactory;
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialViewCallbackFactory;
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentActivity;
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentActivityInjector;
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentActivityMembersInjector;
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentViewModel;
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivity;
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivityInjector;
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivityMembersInjector;
import me.draviza.latergramme.mvvm.sytaro.daltalor.vm.DaltaLorVM;
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivity;
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivityInjector;
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivityMembersInjector;
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment.HashtagSuggestionAutoFragment;
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.vm.HashtagSuggestionVM;
import me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchActivity;
import me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchActivity_MembersInjector;
import me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchInjector;
import me.draviza.latergramme.mvvm.sytaro.ordering.view.MediaOrderListActivity;
import me.draviza.latergramme.mvvm.sytaro.ordering.view.MediaOrderListInjector;
import me.draviza.latergramme.mvvm.sytaro.ordering.vm.MediaOrderingViewModel;
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity;
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity_MembersInjector;
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerInjector;
import me.draviza.latergramme.mvvm.sytaro.publishmethod.vm.DefaultPublishMethodViewModel;
import me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTaggingActivity;
import me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTaggingInjector;
import me.draviza.latergramme.mvvm.sytaro.usertag.vm.UserTaggingViewModel;
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity;
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity_MembersInjector;
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionInjector;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragmentInjector;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment_MembersInjector;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity_MembersInjector;
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerInjector;
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectPinterestBoardFragment;
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet;
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet;
import me.draviza.latergramme.mvvm.telrotra.viewmodel.PinterestBoardViewModel;
import me.draviza.latergramme.mvvm.telrotra.viewmodel.PostCaptionActivityVM;
import me.draviza.latergramme.mvvm.telrotra.viewmodel.SelectVariantViewModel;
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraFragmentVM;
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraViewPagerVM;
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity;
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivityInjector;
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity_MembersInjector;
import me.draviza.latergramme.mvvm.viewpostdetail.fragments.ViewStoryDetailFragment;
import me.draviza.latergramme.mvvm.viewposted.ViewPostedActivity;
import me.draviza.latergramme.mvvm.viewposted.ViewPostedActivityInjector;
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity;
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivityInjector;
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity_MembersInjector;
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragment;
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragment_MembersInjector;
import me.draviza.latergramme.mvvm.visualplanner.vm.DefaultPreviewVM;
import me.draviza.latergramme.notifications.AppFirebaseMessagingService;
import me.draviza.latergramme.notifications.FirebaseMessagingServiceComponent;
import me.draviza.latergramme.notifications.FirebaseMessagingServiceMembersInjector;
import me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity;
import me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity_GeneratedInjector;
import me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaViewModel;
import me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookActivity;
import me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookActivityComponent;
import me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookViewModel;
import me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookViewModelKeyProvider;
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailActivity;
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailActivityComponent;
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailViewModel;
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailViewModelKeyProvider;
import me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupActivity;
import me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupActivityComponent;
import me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupViewModel;
import me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupViewModelKeyProvider;
import me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramActivity;
import me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramActivityComponent;
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthFragment;
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthFragmentComponent;
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthViewModel;
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthViewModelKeyProvider;
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity;
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailComponent;
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailViewModel;
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailViewModelKeyProvider;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionActivity;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionActivityComponent;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionFragment;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionFragmentComponent;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionViewModel;
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionViewModelKeyProvider;
import media.MediaLibraryFragmentInjector;
import media.SelectMediaBottomSheetInjector;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import onboarding.OnBoardingPrefs;
import prefs.AppInfoPrefs;
import prefs2.StoryPublishPrefs;
import retrofit2.Retrofit;
import reviewdi.ReviewStoryPublishFragment_GeneratedInjector;
import sharing.MultiPostShareFragmentComponent;
import tiktokdi.PostTiktokFragment_GeneratedInjector;
import update.InAppUpdatePrefs;

/**
 * The application's singleton component, written by hand in the place of Hilt's generated
 * DaggerAppConfig_HiltComponents_SingletonC (no annotation processor runs in this build).
 * BaseApplication builds it; the Hilt runtime finds it through the entry points it implements.
 * Activity, fragment and service components are this same object: each injector method receives
 * the instance it fills and builds what is bound to that instance from it. Retained and view-model
 * components are small inner classes, because they carry their own lifecycle and SavedStateHandle.
 */
public final class AppComponent implements
    GeneratedComponent,
    SingletonComponent,
    ActivityComponent,
    FragmentComponent,
    ServiceComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    AddLinkinBioUrlActivityInjector,
    AutoPublishSetupActivityComponent,
    BttpAccountsInjector,
    ConnectFacebookActivityComponent,
    ConnectInstagramActivityComponent,
    CropImageActivityComponent,
    DaltaLorWriterActivityInjector,
    DeleteAccountActivityComponent,
    // DraraVikSelectEligibleProfileActivityInjector: waits on DraraVikSelectEligibleProfileActivity (media)
    DraraVikSelectEligibleProfileActivityInjector,
    DraraVikSelectMediaActivityInjector,
    DraraVikSetupActivityInjector,
    FacebookProfileDetailActivityComponent,
    FirstCommentActivityInjector,
    HashtagSuggestionActivityInjector,
    InstagramProfileDetailComponent,
    LabelsActivityComponent,
    LinkinBioConfigActivityInjector,
    LinkinBioSetupActivityInjector,
    FBTokenRefreshLauncherActivityInjector,
    FBTokenRefreshActivityInjector,
    TokenRefreshTutorialActivityInjector,
    LocationSearchInjector,
    MainActivityComponent,
    MediaAltTextActivityComponent,
    MediaFilterActivityInjector,
    MediaOrderListInjector,
    OnBoardActivityInjector,
    PostCaptionInjector,
    PreviewActivityInjector,
    ProfileSelectionActivityInjector,
    ActivityBinder,
    PublishMethodPickerInjector,
    PublishStoryComponent,
    ReadyPostsActivityInjector,
    RefreshFacebookConnectionActivityComponent,
    SavedCaptionActivityComponent,
    ScheduledForActivityComponent,
    ShareInstagramPostComponent,
    ShareTiktokPostActivityComponent,
    StoryTutorialComponent,
    TelroTraViewPagerInjector,
    UserTaggingInjector,
    ViewDetailActivityInjector,
    ViewMediaActivityInjector,
    ViewPostedActivityInjector,
    AccountDeletedFragmentComponent,
    AccountFragmentComponent,
    BttpDateTimePickerInjector,
    DefaultScheduleHostInjector,
    DefaultScheduleListInjector,
    DeleteAccountFragmentComponent,
    EditTimeSlotDialogFragmentInjector,
    GroupListBottomSheetDialogFragmentComponent,
    HashtagSuggestionAutoFragmentInjector,
    HelpBottomSheetFragmentComponent,
    InstagramAuthFragmentComponent,
    ScheduleHostFragmentInjector,
    ScheduleListFragmentInjector,
    app.calendar.injection.PreviewFragmentInjector,
    ListReadyPostsFragmentInjector,
    MediaLibraryFragmentInjector,
    MultiPostShareFragmentComponent,
    MultipleProfileDialogListener,
    PostPhotoInstagramListener,
    PostTiktokFragment_GeneratedInjector,
    me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragmentInjector,
    RefreshFacebookConnectionFragmentComponent,
    ReviewStoryPublishFragment_GeneratedInjector,
    SavedCaptionDetailFragmentComponent,
    ScheduleCalendarInjector,
    ScheduleTabInjector,
    SelectMediaBottomSheetInjector,
    SelectPinterestBoardFragmentInjector,
    SelectProfileBottomSheetInjector,
    SelectReasonForDeleteAccountComponent,
    SelectVariantBottomSheetInjector,
    TelroTraFragmentInjector,
    ViewScheduledForFragmentComponent,
    ViewStoryDetailFragmentInjector,
    FirebaseMessagingServiceComponent,
    MonthlyPostsActivity_GeneratedInjector,
    // TelroTraActivity_GeneratedInjector: waits on TelroTraActivity (written against another post API)
    CyviNiaActivity_GeneratedInjector,
    OnBoardingTourActivity_GeneratedInjector,
    ScheduleTourActivity_GeneratedInjector,
    SelectedFilterFragment_GeneratedInjector,
    TrendsListFragment_GeneratedInjector,
    AppConfig_GeneratedInjector {
  // Passed as the expected size to both SetBuilder and MapBuilder, where it only sizes the backing
  // collections. It does not cap or check how many entries they get, so the key set and the map
  // can hold any number of entries.
  private static final int VIEW_MODEL_COUNT = 51;

  // The component's only constructor state. context() and application() read from it on every call
  // instead of caching, and every getter that needs a Context goes through context().
  private final ApplicationContextModule applicationContextModule;

  // checkNotNull throws a NullPointerException on a null module, so no component can exist without
  // an application context behind it.
  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
  }

  // DoubleCheck.lazy calls the provider on the first get() and returns that same value afterwards.
  // The providers passed here are method references to the memoizing getters, so the Lazy only
  // postpones creation. For example, lazyOf(this::remoteConfig) in MainActivity's injection builds
  // the remote config when the activity first reads it, not while it is being injected, and it is
  // the same object any other caller gets.
  private static <T> Lazy<T> lazyOf(Provider<T> provider) {
    return DoubleCheck.lazy(provider);
  }

  // ---- Hilt runtime entry points -------------------------------------------------------------

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a builder whose build makes a new ActivityRetainedCImpl, so every retained
    // scope gets its own ActivityRetainedLifecycle while drawing all its objects from this one
    // component.
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedCImpl();
      }
    };
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is only null-checked and never stored. The inject method it later reaches
        // receives the fragment itself as its argument, which is why one shared component can
        // serve every fragment.
        Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public FragmentComponent build() {
        // Every fragment component is this same object, so whatever a fragment injector takes from
        // application scope is the instance the activities and services also get.
        return AppComponent.this;
      }
    };
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        // As with fragments, the service is checked and dropped;
        // inject(AppFirebaseMessagingService) later receives the instance directly.
        Preconditions.checkNotNull(service);
        return this;
      }

      @Override
      public ServiceComponent build() {
        // Services share this component with activities and fragments, so a service and a screen
        // injected at the same time get the same accountInfoRepository().
        return AppComponent.this;
      }
    };
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Hilt calls this when it builds the default view-model factory of an activity or fragment.
    // The key set is rebuilt and the view-model component builder is new on each call, so no
    // SavedStateHandle from one view model is carried into another.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application(), getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public Set<String> getViewModelKeys() {
    // Hilt sends a view model through ViewModelCImpl's map only when its class name is in this
    // set; other classes fall back to the ordinary factory. Keys use Class.getName, so nested
    // classes get their binary name: MediaOrderingViewModel.DefaultMediaOrderViewModel becomes
    // MediaOrderingViewModel$DefaultMediaOrderViewModel, which is what Hilt looks up. Each key
    // here, including those from the key providers, is put in the map in the same order, so the
    // two lists must change together.
    return SetBuilder.<String>newSetBuilder(VIEW_MODEL_COUNT)
        .add(AddLinkinBioUrlVM.class.getName())
        .add(AutoPublishSetupViewModelKeyProvider.resolveViewModelKey())
        .add(BttpAccountsViewModel.class.getName())
        .add(BttpDateTimePickerViewModel.class.getName())
        .add(ConnectFacebookViewModelKeyProvider.resolveViewModelKey())
        .add(CropImageActivityVM.class.getName())
        .add(CyviNiaViewModel.class.getName())
        .add(DaltaLorVM.class.getName())
        .add(DefaultMainActivityVM.class.getName())
        .add(DefaultMediaFilterViewModel.class.getName())
        .add(MediaOrderingViewModel.DefaultMediaOrderViewModel.class.getName())
        .add(DefaultPreviewVM.class.getName())
        .add(DefaultPublishMethodViewModel.class.getName())
        .add(PublishStoryViewModelClassName.getViewModelClassName())
        .add(DefaultReadyPostsVM.class.getName())
        .add(DefaultSaveToCameraRollViewModel.class.getName())
        .add(ScheduleTabViewModel.DefaultScheduleTabViewModel.class.getName())
        .add(DefaultScheduledForActivityVM.class.getName())
        .add(DefaultSelectedFilterViewModel.class.getName())
        .add(DefaultViewMediaItemVM.class.getName())
        .add(DeleteAccountViewModel.class.getName())
        .add(DraraVikProfileSelectorVM.class.getName())
        .add(DraraVikSetupVM.class.getName())
        .add(EditDraftPostViewModel.class.getName())
        .add(FacebookProfileDetailViewModelKeyProvider.resolveViewModelKey())
        .add(FirstCommentViewModel.class.getName())
        .add(HashtagSuggestionVM.class.getName())
        .add(InstagramAuthViewModelKeyProvider.getViewModelKey())
        .add(InstagramProfileDetailViewModelKeyProvider.getViewModelKey())
        .add(LabelsViewModel.class.getName())
        .add(MediaAltTextViewModel.class.getName())
        .add(MediaLibraryViewModel.class.getName())
        .add(MediaUploadViewModel.class.getName())
        .add(MonthlyPostsViewModel.class.getName())
        .add(OnBoardViewModel.class.getName())
        .add(OnBoardingTourViewModel.class.getName())
        .add(PinterestBoardViewModel.class.getName())
        .add(PostCaptionActivityVM.class.getName())
        .add(PostTiktokVM.class.getName())
        .add(RefreshFacebookConnectionViewModelKeyProvider.getViewModelKey())
        .add(TokenRefreshViewModel.class.getName())
        .add(FBTokenRefreshViewModel.class.getName())
        .add(SavedCaptionDetailViewModel.class.getName())
        .add(SavedCaptionListViewModel.class.getName())
        .add(SavedCaptionsViewModel.class.getName())
        .add(SelectMediaBottomSheetViewModel.class.getName())
        .add(SelectVariantViewModel.class.getName())
        .add(ShareActivityVM.class.getName())
        // TelroTraActivityVM: waits on TelroTraActivityVM (written against another post API)
        .add(TelroTraFragmentVM.class.getName())
        .add(TelroTraViewPagerVM.class.getName())
        .add(TrendsViewModel.class.getName())
        .add(UserTaggingViewModel.class.getName())
        .add(VariantScheduleTourVM.class.getName())
        .build();
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder per view model: Hilt hands it the SavedStateHandle of the view model being
    // created, then calls build.
    return new ViewModelComponentBuilder() {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected here, before any view model could read it.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // If savedStateHandle was never called, checkBuilderRequirement throws an
        // IllegalStateException naming SavedStateHandle instead of building a component whose view
        // models would get null.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // One ViewModelCImpl per view-model creation, so each view model sees only its own handle.
        return new ViewModelCImpl(savedStateHandle);
      }
    };
  }

  // ---- Application scope: one instance each ---------------------------------------------------

  private Context context() {
    // Not cached: the module already holds the context, so every call returns the same one.
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  private Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  // Each application-scope object below uses the same pattern: a plain field and a synchronized
  // getter that creates the object when the field is null. All getters lock this AppComponent, so
  // two threads cannot build the same object twice; a getter that calls another, such as
  // retrofit() calling okHttpClient(), re-enters the same monitor, which Java allows. A provider
  // that returned null would be called again on the next request.
  private Gson gson;

  private synchronized Gson gson() {
    if (gson == null) {
      gson = GsonModule.INSTANCE.provideGson();
    }
    return gson;
  }

  private HttpLoggingInterceptor httpLoggingInterceptor;

  private synchronized HttpLoggingInterceptor httpLoggingInterceptor() {
    if (httpLoggingInterceptor == null) {
      // One logging interceptor serves three clients: okHttpClient(), the client
      // placesSearchRequestManager() builds, and the second API inside bttpRepository().
      httpLoggingInterceptor = RetrofitModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();
    }
    return httpLoggingInterceptor;
  }

  private V2ApiInterceptor v2ApiInterceptor;

  private synchronized V2ApiInterceptor v2ApiInterceptor() {
    if (v2ApiInterceptor == null) {
      // Needs the context, so the first call to okHttpClient() also resolves the application
      // context.
      v2ApiInterceptor = RetrofitModule_ProvideV2ApiInterceptorFactory.provideV2ApiInterceptor(context());
    }
    return v2ApiInterceptor;
  }

  private OkHttpClient okHttpClient;

  private synchronized OkHttpClient okHttpClient() {
    if (okHttpClient == null) {
      // Built from both interceptors; the first call creates them in argument order. The same
      // client also backs webSocketApi() and webSocketConnection(), so REST calls and the socket
      // share one client and its interceptors.
      okHttpClient = RetrofitModule_ProvideOkHttpClientFactory.provideOkHttpClient(httpLoggingInterceptor(), v2ApiInterceptor());
    }
    return okHttpClient;
  }

  private Retrofit retrofit;

  private synchronized Retrofit retrofit() {
    if (retrofit == null) {
      // First use builds gson() and then okHttpClient() with its interceptors. The resulting
      // Retrofit is the base for accountInfoService(), timeSlotRepository(),
      // mediaRequestManager(), deviceApi() and the mark-post service PublishStoryViewModel
      // receives.
      retrofit = RetrofitModule_ProvideRetrofitFactory.provideRetrofit(context(), gson(), okHttpClient());
    }
    return retrofit;
  }

  private RxScheduler rxScheduler;

  private synchronized RxScheduler rxScheduler() {
    if (rxScheduler == null) {
      // A fresh SchedulerModule is made only on the first call; the RxScheduler it returns is then
      // shared by the request managers, repositories and view models that take one.
      rxScheduler = new SchedulerModule().provideScheduler();
    }
    return rxScheduler;
  }

  private LaterDatabase laterDatabase;

  private synchronized LaterDatabase laterDatabase() {
    if (laterDatabase == null) {
      // One database for the process: the post, social profile, label, media, saved caption and
      // DaltaLor repositories all receive this same instance.
      laterDatabase = RepositoryModule_ProvideDatabaseFactory.provideDatabase(context());
    }
    return laterDatabase;
  }

  private PostApi postApi;

  private synchronized PostApi postApi() {
    if (postApi == null) {
      // Made from the context alone, not through retrofit(); only postRepository() uses it.
      postApi = RepositoryModule_ProvidePostApiFactory.providePostApi(context());
    }
    return postApi;
  }

  // LinkinBioApi here is a different type from LinkinbioApi further down: this one goes into
  // postRepository(), the other is set on ViewPostedActivity.
  private LinkinBioApi linkinBioApi;

  private synchronized LinkinBioApi linkinBioApi() {
    if (linkinBioApi == null) {
      linkinBioApi = RepositoryModule_ProvideLinkinBioApiFactory.provideLinkinBioApi(context());
    }
    return linkinBioApi;
  }

  private PostRepository postRepository;

  private synchronized PostRepository postRepository() {
    if (postRepository == null) {
      // Combines the shared database with the two APIs above; the first call may create the
      // database itself, under this component's lock.
      postRepository = RepositoryModule_ProvidePostRepositoryFactory.providePostRepository(laterDatabase(), postApi(), linkinBioApi());
    }
    return postRepository;
  }

  private SocialProfileApi socialProfileApi;

  private synchronized SocialProfileApi socialProfileApi() {
    if (socialProfileApi == null) {
      socialProfileApi = RepositoryModule_ProvideSocialProfileApiFactory.provideSocialProfileApi(context());
    }
    return socialProfileApi;
  }

  private SocialProfileRepository socialProfileRepository;

  private synchronized SocialProfileRepository socialProfileRepository() {
    if (socialProfileRepository == null) {
      // Shared by the calendar factory, both LinkinBio view models and many entries in the
      // view-model map, so they all read and write through one repository over one database.
      socialProfileRepository = RepositoryModule_ProvideSocialProfileRepoFactory.provideSocialProfileRepo(laterDatabase(), socialProfileApi());
    }
    return socialProfileRepository;
  }

  private AccountApi accountApi;

  private synchronized AccountApi accountApi() {
    if (accountApi == null) {
      accountApi = RepositoryModule_ProvideAccountApiFactory.provideAccountApi(context());
    }
    return accountApi;
  }

  private AccountRepository accountRepository;

  private synchronized AccountRepository accountRepository() {
    if (accountRepository == null) {
      // Only DeleteAccountViewModel receives this repository; the API it wraps is cached on its
      // own in accountApi().
      accountRepository = RepositoryModule_ProvideAccountRepositoryFactory.provideAccountRepository(accountApi());
    }
    return accountRepository;
  }

  private SubscriptionPlanRepository subscriptionPlanRepository;

  private synchronized SubscriptionPlanRepository subscriptionPlanRepository() {
    if (subscriptionPlanRepository == null) {
      // The plan API is created inline and not kept, so it can be reached only through the
      // repository.
      subscriptionPlanRepository = RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory.providesSubscriptionPlanRepository(RepositoryModule_ProvideSubscriptionPlanApiFactory.provideSubscriptionPlanApi(context()));
    }
    return subscriptionPlanRepository;
  }

  private InAppReviewPref inAppReviewPref;

  private synchronized InAppReviewPref inAppReviewPref() {
    if (inAppReviewPref == null) {
      inAppReviewPref = RepositoryModule_ProvideInAppReviewPrefFactory.provideInAppReviewPref(context());
    }
    return inAppReviewPref;
  }

  private UsersRepository usersRepository;

  private synchronized UsersRepository usersRepository() {
    if (usersRepository == null) {
      // The users API is built inline; the cached inAppReviewPref() goes in as well and also
      // reaches DefaultMainActivityVM directly, so both see the same preference object.
      usersRepository = RepositoryModule_ProvideUsersRepositoryFactory.provideUsersRepository(RepositoryModule_ProvideUsersApiFactory.provideUsersApi(context()), inAppReviewPref());
    }
    return usersRepository;
  }

  private DiscoveryListRepository discoveryListRepository;

  private synchronized DiscoveryListRepository discoveryListRepository() {
    if (discoveryListRepository == null) {
      // Both the preferences and the API are created inline; the repository is their only holder.
      // DefaultMainActivityVM, OnBoardingTourViewModel and VariantScheduleTourVM share it.
      discoveryListRepository = RepositoryModule_ProvideDiscoveryListRepositoryFactory.provideDiscoveryListRepository(RepositoryModule_ProvideDiscoveryListPrefsFactory.provideDiscoveryListPrefs(context()), RepositoryModule_ProvideDiscoveryListApiFactory.provideDiscoveryListApi(context()));
    }
    return discoveryListRepository;
  }

  private DraraVikRepository draraVikRepository;

  private synchronized DraraVikRepository draraVikRepository() {
    if (draraVikRepository == null) {
      draraVikRepository = RepositoryModule_ProvideDraraVikRepositoryFactory.provideDraraVikRepository(RepositoryModule_ProvideDraraVikApiFactory.provideDraraVikApi(context()));
    }
    return draraVikRepository;
  }

  private HashtagSuggestionRepository hashtagSuggestionRepository;

  private synchronized HashtagSuggestionRepository hashtagSuggestionRepository() {
    if (hashtagSuggestionRepository == null) {
      hashtagSuggestionRepository = RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory.providesHashtagSuggestionRepository(RepositoryModule_ProvideHashtagSuggestionApiFactory.provideHashtagSuggestionApi(context()));
    }
    return hashtagSuggestionRepository;
  }

  private LabelRepository labelRepository;

  private synchronized LabelRepository labelRepository() {
    if (labelRepository == null) {
      // LabelsViewModel and mediaFilterRepository() share this one instance; its API is created
      // inline.
      labelRepository = RepositoryModule_ProvideLabelRepositoryFactory.provideLabelRepository(laterDatabase(), RepositoryModule_ProvideLabelApiFactory.provideLabelApi(context()));
    }
    return labelRepository;
  }

  private MediaRepository mediaRepository;

  private synchronized MediaRepository mediaRepository() {
    if (mediaRepository == null) {
      // Shared by MediaAltTextViewModel, MediaLibraryViewModel and
      // SelectMediaBottomSheetViewModel.
      mediaRepository = RepositoryModule_ProvideMediaRepositoryFactory.provideMediaRepository(laterDatabase(), RepositoryModule_ProvideMediaApiFactory.provideMediaApi(context()));
    }
    return mediaRepository;
  }

  private MediaLibraryRepository mediaLibraryRepository;

  private synchronized MediaLibraryRepository mediaLibraryRepository() {
    if (mediaLibraryRepository == null) {
      // The library API is created inline; MediaLibraryViewModel and
      // SelectMediaBottomSheetViewModel get this same repository.
      mediaLibraryRepository = RepositoryModule_ProvidesMediaLibraryRepositoryFactory.providesMediaLibraryRepository(RepositoryModule_ProvideMediaLibraryApiFactory.provideMediaLibraryApi(context()));
    }
    return mediaLibraryRepository;
  }

  private SavedCaptionRepository savedCaptionRepository;

  private synchronized SavedCaptionRepository savedCaptionRepository() {
    if (savedCaptionRepository == null) {
      savedCaptionRepository = RepositoryModule_ProvideCaptionRepositoryFactory.provideCaptionRepository(laterDatabase(), RepositoryModule_ProvideSavedCaptionApiFactory.provideSavedCaptionApi(context()));
    }
    return savedCaptionRepository;
  }

  private SegmentIdentifyRepository segmentIdentifyRepository;

  private synchronized SegmentIdentifyRepository segmentIdentifyRepository() {
    if (segmentIdentifyRepository == null) {
      // Only OnBoardViewModel receives it; the API is created inline and not kept.
      segmentIdentifyRepository = RepositoryModule_ProvidesSegmentIdentifyRepositoryFactory.providesSegmentIdentifyRepository(RepositoryModule_ProvideSegmentIdentifyApiFactory.provideSegmentIdentifyApi(context()));
    }
    return segmentIdentifyRepository;
  }

  private DaltaLorRepository daltaLorRepository;

  private synchronized DaltaLorRepository daltaLorRepository() {
    if (daltaLorRepository == null) {
      // Shared by DaltaLorVM and TelroTraViewPagerVM.
      daltaLorRepository = RepositoryModule_ProvidesDaltaLorRepositoryFactory.providesDaltaLorRepository(laterDatabase(), RepositoryModule_ProvideDaltaLorApiFactory.provideDaltaLorApi(context()));
    }
    return daltaLorRepository;
  }

  private AppInfoPrefs appInfoPrefs;

  private synchronized AppInfoPrefs appInfoPrefs() {
    if (appInfoPrefs == null) {
      // Read only by AppConfig's injection.
      appInfoPrefs = RepositoryModule_ProvideAppInfoPrefsFactory.provideAppInfoPrefs(context());
    }
    return appInfoPrefs;
  }

  private InActivityCheckPref inActivityCheckPref;

  private synchronized InActivityCheckPref inActivityCheckPref() {
    if (inActivityCheckPref == null) {
      inActivityCheckPref = RepositoryModule_ProvideInActivityCheckPrefFactory.provideInActivityCheckPref(context());
    }
    return inActivityCheckPref;
  }

  private OnBoardingPrefs onBoardingPrefs;

  private synchronized OnBoardingPrefs onBoardingPrefs() {
    if (onBoardingPrefs == null) {
      // OnBoardingPrefs, a different type from onBoardingPref() below, which returns
      // LoginPreferences. This one reaches alertManager(), DraraVikSelectMediaActivity,
      // MainActivity, MediaLibraryFragment (as mediaTracker) and several view models.
      onBoardingPrefs = RepositoryModule_ProvidesOnBoardingPrefsFactory.providesOnBoardingPrefs(context());
    }
    return onBoardingPrefs;
  }

  private LoginPreferences onBoardingPref;

  private synchronized LoginPreferences onBoardingPref() {
    if (onBoardingPref == null) {
      // A LoginPreferences from RepositoryModule, held in its own field apart from
      // loginPreferences() below, which StorageModule supplies. DefaultMainActivityVM gets this
      // one, OnBoardViewModel the other.
      onBoardingPref = RepositoryModule_ProvideOnBoardingPrefFactory.provideOnBoardingPref(context());
    }
    return onBoardingPref;
  }

  private SharedPreferenceProvider notificationPermissionPrefs;

  private synchronized SharedPreferenceProvider notificationPermissionPrefs() {
    if (notificationPermissionPrefs == null) {
      // Read only by MainActivity's injection.
      notificationPermissionPrefs = RepositoryModule_ProvideNotificationPermissionPrefsFactory.provideNotificationPermissionPrefs(context());
    }
    return notificationPermissionPrefs;
  }

  private AccountInfoService accountInfoService;

  private synchronized AccountInfoService accountInfoService() {
    if (accountInfoService == null) {
      // Builds a chain in one step: the API from retrofit(), a request manager that runs it with
      // rxScheduler(), and the service around them. Only the service is kept; the API and manager
      // have no field of their own.
      accountInfoService = AccountServiceModule_ProvidesServiceFactory.providesService(AccountServiceModule_ProvideRequestManagerFactory.provideRequestManager(AccountServiceModule_ProvideApiFactory.provideApi(retrofit()), rxScheduler()));
    }
    return accountInfoService;
  }

  private TokenStore tokenStore;

  private synchronized TokenStore tokenStore() {
    if (tokenStore == null) {
      // Read by accountDiskCache() and handed to InstagramSchedulePreviewFragment through
      // injectViewModelFactory.
      tokenStore = StorageModule.INSTANCE.provideAuthPrefs(context());
    }
    return tokenStore;
  }

  private SharedPreferences userPreferences;

  private synchronized SharedPreferences userPreferences() {
    if (userPreferences == null) {
      // One SharedPreferences object, shared by accountDiskCache() and storyPublishPrefs().
      userPreferences = StorageModule.INSTANCE.provideUserPreferences(context());
    }
    return userPreferences;
  }

  private AccountDiskCache accountDiskCache;

  private synchronized AccountDiskCache accountDiskCache() {
    if (accountDiskCache == null) {
      // First use also creates tokenStore() and userPreferences(). MainActivity,
      // ViewMediaActivity, ScheduleTabViewModel, DraraVikProfileSelectorVM and
      // accountInfoRepository() all get this same cache.
      accountDiskCache = StorageModule.INSTANCE.provideAccountDiskCache(context(), tokenStore(), userPreferences());
    }
    return accountDiskCache;
  }

  private PreferenceStore preferenceStore;

  private synchronized PreferenceStore preferenceStore() {
    if (preferenceStore == null) {
      // Shared by DefaultMainActivityVM and OnBoardViewModel.
      preferenceStore = StorageModule.INSTANCE.provideStore(context());
    }
    return preferenceStore;
  }

  private InAppUpdatePrefs inAppUpdatePrefs;

  private synchronized InAppUpdatePrefs inAppUpdatePrefs() {
    if (inAppUpdatePrefs == null) {
      // Comes from the module's provideLocalStore; only MainActivity receives it.
      inAppUpdatePrefs = StorageModule.INSTANCE.provideLocalStore(context());
    }
    return inAppUpdatePrefs;
  }

  private LoginPreferences loginPreferences;

  private synchronized LoginPreferences loginPreferences() {
    if (loginPreferences == null) {
      loginPreferences = StorageModule.INSTANCE.provideOfflineStore(context());
    }
    return loginPreferences;
  }

  private StoryPublishPrefs storyPublishPrefs;

  private synchronized StoryPublishPrefs storyPublishPrefs() {
    if (storyPublishPrefs == null) {
      // Created from the same userPreferences() object that accountDiskCache() receives.
      // PublishStoryActivity and StoryTutorialActivity both get this one instance.
      storyPublishPrefs = PreferenceModule.INSTANCE.createPreferences(userPreferences());
    }
    return storyPublishPrefs;
  }

  private LocalBroadcastManager broadcastManager;

  private synchronized LocalBroadcastManager broadcastManager() {
    if (broadcastManager == null) {
      // getInstance already returns one manager per process; the field only saves the lookup.
      // accountInfoRepository(), the calendar factory and DefaultReadyPostsVM use it.
      broadcastManager = LocalBroadcastManager.getInstance(context());
    }
    return broadcastManager;
  }

  private AccountInfoRepository accountInfoRepository;

  private synchronized AccountInfoRepository accountInfoRepository() {
    if (accountInfoRepository == null) {
      // The most widely shared object here; most injected screens and view models get it. First
      // use builds accountInfoService() (and with it retrofit(), the HTTP client and the
      // scheduler), then accountDiskCache(), then broadcastManager(), in argument order.
      accountInfoRepository = new DefaultAccountInfoRepository(accountInfoService(), accountDiskCache(), broadcastManager());
    }
    return accountInfoRepository;
  }

  private AnalyticsEventFactory analyticsEventFactory;

  private synchronized AnalyticsEventFactory analyticsEventFactory() {
    if (analyticsEventFactory == null) {
      // The analytics instance is created inline and kept only inside the event factory. Many
      // injections wrap this getter in lazyOf, so the factory is built only when an injected class
      // first reads it; others, such as DraraVikSelectMediaActivity, PreviewActivity and the
      // schedule fragments, take it at injection time.
      analyticsEventFactory = AnalyticsFactory.INSTANCE.createEventFactory(AnalyticsFactory.INSTANCE.createAnalytics(context()));
    }
    return analyticsEventFactory;
  }

  private CurrentTimeProvider currentTimeProvider;

  private synchronized CurrentTimeProvider currentTimeProvider() {
    if (currentTimeProvider == null) {
      // One clock for alertManager(), publishRepository() and the calendar view-model factory.
      currentTimeProvider = new SystemCurrentTimeProvider();
    }
    return currentTimeProvider;
  }

  private AlertManager alertManager;

  private synchronized AlertManager alertManager() {
    if (alertManager == null) {
      // Built from onBoardingPrefs() and the shared clock; only DefaultMainActivityVM receives it.
      alertManager = AccountModule.INSTANCE.provideAlertManager(onBoardingPrefs(), currentTimeProvider());
    }
    return alertManager;
  }

  private TimeSlotRepository timeSlotRepository;

  private synchronized TimeSlotRepository timeSlotRepository() {
    if (timeSlotRepository == null) {
      // The time-slot API is built from retrofit() and rxScheduler() and not kept. PreviewActivity
      // receives this repository through injectNetworkManager.
      timeSlotRepository = AccountModule.INSTANCE.provideTimeSlotRepository(AccountModule.INSTANCE.provideTimeSlotApi(retrofit(), rxScheduler()));
    }
    return timeSlotRepository;
  }

  private AutoScheduleApi autoScheduleApi;

  private synchronized AutoScheduleApi autoScheduleApi() {
    if (autoScheduleApi == null) {
      // Created from the context alone; only PreviewActivity receives it.
      autoScheduleApi = AutoScheduleApiProvider.INSTANCE.createAutoScheduleApi(context());
    }
    return autoScheduleApi;
  }

  private WorkManager workManager;

  private synchronized WorkManager workManager() {
    if (workManager == null) {
      // Cached so every view model that takes a WorkManager, such as DefaultPreviewVM,
      // PostTiktokVM and DefaultViewMediaItemVM, gets the same one.
      workManager = WorkManager.getInstance(context());
    }
    return workManager;
  }

  private DraftRepository draftRepository;

  private synchronized DraftRepository draftRepository() {
    if (draftRepository == null) {
      // Created with no arguments and then shared: MainActivity and the media ordering, view media
      // item, edit draft, media library and saved captions view models all get this one instance.
      draftRepository = DraftModule.INSTANCE.provideDraftRepository();
    }
    return draftRepository;
  }

  private MediaRequestManager mediaRequestManager;

  private synchronized MediaRequestManager mediaRequestManager() {
    if (mediaRequestManager == null) {
      // Built from an API made over retrofit() and the shared scheduler; only
      // DefaultViewMediaItemVM receives it.
      mediaRequestManager = new MediaRequestManager(MediaServiceModule_ProvideApiFactory.provideApi(retrofit()), rxScheduler());
    }
    return mediaRequestManager;
  }

  private DeviceApi deviceApi;

  private synchronized DeviceApi deviceApi() {
    if (deviceApi == null) {
      // retrofit().create builds a runtime implementation of DeviceApi, which DeviceListRepository
      // wraps together with rxScheduler(). The wrapper is itself stored as a DeviceApi, and
      // DefaultPublishMethodViewModel receives it.
      deviceApi = new DeviceListRepository(rxScheduler(), retrofit().create(DeviceApi.class));
    }
    return deviceApi;
  }

  private MediaFilterRepository mediaFilterRepository;

  private synchronized MediaFilterRepository mediaFilterRepository() {
    if (mediaFilterRepository == null) {
      // Wraps labelRepository(); DefaultMediaFilterViewModel and DefaultSelectedFilterViewModel
      // both receive this one instance.
      mediaFilterRepository = new DefaultMediaFilterRepository(labelRepository());
    }
    return mediaFilterRepository;
  }

  private ProfileRuleRegistry profileRuleRegistry;

  private synchronized ProfileRuleRegistry profileRuleRegistry() {
    if (profileRuleRegistry == null) {
      // Created with no arguments; only the profile-selection view-model factory uses it.
      profileRuleRegistry = new ProfileRuleRegistry();
    }
    return profileRuleRegistry;
  }

  private PublishRepository publishRepository;

  private synchronized PublishRepository publishRepository() {
    if (publishRepository == null) {
      // Local and remote data sources are created inline, the remote one over the posts API; with
      // the shared clock and analytics factory they form the repository that the calendar
      // view-model factory reads.
      publishRepository = PostsDataModule.INSTANCE.provideRepository(PostsDataModule.INSTANCE.provideLocalDataSource(), PostsDataModule.INSTANCE.provideRemoteDataSource(PostsApiModule_ProvidePostsApiFactory.providePostsApi(context())), currentTimeProvider(), analyticsEventFactory());
    }
    return publishRepository;
  }

  private PlacesSearchRequestManager placesSearchRequestManager;

  private synchronized PlacesSearchRequestManager placesSearchRequestManager() {
    if (placesSearchRequestManager == null) {
      // Its own Retrofit and HTTP client are built here from the logging interceptor alone, not
      // from retrofit() or okHttpClient(), and are not kept. Only the location-search view-model
      // factory uses the result.
      placesSearchRequestManager = PlacesGraphApiModule_ProvideApiFactory.provideApi(PlacesGraphApiModule_ProvideRetrofitFactory.provideRetrofit(PlacesGraphApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(httpLoggingInterceptor())), rxScheduler());
    }
    return placesSearchRequestManager;
  }

  private FacebookLogin facebookLogin;

  private synchronized FacebookLogin facebookLogin() {
    if (facebookLogin == null) {
      // Shared through the location-search factory; no other getter or injection uses it.
      facebookLogin = new FacebookLogin();
    }
    return facebookLogin;
  }

  private SocialProfilesApi socialProfilesApi;

  private synchronized SocialProfilesApi socialProfilesApi() {
    if (socialProfilesApi == null) {
      // Of type SocialProfilesApi but supplied by SavedUserTagsApiModule; only
      // UserTaggingViewModel receives it.
      socialProfilesApi = SavedUserTagsApiModule_ProvideSavedUserTagsApiFactory.provideSavedUserTagsApi(context());
    }
    return socialProfilesApi;
  }

  private LinkinbioApi linkinbioApi;

  private synchronized LinkinbioApi linkinbioApi() {
    if (linkinbioApi == null) {
      linkinbioApi = LinkinbioApiModule_ProvideLinkinbioApiFactory.provideLinkinbioApi(context());
    }
    return linkinbioApi;
  }

  private PinterestApi pinterestApi;

  private synchronized PinterestApi pinterestApi() {
    if (pinterestApi == null) {
      // A serializer is requested from SerializerModule on this first call only;
      // TelroTraFragmentVM is the only consumer.
      pinterestApi = PinterestApiModule_ProvidePinterestApiFactory.providePinterestApi(context(), SerializerModule.INSTANCE.provideSerializer());
    }
    return pinterestApi;
  }

  private FirebaseRemoteConfig remoteConfig;

  private synchronized FirebaseRemoteConfig remoteConfig() {
    if (remoteConfig == null) {
      // Only MainActivity receives it, through lazyOf, so it is created on that activity's first
      // read.
      remoteConfig = RemoteConfigModule.INSTANCE.provideRemoteConfig();
    }
    return remoteConfig;
  }

  private CoroutineScope applicationScope;

  private synchronized CoroutineScope applicationScope() {
    if (applicationScope == null) {
      // A SupervisorJob on Dispatchers.Default: one failing child coroutine does not cancel the
      // scope or its siblings. This class never cancels it. The websocket observers, controller
      // and connection are all created with this scope, and AppConfig receives it too.
      applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }
    return applicationScope;
  }

  private ForegroundStateSource foregroundStateSource;

  private synchronized ForegroundStateSource foregroundStateSource() {
    if (foregroundStateSource == null) {
      // The module calls it a background-state observer; AppConfig gets this same object as
      // backgroundStateObserver.
      foregroundStateSource = WebSocketModule.INSTANCE.createBackgroundStateObserver(applicationScope());
    }
    return foregroundStateSource;
  }

  private NetworkStateObserver networkStateObserver;

  private synchronized NetworkStateObserver networkStateObserver() {
    if (networkStateObserver == null) {
      // Shares the application scope; both webSocketController() and AppConfig get this one
      // instance.
      networkStateObserver = WebSocketModule.INSTANCE.createNetworkStateObserver(applicationScope());
    }
    return networkStateObserver;
  }

  private WebSocketController webSocketController;

  private synchronized WebSocketController webSocketController() {
    if (webSocketController == null) {
      // The first call creates applicationScope(), foregroundStateSource() and
      // networkStateObserver() in that order, so the controller and AppConfig share those
      // instances.
      webSocketController = WebSocketModule.INSTANCE.createWebSocketController(applicationScope(), foregroundStateSource(), networkStateObserver());
    }
    return webSocketController;
  }

  private SessionService webSocketApi;

  private synchronized SessionService webSocketApi() {
    if (webSocketApi == null) {
      // Uses the shared okHttpClient(); this one SessionService then feeds both token providers of
      // webSocketConnection().
      webSocketApi = WebSocketModule.INSTANCE.createWebSocketApi(context(), okHttpClient(), SerializerModule.INSTANCE.provideSerializer());
    }
    return webSocketApi;
  }

  private WebSocketConnection webSocketConnection;

  private synchronized WebSocketConnection webSocketConnection() {
    if (webSocketConnection == null) {
      // Both token providers are made inline from the same webSocketApi() and not kept. The first
      // call also creates webSocketController() and, through it, the observers. MainActivity,
      // DaltaLorWriterActivity, MediaUploadViewModel, AppConfig and webSocketResponseSource()
      // share this connection.
      webSocketConnection = WebSocketModule.INSTANCE.createWebSocketClient(context(), applicationScope(), WebSocketModule.INSTANCE.createConnectionTokenProvider(webSocketApi()), WebSocketModule.INSTANCE.createAuthenticationTokenProvider(webSocketApi()), webSocketController(), okHttpClient());
    }
    return webSocketConnection;
  }

  private WebSocketDataSource webSocketResponseSource;

  private synchronized WebSocketDataSource webSocketResponseSource() {
    if (webSocketResponseSource == null) {
      // Wraps the shared connection, so AppConfig's webSocketDataSource and webSocketClient refer
      // to one socket.
      webSocketResponseSource = WebSocketModule.INSTANCE.createResponseSource(webSocketConnection());
    }
    return webSocketResponseSource;
  }

  private SocialProfilePostsViewModel.AssistedFactory socialProfilePostsViewModelFactory;

  private synchronized SocialProfilePostsViewModel.AssistedFactory socialProfilePostsViewModelFactory() {
    if (socialProfilePostsViewModelFactory == null) {
      // create receives the getters as providers and returns a provider of the factory; get()
      // takes one factory, which is then cached. The dependencies come from the memoized getters,
      // so DefaultScheduleHostFragment and DefaultScheduleListFragment, which both get this
      // factory, work with the same repository and scheduler.
      socialProfilePostsViewModelFactory = SocialProfilePostsViewModel_AssistedFactory_Impl.create(this::accountInfoRepository, this::rxScheduler).get();
    }
    return socialProfilePostsViewModelFactory;
  }

  private PublishablePostsViewModel.AssistedFactory publishablePostsViewModelFactory;

  private synchronized PublishablePostsViewModel.AssistedFactory publishablePostsViewModelFactory() {
    if (publishablePostsViewModelFactory == null) {
      // Shared by InstagramScheduleHostFragment, InstagramScheduleListFragment and
      // InstagramSchedulePreviewFragment.
      publishablePostsViewModelFactory = PublishablePostsViewModel_AssistedFactory_Impl.create(this::rxScheduler).get();
    }
    return publishablePostsViewModelFactory;
  }

  private CalendarViewModel.ViewModelAssistedFactory calendarViewModelFactory;

  private synchronized CalendarViewModel.ViewModelAssistedFactory calendarViewModelFactory() {
    if (calendarViewModelFactory == null) {
      // Eight providers, including this::bttpRepository, declared further down; a method reference
      // does not depend on declaration order. Only ScheduleCalendarFragment receives this factory.
      calendarViewModelFactory = CalendarViewModel_ViewModelAssistedFactory_Impl.create(this::application, this::publishRepository, this::broadcastManager, this::analyticsEventFactory, this::socialProfileRepository, this::bttpRepository, this::currentTimeProvider, this::accountInfoRepository).get();
    }
    return calendarViewModelFactory;
  }

  private ProfileSelectionViewModel.ProfileSelectionAssistedFactory profileSelectionViewModelFactory;

  private synchronized ProfileSelectionViewModel.ProfileSelectionAssistedFactory profileSelectionViewModelFactory() {
    if (profileSelectionViewModelFactory == null) {
      // Only SelectProfileBottomSheet receives this factory.
      profileSelectionViewModelFactory = ProfileSelectionViewModel_ProfileSelectionAssistedFactory_Impl.create(this::accountInfoRepository, this::profileRuleRegistry).get();
    }
    return profileSelectionViewModelFactory;
  }

  private LocationSearchViewModel.LocationSearchAssistedFactory locationSearchViewModelFactory;

  private synchronized LocationSearchViewModel.LocationSearchAssistedFactory locationSearchViewModelFactory() {
    if (locationSearchViewModelFactory == null) {
      // Five providers; only LocationSearchActivity receives the factory, so it is built on that
      // activity's first injection.
      locationSearchViewModelFactory = LocationSearchViewModel_LocationSearchAssistedFactory_Impl.create(this::postRepository, this::accountInfoRepository, this::placesSearchRequestManager, this::accountInfoService, this::facebookLogin).get();
    }
    return locationSearchViewModelFactory;
  }

  private BttpRepository bttpRepository;

  private synchronized BttpRepository bttpRepository() {
    if (bttpRepository == null) {
      // Two APIs go in: the main one from the context, and a second one built with the shared
      // logging interceptor. It is reached only through the calendar factory and
      // TelroTraFragmentVM.
      bttpRepository = BttpModule_ProvideBttpRepositoryFactory.provideBttpRepository(RepositoryModule_ProvideBttpApiFactory.provideBttpApi(context()), BttpModule_ProvideBttpAwsApiFactory.provideBttpAwsApi(context(), httpLoggingInterceptor()));
    }
    return bttpRepository;
  }

  // ---- Members injection ----------------------------------------------------------------------

  @Override
  public void injectAddLinkinBioUrlActivity(AddLinkinBioUrlActivity instance) {
  }

  // Empty bodies here and below mean the class receives nothing by members injection; the method
  // exists because the injector interface declares it.
  @Override
  public void injectFBTokenRefreshLauncherActivity(FBTokenRefreshLauncherActivity instance) {
  }

  @Override
  public void injectFBTokenRefreshActivity(FBTokenRefreshActivity instance) {
  }

  @Override
  public void injectTokenRefreshTutorialActivity(TokenRefreshTutorialActivity instance) {
  }

  @Override
  public void injectLinkinBioSetupActivity(LinkinBioSetupActivity instance) {
    // Order matters: the view model is set first because the config view model reads it back
    // through getViewModel(). Swapped, the config view model would receive whatever getViewModel()
    // returned before any assignment.
    instance.setNavigator(new LinkinBioSetupNavigator(instance));
    instance.setViewModel(linkinBioViewModel(instance));
    instance.setConfigViewModel(linkinBioConfigViewModel(instance, instance.getViewModel()));
  }

  @Override
  public void injectLinkinBioConfigActivity(LinkinBioConfigActivity instance) {
    // Same order as for LinkinBioSetupActivity, without a navigator.
    instance.setViewModel(linkinBioViewModel(instance));
    instance.setConfigViewModel(linkinBioConfigViewModel(instance, instance.getViewModel()));
  }

  /** Activity-scoped: the profile is the activity's "social_profile_id" extra. */
  private LinkinBioViewModel linkinBioViewModel(androidx.activity.ComponentActivity activity) {
    // A new view model on every call, neither cached nor taken from the view-model map. A missing
    // extra yields 0L. It runs on the activity's lifecycleScope, which is cancelled when the
    // activity is destroyed, so its work does not outlive the screen.
    return new LinkinBioViewModel(activity.getIntent().getLongExtra("social_profile_id", 0L), socialProfileRepository(), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity));
  }

  private LinkinBioConfigViewModel linkinBioConfigViewModel(androidx.activity.ComponentActivity activity, LinkinBioViewModel viewModel) {
    // Reads the same extra again, so both view models of one activity get the same profile id, and
    // receives the view model just created rather than a new one.
    return new LinkinBioConfigViewModel(activity.getIntent().getLongExtra("social_profile_id", 0L), viewModel, socialProfileRepository(), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity));
  }

  @Override
  public void inject(AutoPublishSetupActivity instance) {
  }

  @Override
  public void inject(BttpAccountsActivity instance) {
  }

  @Override
  public void inject(ConnectFacebookActivity instance) {
  }

  @Override
  public void inject(ConnectInstagramActivity instance) {
  }

  @Override
  public void inject(CropImageActivity instance) {
  }

  @Override
  public void injectDaltaLorWriterActivity(DaltaLorWriterActivity instance) {
    // The connection is resolved at injection, building the whole websocket chain on first use;
    // the analytics factory is deferred through lazyOf.
    DaltaLorWriterActivityMembersInjector.injectWebSocketClient(instance, webSocketConnection());
    DaltaLorWriterActivityMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectDeleteAccountActivity(DeleteAccountActivity instance) {
  }

  @Override
  public void inject(DraraVikSelectEligibleProfileActivity instance) {
  }

  @Override
  public void inject(DraraVikSelectMediaActivity instance) {
    // All three are resolved at injection time; unlike most activities here, the analytics factory
    // is not wrapped in a Lazy.
    DraraVikSelectMediaActivityMembersInjector.injectOnBoardingPrefs(instance, onBoardingPrefs());
    DraraVikSelectMediaActivityMembersInjector.injectAccountInfoRepository(instance, accountInfoRepository());
    DraraVikSelectMediaActivityMembersInjector.injectAnalyticsFactory(instance, analyticsEventFactory());
  }

  @Override
  public void inject(DraraVikSetupActivity instance) {
  }

  @Override
  public void inject(FacebookProfileDetailActivity instance) {
  }

  @Override
  public void injectFirstCommentActivity(FirstCommentActivity instance) {
    // Only the analytics factory is injected, and lazily.
    FirstCommentActivityMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectHashtagSuggestionActivity(HashtagSuggestionActivity instance) {
    HashtagSuggestionActivityMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectInstagramProfileDetailActivity(InstagramProfileDetailActivity instance) {
  }

  @Override
  public void inject(LabelsActivity instance) {
    LabelsActivity_MembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectLocationSearchActivity(LocationSearchActivity instance) {
    // Receives the shared assisted factory, built on first use from five getters.
    LocationSearchActivity_MembersInjector.injectViewModelAssistedFactory(instance, locationSearchViewModelFactory());
  }

  @Override
  public void injectMainActivity(MainActivity instance) {
    // A mix of timing: disk cache, draft repository, update and notification prefs, onboarding
    // prefs and the websocket connection are resolved now; analytics and remote config are wrapped
    // in Lazy and built on first read.
    MainActivityMembersInjector.injectAccountDiskCache(instance, accountDiskCache());
    MainActivityMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
    MainActivityMembersInjector.injectDraftRepo(instance, draftRepository());
    MainActivityMembersInjector.injectInAppUpdatePrefs(instance, inAppUpdatePrefs());
    // Built from this activity on each injection, so a recreated activity gets a new presenter
    // rather than one tied to the old instance.
    MainActivityMembersInjector.injectNavigation(instance, DraraVikModule.INSTANCE.provideActivityPresenter(instance));
    MainActivityMembersInjector.injectNotificationPermPrefs(instance, notificationPermissionPrefs());
    MainActivityMembersInjector.injectOnBoardingPrefs(instance, onBoardingPrefs());
    MainActivityMembersInjector.injectRemoteConfig(instance, lazyOf(this::remoteConfig));
    // If nothing else has asked for it yet, this call creates the websocket connection together
    // with its controller, observers, API and the shared HTTP client.
    MainActivityMembersInjector.injectWebSocketClient(instance, webSocketConnection());
  }

  @Override
  public void injectActivity(MediaAltTextActivity instance) {
  }

  @Override
  public void injectMediaFilterActivity(MediaFilterActivity instance) {
  }

  @Override
  public void injectMediaOrderListActivity(MediaOrderListActivity instance) {
  }

  @Override
  public void injectOnBoardActivity(OnBoardActivity instance) {
  }

  @Override
  public void injectPostCaptionActivity(PostCaptionActivity instance) {
    PostCaptionActivity_MembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void inject(PreviewActivity instance) {
    // The time-slot repository goes in under the name NetworkManager; all four values are resolved
    // at injection.
    PreviewActivity_MembersInjector.injectAutoScheduleApi(instance, autoScheduleApi());
    PreviewActivity_MembersInjector.injectNetworkManager(instance, timeSlotRepository());
    PreviewActivity_MembersInjector.injectAnalyticsFactory(instance, analyticsEventFactory());
    PreviewActivity_MembersInjector.injectAccountRepo(instance, accountInfoRepository());
  }

  @Override
  public void injectProfileSelectionActivity(ProfileSelectionActivity instance) {
  }

  @Override
  public void bindActivity(PublishActivity instance) {
  }

  @Override
  public void injectPublishMethodPickerActivity(PublishMethodPickerActivity instance) {
    // Presenter created per injection from this activity.
    PublishMethodPickerActivity_MembersInjector.injectNavigator(instance, PublishMethodPickerFactory.INSTANCE.createPresenter(instance));
  }

  @Override
  public void injectPublishStoryActivity(PublishStoryActivity instance) {
    // A new navigator per activity, while the story-publish prefs are the same instance
    // StoryTutorialActivity receives.
    PublishStoryActivity_MembersInjector.injectNavigator(instance, new PublishStoryNavigator(instance));
    PublishStoryActivity_MembersInjector.injectEducateSharedPref(instance, storyPublishPrefs());
  }

  @Override
  public void inject(ReadyPostsActivity instance) {
  }

  @Override
  public void injectRefreshFacebookConnectionActivity(RefreshFacebookConnectionActivity instance) {
  }

  @Override
  public void injectActivity(SavedCaptionActivity instance) {
    SavedCaptionActivityMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectActivity(ScheduledForActivity instance) {
  }

  @Override
  public void inject(ShareInstagramPostActivity instance) {
  }

  @Override
  public void injectActivity(ShareTiktokPostActivity instance) {
  }

  @Override
  public void injectStoryTutorialActivity(StoryTutorialActivity instance) {
    // One module instance serves both provider calls below, so the navigator and the view callback
    // come from the same module for this activity.
    StoryTutorialModule module = new StoryTutorialModule();
    StoryTutorialActivity_MembersInjector.injectEducateSharedPref(instance, storyPublishPrefs());
    StoryTutorialActivity_MembersInjector.injectNavigator(instance, StoryTutorialNavigatorFactory.provideNavigator(module, instance));
    StoryTutorialActivity_MembersInjector.injectViewCallback(instance, StoryTutorialViewCallbackFactory.provideViewCallback(module, instance));
  }

  @Override
  public void injectTelroTraViewPagerActivity(TelroTraViewPagerActivity instance) {
    TelroTraViewPagerActivity_MembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectUserTaggingActivity(UserTaggingActivity instance) {
  }

  @Override
  public void inject(ViewDetailActivity instance) {
    // A new FragmentProviderFactory per activity; nothing is cached.
    ViewDetailActivity_MembersInjector.injectFragmentProvider(instance, new FragmentProviderFactory());
  }

  @Override
  public void injectViewMediaActivity(ViewMediaActivity instance) {
    // Disk cache is shared, the navigation presenter is new per activity, and analytics is lazy.
    ViewMediaActivityMembersInjector.setAccountDiskCache(instance, accountDiskCache());
    ViewMediaActivityMembersInjector.setNavigation(instance, PublishMethodViewFactory.INSTANCE.createPresenter(instance));
    ViewMediaActivityMembersInjector.setAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void inject(ViewPostedActivity instance) {
    // Set directly on a field, not through a members-injector class. The value is the
    // legacy-package LinkinbioApi, not the LinkinBioApi inside postRepository().
    instance.linkinbioApi = linkinbioApi();
  }

  @Override
  public void injectAccountDeletedFragment(AccountDeletedFragment instance) {
  }

  @Override
  public void injectAccountFragment(AccountFragment instance) {
    // Only analytics is injected, wrapped in a Lazy.
    AccountFragmentMembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void inject(BttpDateTimePickerFragment instance) {
  }

  @Override
  public void inject(DefaultScheduleHostFragment instance) {
    // Field names stand as the fragment declares them: postFactory gets the analytics factory, and
    // defaultScheduleVMAssistedFactory gets the same factory DefaultScheduleListFragment receives.
    instance.postFactory = analyticsEventFactory();
    instance.defaultScheduleVMAssistedFactory = socialProfilePostsViewModelFactory();
    instance.accountInfoRepository = accountInfoRepository();
  }

  @Override
  public void inject(DefaultScheduleListFragment instance) {
    // Same factory instance as DefaultScheduleHostFragment.
    instance.viewModelFactory = socialProfilePostsViewModelFactory();
  }

  @Override
  public void injectDeleteAccountFragment(DeleteAccountFragment instance) {
  }

  @Override
  public void injectEditTimeSlotDialogFragment(EditTimeSlotDialogFragment instance) {
  }

  @Override
  public void injectGroupListBottomSheetDialogFragment(GroupListBottomSheetDialogFragment instance) {
  }

  @Override
  public void injectHashtagSuggestionAutoFragment(HashtagSuggestionAutoFragment instance) {
  }

  @Override
  public void injectHelpBottomSheetFragment(HelpBottomSheetFragment instance) {
  }

  @Override
  public void injectInstagramAuthFragment(InstagramAuthFragment instance) {
  }

  @Override
  public void inject(InstagramScheduleHostFragment instance) {
    // The three Instagram schedule fragments share one publishable-posts factory and receive
    // analytics at injection time.
    ScheduleHostFragmentMembersInjector.injectPresenter(instance, publishablePostsViewModelFactory());
    ScheduleHostFragmentMembersInjector.injectAnalytics(instance, analyticsEventFactory());
  }

  @Override
  public void inject(InstagramScheduleListFragment instance) {
    ScheduleListFragmentMembersInjector.injectPresenter(instance, publishablePostsViewModelFactory());
    ScheduleListFragmentMembersInjector.injectAnalytics(instance, analyticsEventFactory());
  }

  @Override
  public void inject(InstagramSchedulePreviewFragment instance) {
    SchedulePreviewFragmentMembersInjector.injectPresenter(instance, publishablePostsViewModelFactory());
    // The token store goes in through injectViewModelFactory.
    SchedulePreviewFragmentMembersInjector.injectViewModelFactory(instance, tokenStore());
    SchedulePreviewFragmentMembersInjector.injectAnalytics(instance, analyticsEventFactory());
  }

  @Override
  public void inject(ListReadyPostsFragment instance) {
  }

  @Override
  public void injectMediaLibraryFragment(MediaLibraryFragment instance) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this
    // injection has to run after attach. The presenter is built from the host activity seen as an
    // AppCompatActivity and is new on each injection.
    instance.mainViewNavigation = DraraVikModule.INSTANCE.provideActivityPresenter(DraraVikModule.INSTANCE.asAppCompatActivity(instance.requireActivity()));
    // mediaTracker receives the shared OnBoardingPrefs.
    instance.mediaTracker = onBoardingPrefs();
  }

  @Override
  public void inject(MultiPostShareFragment instance) {
  }

  // Declared by MultipleProfileDialogListener; the dialog arrives as an argument but nothing is
  // set on it.
  @Override
  public void onProfileSelected(MultipleProfileDialog instance) {
  }

  // Declared by PostPhotoInstagramListener; the fragment arrives but nothing is set on it.
  @Override
  public void onInstagramPhotoPosted(PostPhotoInstagramFragment instance) {
  }

  @Override
  public void injectPostTiktokFragment(PostTiktokFragment instance) {
  }

  @Override
  public void inject(PreviewFragment instance) {
    // Only analytics is injected, lazily.
    PreviewFragment_MembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectRefreshFacebookConnectionFragment(RefreshFacebookConnectionFragment instance) {
  }

  @Override
  public void injectReviewStoryPublishFragment(ReviewStoryPublishFragment instance) {
  }

  @Override
  public void injectFragment(SavedCaptionDetailFragment instance) {
  }

  @Override
  public void inject(ScheduleCalendarFragment instance) {
    // The only consumer of calendarViewModelFactory(), so the first injection of this fragment
    // builds it.
    instance.calendarVMAssistedFactory = calendarViewModelFactory();
  }

  @Override
  public void inject(ScheduleTabFragment instance) {
    // The field named viewModelFactory receives the Lazy analytics factory.
    instance.viewModelFactory = lazyOf(this::analyticsEventFactory);
  }

  @Override
  public void injectSelectMediaBottomSheet(SelectMediaBottomSheet instance) {
  }

  @Override
  public void injectSelectPinterestBoardFragment(SelectPinterestBoardFragment instance) {
  }

  @Override
  public void injectSelectProfileBottomSheet(SelectProfileBottomSheet instance) {
    // The only consumer of profileSelectionViewModelFactory().
    instance.profileSelectedVMAssistedFactory = profileSelectionViewModelFactory();
  }

  @Override
  public void injectSelectReasonForDeleteAccount(SelectReasonForDeleteAccount instance) {
  }

  @Override
  public void injectSelectVariantBottomSheet(SelectVariantBottomSheet instance) {
  }

  @Override
  public void injectTelroTraFragment(TelroTraFragment instance) {
    // The repository is resolved now; analytics is deferred through lazyOf.
    TelroTraFragment_MembersInjector.injectAccountInfoRepository(instance, accountInfoRepository());
    TelroTraFragment_MembersInjector.injectAnalyticsFactory(instance, lazyOf(this::analyticsEventFactory));
  }

  @Override
  public void injectFragment(ViewScheduledForFragment instance) {
  }

  @Override
  public void inject(ViewStoryDetailFragment instance) {
  }

  @Override
  public void inject(AppFirebaseMessagingService instance) {
    // notificationHelper receives the analytics event factory, resolved when the service is
    // injected; the service shares accountInfoRepository() with the screens.
    FirebaseMessagingServiceMembersInjector.injectNotificationHelper(instance, analyticsEventFactory());
    FirebaseMessagingServiceMembersInjector.injectAccountInfoRepository(instance, accountInfoRepository());
  }

  @Override
  public void injectMonthlyPostsActivity(MonthlyPostsActivity instance) {
  }

  // injectTelroTraActivity (analyticsFactory, accountInfoRepository): waits on TelroTraActivity (written against another post API)

  @Override
  public void injectCyviNiaActivity(CyviNiaActivity instance) {
  }

  @Override
  public void injectOnBoardingTourActivity(OnBoardingTourActivity instance) {
  }

  @Override
  public void injectScheduleTourActivity(ScheduleTourActivity instance) {
  }

  @Override
  public void injectSelectedFilterFragment(SelectedFilterFragment instance) {
  }

  @Override
  public void injectTrendsListFragment(TrendsListFragment instance) {
  }

  @Override
  public void injectAppConfig(AppConfig instance) {
    // AppConfig gets the same instances the screens use. Order only decides which call creates
    // them: webSocketConnection() creates the controller, so the webSocketController() call after
    // it returns that same controller, and webSocketResponseSource() wraps that same connection.
    instance.appInfoPrefs = appInfoPrefs();
    instance.inActivityCheckPrefs = inActivityCheckPref();
    instance.applicationScope = applicationScope();
    instance.backgroundStateObserver = foregroundStateSource();
    instance.networkStateObserver = networkStateObserver();
    instance.webSocketClient = webSocketConnection();
    instance.webSocketController = webSocketController();
    instance.webSocketDataSource = webSocketResponseSource();
    instance.accountRepo = accountInfoRepository();
  }

  /**
   * The retained component of one activity (it outlives configuration changes). Its activity
   * components are the singleton component itself, since every injection method receives the
   * instance it fills.
   */
  private final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Created once per retained component and returned unchanged by getActivityRetainedLifecycle,
     * so Hilt always gets the same lifecycle for one retained scope.
     */
    private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          // The activity is checked and dropped; the activity inject methods receive the instance
          // themselves.
          Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          // All activities under every retained scope share the one outer component.
          return AppComponent.this;
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  /**
   * One view model's component: the Hilt view-model map, built against that view model's
   * SavedStateHandle.
   */
  private final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The handle of the view model being created; each lambda in the map that needs one captures
     * this field.
     */
    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each lambda runs only when Hilt asks for that one view model, so building the map
      // constructs no view models. Inside a lambda, application-scope dependencies come from the
      // outer getters and are shared across view models, while savedStateHandle belongs to this
      // component; view models that take none, such as LabelsViewModel, get none.
      // PublishStoryViewModel's mark-post service and TrendsViewModel's repository and data source
      // are produced on each call rather than cached. AppComponent.this is needed for lazyOf's
      // method reference inside this inner class.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(VIEW_MODEL_COUNT)
          .put(AddLinkinBioUrlVM.class.getName(), () -> new AddLinkinBioUrlVM(postRepository(), analyticsEventFactory(), savedStateHandle))
          .put(AutoPublishSetupViewModelKeyProvider.resolveViewModelKey(), () -> new AutoPublishSetupViewModel(socialProfileRepository(), accountInfoRepository(), analyticsEventFactory(), savedStateHandle))
          .put(BttpAccountsViewModel.class.getName(), () -> new BttpAccountsViewModel(analyticsEventFactory(), socialProfileRepository()))
          .put(BttpDateTimePickerViewModel.class.getName(), () -> new BttpDateTimePickerViewModel(analyticsEventFactory()))
          .put(ConnectFacebookViewModelKeyProvider.resolveViewModelKey(), () -> new ConnectFacebookViewModel(socialProfileRepository(), accountInfoRepository(), analyticsEventFactory(), savedStateHandle))
          .put(CropImageActivityVM.class.getName(), () -> new CropImageActivityVM(postRepository(), savedStateHandle))
          .put(CyviNiaViewModel.class.getName(), () -> new CyviNiaViewModel(accountInfoRepository(), socialProfileRepository(), savedStateHandle))
          .put(DaltaLorVM.class.getName(), () -> new DaltaLorVM(daltaLorRepository(), accountInfoRepository(), analyticsEventFactory(), savedStateHandle))
          .put(DefaultMainActivityVM.class.getName(), () -> new DefaultMainActivityVM(application(), accountInfoRepository(), onBoardingPrefs(), alertManager(), socialProfileRepository(), postRepository(), discoveryListRepository(), onBoardingPref(), subscriptionPlanRepository(), usersRepository(), inAppReviewPref(), workManager(), analyticsEventFactory(), preferenceStore()))
          .put(DefaultMediaFilterViewModel.class.getName(), () -> new DefaultMediaFilterViewModel(mediaFilterRepository()))
          .put(MediaOrderingViewModel.DefaultMediaOrderViewModel.class.getName(), () -> new MediaOrderingViewModel.DefaultMediaOrderViewModel(draftRepository()))
          .put(DefaultPreviewVM.class.getName(), () -> new DefaultPreviewVM(savedStateHandle, onBoardingPrefs(), analyticsEventFactory(), accountInfoRepository(), workManager()))
          .put(DefaultPublishMethodViewModel.class.getName(), () -> new DefaultPublishMethodViewModel(accountInfoRepository(), deviceApi(), lazyOf(AppComponent.this::analyticsEventFactory), postRepository(), savedStateHandle))
          .put(PublishStoryViewModelClassName.getViewModelClassName(), () -> new PublishStoryViewModel(savedStateHandle, MarkPostModule.INSTANCE.provideMarkPostService(MarkPostModule.INSTANCE.provideMarkPostApi(retrofit())), application()))
          .put(DefaultReadyPostsVM.class.getName(), () -> new DefaultReadyPostsVM(broadcastManager(), savedStateHandle, postRepository()))
          .put(DefaultSaveToCameraRollViewModel.class.getName(), () -> new DefaultSaveToCameraRollViewModel(application()))
          .put(ScheduleTabViewModel.DefaultScheduleTabViewModel.class.getName(), () -> new ScheduleTabViewModel.DefaultScheduleTabViewModel(accountInfoRepository(), accountDiskCache()))
          .put(DefaultScheduledForActivityVM.class.getName(), () -> new DefaultScheduledForActivityVM(accountInfoRepository(), savedStateHandle, postRepository()))
          .put(DefaultSelectedFilterViewModel.class.getName(), () -> new DefaultSelectedFilterViewModel(mediaFilterRepository()))
          .put(DefaultViewMediaItemVM.class.getName(), () -> new DefaultViewMediaItemVM(accountInfoRepository(), draftRepository(), savedStateHandle, mediaRequestManager(), onBoardingPrefs(), analyticsEventFactory(), workManager()))
          .put(DeleteAccountViewModel.class.getName(), () -> new DeleteAccountViewModel(accountInfoRepository(), accountRepository(), subscriptionPlanRepository(), analyticsEventFactory()))
          .put(DraraVikProfileSelectorVM.class.getName(), () -> new DraraVikProfileSelectorVM(accountInfoRepository(), accountDiskCache()))
          .put(DraraVikSetupVM.class.getName(), () -> new DraraVikSetupVM(accountInfoRepository(), draraVikRepository(), analyticsEventFactory(), savedStateHandle))
          .put(EditDraftPostViewModel.class.getName(), () -> new EditDraftPostViewModel(draftRepository(), analyticsEventFactory(), accountInfoRepository()))
          .put(FacebookProfileDetailViewModelKeyProvider.resolveViewModelKey(), () -> new FacebookProfileDetailViewModel(socialProfileRepository(), accountInfoRepository(), analyticsEventFactory(), savedStateHandle))
          .put(FirstCommentViewModel.class.getName(), () -> new FirstCommentViewModel(postRepository(), subscriptionPlanRepository(), accountInfoRepository(), savedStateHandle))
          .put(HashtagSuggestionVM.class.getName(), () -> new HashtagSuggestionVM(hashtagSuggestionRepository(), accountInfoRepository(), postRepository(), analyticsEventFactory(), savedStateHandle))
          .put(InstagramAuthViewModelKeyProvider.getViewModelKey(), () -> new InstagramAuthViewModel(accountInfoRepository()))
          .put(InstagramProfileDetailViewModelKeyProvider.getViewModelKey(), () -> new InstagramProfileDetailViewModel(socialProfileRepository(), accountInfoRepository(), analyticsEventFactory(), savedStateHandle))
          .put(LabelsViewModel.class.getName(), () -> new LabelsViewModel(accountInfoRepository(), labelRepository()))
          .put(MediaAltTextViewModel.class.getName(), () -> new MediaAltTextViewModel(mediaRepository(), postRepository(), analyticsEventFactory(), savedStateHandle))
          .put(MediaLibraryViewModel.class.getName(), () -> new MediaLibraryViewModel(mediaLibraryRepository(), rxScheduler(), accountInfoRepository(), draftRepository(), onBoardingPrefs(), analyticsEventFactory(), mediaRepository()))
          .put(MediaUploadViewModel.class.getName(), () -> new MediaUploadViewModel(application(), webSocketConnection(), analyticsEventFactory()))
          .put(MonthlyPostsViewModel.class.getName(), () -> new MonthlyPostsViewModel(accountInfoRepository(), analyticsEventFactory()))
          .put(OnBoardViewModel.class.getName(), () -> new OnBoardViewModel(application(), accountInfoRepository(), loginPreferences(), segmentIdentifyRepository(), analyticsEventFactory(), preferenceStore()))
          .put(OnBoardingTourViewModel.class.getName(), () -> new OnBoardingTourViewModel(savedStateHandle, discoveryListRepository()))
          .put(PinterestBoardViewModel.class.getName(), () -> new PinterestBoardViewModel(savedStateHandle, postRepository()))
          .put(PostCaptionActivityVM.class.getName(), () -> new PostCaptionActivityVM(postRepository(), subscriptionPlanRepository(), accountInfoRepository(), savedStateHandle))
          .put(PostTiktokVM.class.getName(), () -> new PostTiktokVM(accountInfoRepository(), savedStateHandle, analyticsEventFactory(), workManager()))
          .put(RefreshFacebookConnectionViewModelKeyProvider.getViewModelKey(), () -> new RefreshFacebookConnectionViewModel(savedStateHandle, socialProfileRepository(), accountInfoRepository()))
          .put(TokenRefreshViewModel.class.getName(), () -> new TokenRefreshViewModel(socialProfileRepository()))
          .put(FBTokenRefreshViewModel.class.getName(), () -> new FBTokenRefreshViewModel(socialProfileRepository(), accountInfoRepository()))
          .put(SavedCaptionDetailViewModel.class.getName(), () -> new SavedCaptionDetailViewModel(accountInfoRepository(), savedCaptionRepository(), analyticsEventFactory()))
          .put(SavedCaptionListViewModel.class.getName(), () -> new SavedCaptionListViewModel(savedCaptionRepository(), accountInfoRepository()))
          .put(SavedCaptionsViewModel.class.getName(), () -> new SavedCaptionsViewModel(accountInfoRepository(), draftRepository(), savedCaptionRepository()))
          .put(SelectMediaBottomSheetViewModel.class.getName(), () -> new SelectMediaBottomSheetViewModel(mediaRepository(), accountInfoRepository(), savedStateHandle, rxScheduler(), mediaLibraryRepository()))
          .put(SelectVariantViewModel.class.getName(), () -> new SelectVariantViewModel(accountInfoRepository()))
          .put(ShareActivityVM.class.getName(), () -> new ShareActivityVM(socialProfileRepository()))
          // TelroTraActivityVM (postRepository, socialProfileRepository, analyticsEventFactory, accountInfoRepository, subscriptionPlanRepository, bttpRepository, savedStateHandle): waits on TelroTraActivityVM
          .put(TelroTraFragmentVM.class.getName(), () -> new TelroTraFragmentVM(postRepository(), socialProfileRepository(), accountInfoRepository(), subscriptionPlanRepository(), bttpRepository(), pinterestApi(), savedStateHandle))
          .put(TelroTraViewPagerVM.class.getName(), () -> new TelroTraViewPagerVM(postRepository(), accountInfoRepository(), daltaLorRepository(), analyticsEventFactory(), savedStateHandle))
          .put(TrendsViewModel.class.getName(), () -> new TrendsViewModel(new TrendsRepositoryImpl(new TrendsRemoteDataSourceImpl(RepositoryModule_ProvideTrendsApiFactory.provideTrendsApi(context())), Dispatchers.getIO()), analyticsEventFactory()))
          .put(UserTaggingViewModel.class.getName(), () -> new UserTaggingViewModel(socialProfilesApi(), postRepository(), savedStateHandle))
          .put(VariantScheduleTourVM.class.getName(), () -> new VariantScheduleTourVM(analyticsEventFactory(), accountInfoRepository(), discoveryListRepository()))
          .build();
    }
  }
}
