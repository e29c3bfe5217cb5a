/*
 * Builds a new GetExpertConfigurationApiManager each time one is requested, by handing the API
 * taken from a provider to the module's provide method. Dagger calls create once with the module
 * and the provider, then calls get() on each injection. The static provide method is the one path
 * to the module, used both by get() and by code that already holds an API instance.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApi;
import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the manager built by the module's provideGetExpertConfigurationApiResponse.
 * It keeps no instance between calls.
 */
public final class GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory implements Factory<GetExpertConfigurationApiManager> {
  /**
   * The module is the object whose provide method actually builds the manager; this factory only
   * calls it.
   */
  private final GetExpertConfigurationApiServiceModule module;

  /**
   * The provider is read lazily in get(), so the API is looked up only when a manager is needed.
   */
  private final Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider;

  public GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory(
      GetExpertConfigurationApiServiceModule module,
      Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider) {
    this.module = module;
    this.getExpertConfigurationApiProvider = getExpertConfigurationApiProvider;
  }

  @Override
  public GetExpertConfigurationApiManager get() {
    // Every get() takes a fresh API dependency from the provider and builds a new manager from it.
    return provideGetExpertConfigurationApiResponse(module, getExpertConfigurationApiProvider.get());
  }

  /**
   * Same as calling the constructor; exists so generated component code can build the factory
   * through a static call.
   */
  public static GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory create(
      GetExpertConfigurationApiServiceModule module,
      Provider<GetExpertConfigurationApi> getExpertConfigurationApiProvider) {
    return new GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory(
        module, getExpertConfigurationApiProvider);
  }

  /**
   * Calls the module's instance method, so the module passed in must not be null.
   */
  public static GetExpertConfigurationApiManager provideGetExpertConfigurationApiResponse(
      GetExpertConfigurationApiServiceModule instance,
      GetExpertConfigurationApi getExpertConfigurationApi) {
    // A null from the module throws NullPointerException with this message, so null is never
    // injected.
    return Preconditions.checkNotNull(
        instance.provideGetExpertConfigurationApiResponse(getExpertConfigurationApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
