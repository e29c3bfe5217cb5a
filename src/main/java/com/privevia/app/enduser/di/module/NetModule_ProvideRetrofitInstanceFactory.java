/*
 * Exposes NetModule's static Retrofit provider as a Dagger Factory. The class has no fields, so
 * create() always hands out the one shared INSTANCE.
 */
package com.privevia.app.enduser.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitInstanceFactory implements Factory<Retrofit> {
  private static final NetModule_ProvideRetrofitInstanceFactory INSTANCE =
      new NetModule_ProvideRetrofitInstanceFactory();

  @Override
  public Retrofit get() {
    return provideRetrofitInstance();
  }

  public static NetModule_ProvideRetrofitInstanceFactory create() {
    return INSTANCE;
  }

  /**
   * No Retrofit is kept here: each call delegates to NetModule again and null-checks what it
   * returns.
   */
  public static Retrofit provideRetrofitInstance() {
    return Preconditions.checkNotNull(
        NetModule.provideRetrofitInstance(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
