/*
 * Builds a LocationSearchViewModel for a post's local ID, combining that runtime value with five
 * injected dependencies. The static create wraps one instance of this class in a Provider through
 * InstanceFactory, so each get on that provider returns the same factory. Each call to the
 * instance create then resolves all five providers and passes their values, with the ID, to a new
 * view model.
 */
package app.locationsearch.vm;

import app.login.FacebookLogin;

import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.account.domain.AccountInfoService;
import com.ralbelia.android.core.post.domain.PostRepository;
import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocationSearchViewModel_LocationSearchAssistedFactory_Impl implements LocationSearchViewModel.LocationSearchAssistedFactory {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<AccountInfoRepository> accountRepoProvider;

  private final Provider<PlacesSearchRequestManager> placesRequestManagerProvider;

  private final Provider<AccountInfoService> accountRequestManagerProvider;

  private final Provider<FacebookLogin> loginModuleProvider;

  /**
   * The constructor is package-private, so instances come from the static create. The providers
   * are stored but not resolved, so nothing is fetched until a view model is built.
   */
  LocationSearchViewModel_LocationSearchAssistedFactory_Impl(
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountInfoRepository> accountRepoProvider,
      Provider<PlacesSearchRequestManager> placesRequestManagerProvider,
      Provider<AccountInfoService> accountRequestManagerProvider,
      Provider<FacebookLogin> loginModuleProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.placesRequestManagerProvider = placesRequestManagerProvider;
    this.accountRequestManagerProvider = accountRequestManagerProvider;
    this.loginModuleProvider = loginModuleProvider;
  }

  @Override
  public LocationSearchViewModel create(long postLocalId) {
    // The argument order follows the view model's constructor: the post ID, then the post
    // repository, account repository, places manager, account service and login module.
    return new LocationSearchViewModel(postLocalId, postRepositoryProvider.get(), accountRepoProvider.get(), placesRequestManagerProvider.get(), accountRequestManagerProvider.get(), loginModuleProvider.get());
  }

  public static Provider<LocationSearchViewModel.LocationSearchAssistedFactory> create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<AccountInfoRepository> accountRepoProvider,
      Provider<PlacesSearchRequestManager> placesRequestManagerProvider,
      Provider<AccountInfoService> accountRequestManagerProvider,
      Provider<FacebookLogin> loginModuleProvider) {
    return InstanceFactory.create(new LocationSearchViewModel_LocationSearchAssistedFactory_Impl(postRepositoryProvider, accountRepoProvider, placesRequestManagerProvider, accountRequestManagerProvider, loginModuleProvider));
  }
}
