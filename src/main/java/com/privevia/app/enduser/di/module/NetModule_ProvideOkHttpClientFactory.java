/*
 * Exposes NetModule's static OkHttpClient provider as a Dagger Factory. The class has no fields,
 * so create() always hands out the one shared INSTANCE.
 */
package com.privevia.app.enduser.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private static final NetModule_ProvideOkHttpClientFactory INSTANCE =
      new NetModule_ProvideOkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static NetModule_ProvideOkHttpClientFactory create() {
    return INSTANCE;
  }

  /**
   * No client is kept here: each call delegates to NetModule again and null-checks what it
   * returns.
   */
  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNull(
        NetModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
