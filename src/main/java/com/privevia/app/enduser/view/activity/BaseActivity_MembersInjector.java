/*
 * Fills the sharedPreferencesManager field of a BaseActivity. create wraps a Provider in an
 * injector, and injectMembers asks that provider for a value on each call and passes it to the
 * static setter. Subclass injectors call the same setter directly.
 */
package com.privevia.app.enduser.view.activity;

import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The value is fetched at injection time, not when the injector is built, so each
    // injectMembers call asks the provider again.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(BaseActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
