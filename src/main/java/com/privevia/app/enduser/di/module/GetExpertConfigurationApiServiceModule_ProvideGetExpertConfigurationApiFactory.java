/*
 * Dagger Factory that supplies GetExpertConfigurationApi from a Retrofit provider through the
 * module's provideGetExpertConfigurationApi. The instance get(), create and the static method give
 * three entry points to the same module call and the same null check.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the class {@link GetExpertConfigurationApi}.
 */
public final class GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory
        implements Factory<GetExpertConfigurationApi> {
    /**
     * The module whose provideGetExpertConfigurationApi builds the API; the factory only adds the
     * null check.
     */
    private final GetExpertConfigurationApiServiceModule module;
    /**
     * Resolved on every get(). Any sharing of Retrofit depends on how the including component
     * scopes that binding.
     */
    private final Provider<Retrofit> retroFitProvider;

    public GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory(
            GetExpertConfigurationApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        this.module = module;
        this.retroFitProvider = retroFitProvider;
    }

    /**
     * Calls the module on each get(), so this factory caches nothing itself; a component would
     * wrap it in DoubleCheck for the Singleton scope. A null result throws NullPointerException.
     */
    @Override
    public GetExpertConfigurationApi get() {
        // Retrofit is taken from its provider first and then handed to the module; if the module
        // returns null, NullPointerException carries the message below.
        return Preconditions.checkNotNull(
                module.provideGetExpertConfigurationApi(retroFitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor; nothing is resolved until get() is called.
     */
    public static GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory create(
            GetExpertConfigurationApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        return new GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory(
                module, retroFitProvider);
    }

    /**
     * Static form with the same non-null check, for callers already holding the module and
     * Retrofit.
     */
    public static GetExpertConfigurationApi provideGetExpertConfigurationApi(
            GetExpertConfigurationApiServiceModule instance, Retrofit retrofit) {
        // checkNotNull returns its argument unchanged when it is non-null, so the result is
        // exactly what the module built from the given Retrofit.
        return Preconditions.checkNotNull(
                instance.provideGetExpertConfigurationApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
