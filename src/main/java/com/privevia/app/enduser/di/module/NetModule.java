/*
 * Supplies the app's networking objects to Dagger: an OkHttpClient and a Retrofit instance bound
 * to the base address. The constructor must run before Retrofit is first provided, because
 * provideRetrofitInstance reads the static baseUrl it sets.
 */
package com.privevia.app.enduser.di.module;

import android.os.Handler;
import android.os.Looper;

import com.privevia.app.enduser.helper.api.PriveviaCallAdapterFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {
    /**
     * Static, because the component builds Retrofit without this module's instance. The JVM
     * system property privevia.baseUrl, when set, takes the place of the given address.
     */
    static String baseUrl;

    public NetModule(String baseUrl) {
        // getProperty returns the given address when the property is unset; each new NetModule
        // overwrites the static for all later Retrofit builds.
        NetModule.baseUrl = System.getProperty("privevia.baseUrl", baseUrl);
    }

    @Provides
    @Singleton
    static OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    static Retrofit provideRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new PriveviaCallAdapterFactory())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
