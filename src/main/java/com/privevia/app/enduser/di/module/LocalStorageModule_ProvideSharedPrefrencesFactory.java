/*
 * Adapts LocalStorageModule's provider method to Dagger's Factory interface. Each get() takes an
 * AppController from the injected provider and passes it, with the module, to the static
 * provideSharedPrefrences. This class keeps no instance between calls, so each get() builds a new
 * SharedPreferencesManager.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideSharedPrefrencesFactory
    implements Factory<SharedPreferencesManager> {
  private final LocalStorageModule module;

  private final Provider<AppController> applicationProvider;

  public LocalStorageModule_ProvideSharedPrefrencesFactory(
      LocalStorageModule module, Provider<AppController> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    return provideSharedPrefrences(module, applicationProvider.get());
  }

  public static LocalStorageModule_ProvideSharedPrefrencesFactory create(
      LocalStorageModule module, Provider<AppController> applicationProvider) {
    return new LocalStorageModule_ProvideSharedPrefrencesFactory(module, applicationProvider);
  }

  public static SharedPreferencesManager provideSharedPrefrences(
      LocalStorageModule instance, AppController application) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller never receives a null manager.
    return Preconditions.checkNotNull(
        instance.provideSharedPrefrences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
