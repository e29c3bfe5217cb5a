/*
 * Adapts the module's AddUserDeviceApi provide method to the Factory interface. get() pulls a
 * Retrofit from the stored provider and passes it to the module, while the static
 * provideAddUserDeviceApi does the same with a Retrofit already supplied. Both paths reject a null
 * result.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.AddUserDeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the class {@link AddUserDeviceApi}.
 */
public final class AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory
        implements Factory<AddUserDeviceApi> {
    private final AddUserDeviceApiServiceModule module;
    private final Provider<Retrofit> retroFitProvider;

    public AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory(
            AddUserDeviceApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        this.module = module;
        this.retroFitProvider = retroFitProvider;
    }

    @Override
    public AddUserDeviceApi get() {
        // There is no memoization here; the component wraps this factory in DoubleCheck to get
        // singleton behavior.
        return Preconditions.checkNotNull(
                module.provideAddUserDeviceApi(retroFitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory create(
            AddUserDeviceApiServiceModule module, Provider<Retrofit> retroFitProvider) {
        return new AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory(
                module, retroFitProvider);
    }

    public static AddUserDeviceApi provideAddUserDeviceApi(
            AddUserDeviceApiServiceModule instance, Retrofit retrofit) {
        // A null from the module method raises NullPointerException carrying the message below
        // instead of returning null to the caller.
        return Preconditions.checkNotNull(
                instance.provideAddUserDeviceApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
