/*
 * Fills the injected fields of a SplashActivity from three providers. create builds the injector,
 * and injectMembers sets BaseActivity's preferences field, then the config view model, the splash
 * screen's own preferences field and the device view model. Each value comes from a separate get()
 * on the matching provider. The static setters let each field be set on its own.
 */
package com.privevia.app.enduser.view.activity;

import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;
import com.privevia.app.enduser.vm.GetConfigsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<GetConfigsViewModel> getConfigsViewModelProvider;

  private final Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider;

  // The providers are only stored here, and no value is requested until injectMembers runs.
  public SplashActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<GetConfigsViewModel> getConfigsViewModelProvider,
      Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.getConfigsViewModelProvider = getConfigsViewModelProvider;
    this.addUserDeviceViewModelProvider = addUserDeviceViewModelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<GetConfigsViewModel> getConfigsViewModelProvider,
      Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider) {
    return new SplashActivity_MembersInjector(sharedPreferencesManagerProvider, getConfigsViewModelProvider, addUserDeviceViewModelProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both the BaseActivity field and the hiding SplashActivity field are written. Each uses its
    // own get() call, so they hold one instance only if the provider returns the same object
    // twice.
    BaseActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectGetConfigsViewModel(instance, getConfigsViewModelProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAddUserDeviceViewModel(instance, addUserDeviceViewModelProvider.get());
  }

  public static void injectGetConfigsViewModel(SplashActivity instance,
      GetConfigsViewModel getConfigsViewModel) {
    instance.getConfigsViewModel = getConfigsViewModel;
  }

  // The parameter type is SplashActivity, so this assigns the subclass field rather than the
  // hidden BaseActivity field of the same name.
  public static void injectSharedPreferencesManager(SplashActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAddUserDeviceViewModel(SplashActivity instance,
      AddUserDeviceViewModel addUserDeviceViewModel) {
    instance.addUserDeviceViewModel = addUserDeviceViewModel;
  }
}
