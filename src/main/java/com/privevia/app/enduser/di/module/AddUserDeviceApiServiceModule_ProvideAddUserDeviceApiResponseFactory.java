/*
 * Adapts the module's AddUserDeviceApiManager provide method to the Factory interface. The
 * instance path, get(), asks the stored API provider for its value on every call and hands it to
 * the module. The static provideAddUserDeviceApiResponse takes the API directly, and that is the
 * form the component uses from its per-injection helper. Either path yields a new manager each
 * time and fails fast on a null result.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.AddUserDeviceApi;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the class {@link AddUserDeviceApiManager}.
 */
public final class AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory
        implements Factory<AddUserDeviceApiManager> {
    private final AddUserDeviceApiServiceModule module;
    /**
     * This provider is read only in get(); the static method bypasses it entirely.
     */
    private final Provider<AddUserDeviceApi> userDeviceApiProvider;

    public AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory(
            AddUserDeviceApiServiceModule module,
            Provider<AddUserDeviceApi> userDeviceApiProvider) {
        this.module = module;
        this.userDeviceApiProvider = userDeviceApiProvider;
    }

    @Override
    public AddUserDeviceApiManager get() {
        return Preconditions.checkNotNull(
                module.provideAddUserDeviceApiResponse(userDeviceApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory create(
            AddUserDeviceApiServiceModule module,
            Provider<AddUserDeviceApi> userDeviceApiProvider) {
        return new AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory(
                module, userDeviceApiProvider);
    }

    public static AddUserDeviceApiManager provideAddUserDeviceApiResponse(
            AddUserDeviceApiServiceModule instance, AddUserDeviceApi userDeviceApi) {
        // A null from the module throws NullPointerException with the given message, so callers
        // never receive a null manager.
        return Preconditions.checkNotNull(
                instance.provideAddUserDeviceApiResponse(userDeviceApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
