/*
 * Binds AddUserDeviceApi for injection: Retrofit builds one singleton implementation of the
 * interface. Each request for AddUserDeviceApiManager wraps that shared API in a new manager,
 * because the second binding carries no scope.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.AddUserDeviceApi;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AddUserDeviceApiServiceModule {

    public AddUserDeviceApiServiceModule() {
    }

    @Provides
    @Singleton
    public AddUserDeviceApi provideAddUserDeviceApi(Retrofit retrofit) {
        return retrofit.create(AddUserDeviceApi.class);
    }

    @Provides
    AddUserDeviceApiManager provideAddUserDeviceApiResponse(AddUserDeviceApi userDeviceApi) {
        return new AddUserDeviceApiManager(userDeviceApi);
    }
}
