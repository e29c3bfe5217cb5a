package com.privevia.app.enduser.di.module;

import android.content.Context;

import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LocalStorageModule {

    @Provides
    @Singleton
    public SharedPreferencesManager provideSharedPrefrences(AppController application){

        // All stored values live in the private "PRIVEVIA" file. Renaming it opens a different, empty
        // file.
        return new SharedPreferencesManager(application.getSharedPreferences("PRIVEVIA", Context.MODE_PRIVATE));
    }
}
