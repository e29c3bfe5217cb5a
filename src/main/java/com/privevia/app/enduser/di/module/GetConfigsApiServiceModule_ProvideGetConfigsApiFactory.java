/*
 * Dagger Factory that supplies GetConfigsApi. The instance form keeps the module and a Retrofit
 * provider and resolves Retrofit on each get(). create and the static provideGetConfigsApi serve
 * callers that build the factory or already hold the arguments. Every path runs the module's
 * provideGetConfigsApi and rejects a null result with the same message.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetConfigsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the class {@link GetConfigsApi}.
 */
public final class GetConfigsApiServiceModule_ProvideGetConfigsApiFactory
        implements Factory<GetConfigsApi> {
    /**
     * The module whose provideGetConfigsApi does the building; the factory only adds the null
     * check.
     */
    private final GetConfigsApiServiceModule module;
    /**
     * In the component this is the DoubleCheck-wrapped Retrofit, so all proxies come from one
     * Retrofit.
     */
    private final Provider<Retrofit> retroFitProvider;

    public GetConfigsApiServiceModule_ProvideGetConfigsApiFactory(
            GetConfigsApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        this.module = module;
        this.retroFitProvider = retroFitProvider;
    }

    /**
     * Calls the module on each get(); one-per-component caching comes from the DoubleCheck
     * wrapper. A null result throws NullPointerException.
     */
    @Override
    public GetConfigsApi get() {
        // Retrofit is taken from its provider first and then handed to the module.
        return Preconditions.checkNotNull(
                module.provideGetConfigsApi(retroFitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor; nothing is resolved until get() is called.
     */
    public static GetConfigsApiServiceModule_ProvideGetConfigsApiFactory create(
            GetConfigsApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        return new GetConfigsApiServiceModule_ProvideGetConfigsApiFactory(
                module, retroFitProvider);
    }

    /**
     * Static form with the same non-null check, for callers holding module and Retrofit directly.
     */
    public static GetConfigsApi provideGetConfigsApi(
            GetConfigsApiServiceModule instance, Retrofit retrofit) {
        // checkNotNull returns its argument unchanged when it is non-null, so the caller gets
        // exactly what the module built.
        return Preconditions.checkNotNull(
                instance.provideGetConfigsApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
