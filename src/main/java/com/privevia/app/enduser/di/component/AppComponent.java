/*
 * Declares the component that wires the five listed modules into one singleton-scoped graph and
 * offers member injection for the two activities. Callers pass an already-created activity, and
 * its injectable fields are filled in place.
 */
package com.privevia.app.enduser.di.component;

import com.privevia.app.enduser.di.module.AddUserDeviceApiServiceModule;
import com.privevia.app.enduser.di.module.AppModule;
import com.privevia.app.enduser.di.module.GetConfigsApiServiceModule;
import com.privevia.app.enduser.di.module.LocalStorageModule;
import com.privevia.app.enduser.di.module.NetModule;
import com.privevia.app.enduser.view.activity.SplashActivity;
import com.privevia.app.enduser.view.activity.WebViewActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetModule.class, LocalStorageModule.class, GetConfigsApiServiceModule.class, AddUserDeviceApiServiceModule.class})
public interface AppComponent {
    void inject(SplashActivity activity);
    void inject(WebViewActivity activity);
}
