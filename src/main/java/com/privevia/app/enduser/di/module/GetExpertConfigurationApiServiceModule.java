package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApi;
import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Dagger keys bindings by type, not method name. The method names here match
 * GetConfigsApiServiceModule, but the returned types differ, so the two do not clash.
 */
@Module
public class GetExpertConfigurationApiServiceModule {

    public GetExpertConfigurationApiServiceModule() {
    }

    /**
     * Singleton, so one Retrofit proxy exists per component that includes this module.
     */
    @Provides
    @Singleton
    public GetExpertConfigurationApi provideGetCountriesApi(Retrofit retrofit) {
        return retrofit.create(GetExpertConfigurationApi.class);
    }

    @Provides
    GetExpertConfigurationApiManager provideGetCountriesApiResponse(GetExpertConfigurationApi getCountriesApi) {
        return new GetExpertConfigurationApiManager(getCountriesApi);
    }
}
