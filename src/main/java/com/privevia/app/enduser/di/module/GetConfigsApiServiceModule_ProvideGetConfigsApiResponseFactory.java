/*
 * Dagger Factory that supplies GetConfigsApiManager by handing a GetConfigsApi to the module's
 * provideGetConfigsApiResponse. The instance get() and the static method apply the same null check
 * with the same message; create only wraps the constructor.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetConfigsApi;
import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the class {@link GetConfigsApiManager}.
 */
public final class GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory
        implements Factory<GetConfigsApiManager> {
    /**
     * The module whose provideGetConfigsApiResponse does the building; the factory only adds the
     * null check.
     */
    private final GetConfigsApiServiceModule module;
    /**
     * In the component this yields the singleton GetConfigsApi, so every manager shares one proxy.
     */
    private final Provider<GetConfigsApi> getConfigsApiProvider;

    public GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory(
            GetConfigsApiServiceModule module, Provider<GetConfigsApi> getConfigsApiProvider) {
        this.module = module;
        this.getConfigsApiProvider = getConfigsApiProvider;
    }

    /**
     * Builds a new manager on every call. A null from the module throws NullPointerException
     * instead of being injected.
     */
    @Override
    public GetConfigsApiManager get() {
        // The API provider is resolved on each get(), before the module runs.
        return Preconditions.checkNotNull(
                module.provideGetConfigsApiResponse(getConfigsApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor; nothing is resolved until get() is called.
     */
    public static GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory create(
            GetConfigsApiServiceModule module, Provider<GetConfigsApi> getConfigsApiProvider) {
        return new GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory(
                module, getConfigsApiProvider);
    }

    /**
     * The component calls this static form on each injection with an already resolved API. It
     * creates no factory instance, and every call returns a fresh manager.
     */
    public static GetConfigsApiManager provideGetConfigsApiResponse(
            GetConfigsApiServiceModule instance, GetConfigsApi getConfigsApi) {
        // checkNotNull returns its argument unchanged when it is non-null, so the result is
        // exactly what the module produced.
        return Preconditions.checkNotNull(
                instance.provideGetConfigsApiResponse(getConfigsApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
