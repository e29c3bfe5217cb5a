/*
 * Binds GetExpertConfigurationApi the same way: Retrofit creates one singleton implementation of
 * the interface, and an unscoped binding wraps it in a new GetExpertConfigurationApiManager per
 * request. A Retrofit binding must be available in whichever component installs this module.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApi;
import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class GetExpertConfigurationApiServiceModule {

    public GetExpertConfigurationApiServiceModule() {
    }

    @Provides
    @Singleton
    public GetExpertConfigurationApi provideGetExpertConfigurationApi(Retrofit retrofit) {
        return retrofit.create(GetExpertConfigurationApi.class);
    }

    @Provides
    GetExpertConfigurationApiManager provideGetExpertConfigurationApiResponse(GetExpertConfigurationApi getExpertConfigurationApi) {
        return new GetExpertConfigurationApiManager(getExpertConfigurationApi);
    }
}
