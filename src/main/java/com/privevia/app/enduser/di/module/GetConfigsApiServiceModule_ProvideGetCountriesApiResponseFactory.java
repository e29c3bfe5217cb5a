package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetConfigsApi;
import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the class {@link GetConfigsApiManager}.
 */
public final class GetConfigsApiServiceModule_ProvideGetCountriesApiResponseFactory
        implements Factory<GetConfigsApiManager> {
    private final GetConfigsApiServiceModule module;
    /**
     * In the component this yields the singleton GetConfigsApi, so every manager shares one proxy.
     */
    private final Provider<GetConfigsApi> getCountriesApiProvider;

    public GetConfigsApiServiceModule_ProvideGetCountriesApiResponseFactory(
            GetConfigsApiServiceModule module, Provider<GetConfigsApi> getCountriesApiProvider) {
        this.module = module;
        this.getCountriesApiProvider = getCountriesApiProvider;
    }

    /**
     * Builds a new manager on every call. A null from the module throws NullPointerException
     * instead of being injected.
     */
    @Override
    public GetConfigsApiManager get() {
        return Preconditions.checkNotNull(
                module.provideGetCountriesApiResponse(getCountriesApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GetConfigsApiServiceModule_ProvideGetCountriesApiResponseFactory create(
            GetConfigsApiServiceModule module, Provider<GetConfigsApi> getCountriesApiProvider) {
        return new GetConfigsApiServiceModule_ProvideGetCountriesApiResponseFactory(
                module, getCountriesApiProvider);
    }

    /**
     * The component calls this static form on each injection with an already resolved API. It
     * creates no factory instance, and every call returns a fresh manager.
     */
    public static GetConfigsApiManager provideGetCountriesApiResponse(
            GetConfigsApiServiceModule instance, GetConfigsApi getCountriesApi) {
        return Preconditions.checkNotNull(
                instance.provideGetCountriesApiResponse(getCountriesApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
