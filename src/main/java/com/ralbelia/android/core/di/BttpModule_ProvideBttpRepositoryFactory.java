/*
 * Dagger Factory for BttpRepository, which BttpModule builds from two network APIs, a BttpApi and
 * a BttpAwsApi.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.bttp.api.BttpApi;
import com.ralbelia.android.core.bttp.api.BttpAwsApi;
import com.ralbelia.android.core.bttp.domain.BttpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BttpModule_ProvideBttpRepositoryFactory
    implements Factory<BttpRepository> {
  private final Provider<BttpApi> bttpApiProvider;

  private final Provider<BttpAwsApi> awsApiProvider;

  public BttpModule_ProvideBttpRepositoryFactory(Provider<BttpApi> bttpApiProvider,
      Provider<BttpAwsApi> awsApiProvider) {
    this.bttpApiProvider = bttpApiProvider;
    this.awsApiProvider = awsApiProvider;
  }

  /**
   * Only stores the two providers; nothing is resolved until get().
   */
  public static BttpModule_ProvideBttpRepositoryFactory create(Provider<BttpApi> bttpApiProvider,
      Provider<BttpAwsApi> awsApiProvider) {
    return new BttpModule_ProvideBttpRepositoryFactory(bttpApiProvider, awsApiProvider);
  }

  /**
   * Argument order matters: the plain BttpApi goes first and the AWS one second; a null repository
   * from the module raises an exception.
   */
  public static BttpRepository provideBttpRepository(BttpApi bttpApi, BttpAwsApi awsApi) {
    return Preconditions.checkNotNull(BttpModule.INSTANCE.provideBttpRepository(bttpApi, awsApi));
  }

  @Override
  public BttpRepository get() {
    return provideBttpRepository(bttpApiProvider.get(), awsApiProvider.get());
  }
}
