/*
 * Supplies the externally created AppController to the graph; the instance given to the
 * constructor is returned unchanged on every request.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.config.AppController;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private AppController appController;
    public AppModule(AppController appController){
    this.appController=appController;
    }
    @Singleton
    @Provides
    public AppController provideAppController(){
        return appController;
    }
}
