package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApi;
import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the manager built by the module's provideGetCountriesApiResponse. It keeps no
 * instance between calls.
 */
public final class GetExpertConfigurationApiServiceModule_ProvideGetCountriesApiResponseFactory implements Factory<GetExpertConfigurationApiManager> {
  private final GetExpertConfigurationApiServiceModule module;

  private final Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider;

  public GetExpertConfigurationApiServiceModule_ProvideGetCountriesApiResponseFactory(
      GetExpertConfigurationApiServiceModule module,
      Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider) {
    this.module = module;
    this.getExpertConfigurationApiProvider = getExpertConfigurationApiProvider;
  }

  @Override
  public GetExpertConfigurationApiManager get() {
    // Every get() takes a fresh API dependency from the provider and builds a new manager from it.
    return provideGetCountriesApiResponse(module, getExpertConfigurationApiProvider.get());
  }

  public static GetExpertConfigurationApiServiceModule_ProvideGetCountriesApiResponseFactory create(
      GetExpertConfigurationApiServiceModule module,
      Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider) {
    return new GetExpertConfigurationApiServiceModule_ProvideGetCountriesApiResponseFactory(
        module, getExpertConfigurationApiProvider);
  }

  public static GetExpertConfigurationApiManager provideGetCountriesApiResponse(
      GetExpertConfigurationApiServiceModule instance,
      GetExpertConfigurationApi getExpertConfigurationApi) {
    // A null from the module throws NullPointerException with this message, so null is never
    // injected.
    return Preconditions.checkNotNull(
        instance.provideGetCountriesApiResponse(getExpertConfigurationApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
