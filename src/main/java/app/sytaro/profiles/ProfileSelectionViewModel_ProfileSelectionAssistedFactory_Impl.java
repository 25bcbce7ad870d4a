/*
 * Builds a ProfileSelectionViewModel for a Post given at runtime, taking the account repository
 * and ProfileRuleRegistry from injected providers. The static create wraps one factory instance in
 * a Provider through InstanceFactory, so the graph shares it. Each call to the instance create
 * resolves both providers and constructs a new view model.
 */
package app.sytaro.profiles;

import app.social.profiles.ProfileRuleRegistry;

import com.ralbelia.android.core.account.data.AccountInfoRepository;
import com.ralbelia.android.core.post.domain.model.Post;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileSelectionViewModel_ProfileSelectionAssistedFactory_Impl implements ProfileSelectionViewModel.ProfileSelectionAssistedFactory {
  private final Provider<AccountInfoRepository> accountRepositoryProvider;

  private final Provider<ProfileRuleRegistry> rulesEngineProvider;

  ProfileSelectionViewModel_ProfileSelectionAssistedFactory_Impl(
      Provider<AccountInfoRepository> accountRepositoryProvider,
      Provider<ProfileRuleRegistry> rulesEngineProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rulesEngineProvider = rulesEngineProvider;
  }

  @Override
  public ProfileSelectionViewModel create(Post post) {
    // The post is passed last and unchanged. A null post is not checked here and reaches the view
    // model as it is.
    return new ProfileSelectionViewModel(accountRepositoryProvider.get(), rulesEngineProvider.get(), post);
  }

  public static Provider<ProfileSelectionViewModel.ProfileSelectionAssistedFactory> create(
      Provider<AccountInfoRepository> accountRepositoryProvider,
      Provider<ProfileRuleRegistry> rulesEngineProvider) {
    return InstanceFactory.create(new ProfileSelectionViewModel_ProfileSelectionAssistedFactory_Impl(accountRepositoryProvider, rulesEngineProvider));
  }
}
