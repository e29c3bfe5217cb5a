/*
 * Builds GetConfigsViewModel for Dagger from a repository provider; create only wraps the
 * provider, and nothing is fetched until get().
 */
package com.privevia.app.enduser.vm;

import com.privevia.app.enduser.data.repository.GetConfigsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConfigsViewModel_Factory implements Factory<GetConfigsViewModel> {
  private final Provider<GetConfigsRepository> getConfigsRepositoryProvider;

  public GetConfigsViewModel_Factory(Provider<GetConfigsRepository> getConfigsRepositoryProvider) {
    this.getConfigsRepositoryProvider = getConfigsRepositoryProvider;
  }

  @Override
  public GetConfigsViewModel get() {
    // Each call makes a new view model; no instance is kept here.
    return newInstance(getConfigsRepositoryProvider.get());
  }

  public static GetConfigsViewModel_Factory create(
      Provider<GetConfigsRepository> getConfigsRepositoryProvider) {
    return new GetConfigsViewModel_Factory(getConfigsRepositoryProvider);
  }

  /**
   * Constructs from a repository given directly, with no provider involved.
   */
  public static GetConfigsViewModel newInstance(GetConfigsRepository getConfigsRepository) {
    return new GetConfigsViewModel(getConfigsRepository);
  }
}
