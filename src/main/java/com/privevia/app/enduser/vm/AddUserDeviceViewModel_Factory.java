/*
 * Builds AddUserDeviceViewModel for Dagger from a repository provider.
 */
package com.privevia.app.enduser.vm;

import com.privevia.app.enduser.data.repository.AddUserDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddUserDeviceViewModel_Factory implements Factory<AddUserDeviceViewModel> {
  private final Provider<AddUserDeviceRepository> addUserDeviceRepositoryProvider;

  public AddUserDeviceViewModel_Factory(
      Provider<AddUserDeviceRepository> addUserDeviceRepositoryProvider) {
    this.addUserDeviceRepositoryProvider = addUserDeviceRepositoryProvider;
  }

  @Override
  public AddUserDeviceViewModel get() {
    // Not cached: each get() makes a new view model with whatever the provider returns.
    return newInstance(addUserDeviceRepositoryProvider.get());
  }

  public static AddUserDeviceViewModel_Factory create(
      Provider<AddUserDeviceRepository> addUserDeviceRepositoryProvider) {
    // Only wraps the provider; nothing is fetched until get().
    return new AddUserDeviceViewModel_Factory(addUserDeviceRepositoryProvider);
  }

  /**
   * Constructs directly from a given repository, bypassing the provider.
   */
  public static AddUserDeviceViewModel newInstance(
      AddUserDeviceRepository addUserDeviceRepository) {
    return new AddUserDeviceViewModel(addUserDeviceRepository);
  }
}
