/*
 * Supplies WebViewActivity's injected fields from Dagger providers. The constructor or create
 * keeps one provider per dependency, and injectMembers later pulls a value from each and hands it
 * to the static setters, which assign the activity's fields directly. The superclass field is
 * filled first through BaseActivity's injector, then the activity's own fields.
 */
package com.privevia.app.enduser.view.activity;

import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider;

  public WebViewActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.addUserDeviceViewModelProvider = addUserDeviceViewModelProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AddUserDeviceViewModel> addUserDeviceViewModelProvider) {
    return new WebViewActivity_MembersInjector(sharedPreferencesManagerProvider, addUserDeviceViewModelProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Each get() asks the provider again, so this field and the one set on the next line hold the
    // same object only if the provider hands back one shared instance.
    BaseActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAddUserDeviceViewModel(instance, addUserDeviceViewModelProvider.get());
  }

  /**
   * Static and needing no provider, it writes the field exactly as given, null included.
   */
  public static void injectSharedPreferencesManager(WebViewActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAddUserDeviceViewModel(WebViewActivity instance,
      AddUserDeviceViewModel addUserDeviceViewModel) {
    instance.addUserDeviceViewModel = addUserDeviceViewModel;
  }
}
