/*
 * Supplies GetExpertConfigurationViewModel instances for Dagger, built from a provider of
 * GetExpertConfigurationRepository.
 */
package com.privevia.app.enduser.vm;

import com.privevia.app.enduser.data.repository.GetExpertConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExpertConfigurationViewModel_Factory implements Factory<GetExpertConfigurationViewModel> {
  private final Provider<GetExpertConfigurationRepository> getExpertConfigurationRepositoryProvider;

  public GetExpertConfigurationViewModel_Factory(
      Provider<GetExpertConfigurationRepository> getExpertConfigurationRepositoryProvider) {
    this.getExpertConfigurationRepositoryProvider = getExpertConfigurationRepositoryProvider;
  }

  @Override
  public GetExpertConfigurationViewModel get() {
    // A fresh view model per call; the repository comes from the provider each time, so sharing
    // depends on how that provider is scoped.
    return newInstance(getExpertConfigurationRepositoryProvider.get());
  }

  public static GetExpertConfigurationViewModel_Factory create(
      Provider<GetExpertConfigurationRepository> getExpertConfigurationRepositoryProvider) {
    // Only wraps the provider; no repository is requested until get().
    return new GetExpertConfigurationViewModel_Factory(getExpertConfigurationRepositoryProvider);
  }

  public static GetExpertConfigurationViewModel newInstance(
      GetExpertConfigurationRepository getExpertConfigurationRepository) {
    // Direct construction from a repository already in hand.
    return new GetExpertConfigurationViewModel(getExpertConfigurationRepository);
  }
}
