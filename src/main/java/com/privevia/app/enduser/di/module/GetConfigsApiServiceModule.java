/*
 * Binds GetConfigsApi for injection: the Retrofit instance creates one singleton implementation of
 * the interface. Each GetConfigsApiManager request gets a new manager around that shared API,
 * since that binding carries no scope.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetConfigsApi;
import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class GetConfigsApiServiceModule {

    public GetConfigsApiServiceModule() {
    }

    @Provides
    @Singleton
    public GetConfigsApi provideGetConfigsApi(Retrofit retrofit) {
        return retrofit.create(GetConfigsApi.class);
    }

    @Provides
    GetConfigsApiManager provideGetConfigsApiResponse(GetConfigsApi getConfigsApi) {
        return new GetConfigsApiManager(getConfigsApi);
    }
}
