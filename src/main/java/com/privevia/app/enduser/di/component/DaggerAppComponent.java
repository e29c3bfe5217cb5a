/*
 * Implements AppComponent by holding one memoized provider per singleton binding and building
 * everything else on demand. The private constructor stores the two API service modules and calls
 * initialize, which creates the providers in dependency order. The inject methods then fill each
 * activity's fields from those providers and from private helper chains: a view model is built
 * from a repository, the repository from an API manager, and the manager from the singleton API.
 * Instances can only be obtained through Builder.
 */
package com.privevia.app.enduser.di.component;

import com.privevia.app.enduser.config.AppController;
import com.privevia.app.enduser.data.repository.AddUserDeviceRepository;
import com.privevia.app.enduser.data.repository.GetConfigsRepository;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApi;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApiManager;
import com.privevia.app.enduser.data.source.api.GetConfigsApi;
import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;
import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;
import com.privevia.app.enduser.di.module.AddUserDeviceApiServiceModule;
import com.privevia.app.enduser.di.module.AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory;
import com.privevia.app.enduser.di.module.AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory;
import com.privevia.app.enduser.di.module.AppModule;
import com.privevia.app.enduser.di.module.AppModule_ProvideAppControllerFactory;
import com.privevia.app.enduser.di.module.GetConfigsApiServiceModule;
import com.privevia.app.enduser.di.module.GetConfigsApiServiceModule_ProvideGetConfigsApiFactory;
import com.privevia.app.enduser.di.module.GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory;
import com.privevia.app.enduser.di.module.LocalStorageModule;
import com.privevia.app.enduser.di.module.LocalStorageModule_ProvideSharedPrefrencesFactory;
import com.privevia.app.enduser.di.module.NetModule;
import com.privevia.app.enduser.di.module.NetModule_ProvideRetrofitInstanceFactory;
import com.privevia.app.enduser.view.activity.BaseActivity_MembersInjector;
import com.privevia.app.enduser.view.activity.SplashActivity;
import com.privevia.app.enduser.view.activity.SplashActivity_MembersInjector;
import com.privevia.app.enduser.view.activity.WebViewActivity;
import com.privevia.app.enduser.view.activity.WebViewActivity_MembersInjector;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;
import com.privevia.app.enduser.vm.GetConfigsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field below is set once in initialize and wrapped in DoubleCheck, so the first
   * get() computes the value and every later get() returns that same instance.
   */
  private Provider<AppController> provideAppControllerProvider;

  private Provider<SharedPreferencesManager> provideSharedPrefrencesProvider;

  private Provider<Retrofit> provideRetrofitInstanceProvider;

  private Provider<GetConfigsApi> provideGetConfigsApiProvider;

  private Provider<AddUserDeviceApi> provideAddUserDeviceApiProvider;

  /**
   * The two module instances are kept because the per-injection manager helpers call their provide
   * methods directly rather than through a provider.
   */
  private final GetConfigsApiServiceModule getConfigsApiServiceModule;

  private final AddUserDeviceApiServiceModule addUserDeviceApiServiceModule;

  private DaggerAppComponent(AppModule appModuleParam,
      LocalStorageModule localStorageModuleParam,
      GetConfigsApiServiceModule getConfigsApiServiceModuleParam,
      AddUserDeviceApiServiceModule addUserDeviceApiServiceModuleParam) {

    this.getConfigsApiServiceModule = getConfigsApiServiceModuleParam;
    this.addUserDeviceApiServiceModule = addUserDeviceApiServiceModuleParam;
    initialize(appModuleParam, localStorageModuleParam, getConfigsApiServiceModuleParam, addUserDeviceApiServiceModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new GetConfigsApiManager on every call around the single shared GetConfigsApi, so
   * managers are per injection while the API object is shared.
   */
  private GetConfigsApiManager getGetConfigsApiManager() {
    return GetConfigsApiServiceModule_ProvideGetConfigsApiResponseFactory.provideGetConfigsApiResponse(getConfigsApiServiceModule, provideGetConfigsApiProvider.get());
  }
  private GetConfigsRepository getGetConfigsRepository() {
    return new GetConfigsRepository(getGetConfigsApiManager());
  }
  /**
   * This chain is unscoped, so each call creates a fresh view model, repository and manager. For
   * example, injecting two SplashActivity instances gives two distinct GetConfigsViewModel objects
   * backed by one GetConfigsApi.
   */
  private GetConfigsViewModel getGetConfigsViewModel() {
    return new GetConfigsViewModel(getGetConfigsRepository());
  }

  private AddUserDeviceApiManager getAddUserDeviceApiManager() {
    return AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiResponseFactory.provideAddUserDeviceApiResponse(addUserDeviceApiServiceModule, provideAddUserDeviceApiProvider.get());
  }
  private AddUserDeviceRepository getAddUserDeviceRepository() {
    return new AddUserDeviceRepository(getAddUserDeviceApiManager());
  }
  /**
   * This is the same unscoped chain as the config view model, so SplashActivity and
   * WebViewActivity each receive their own AddUserDeviceViewModel.
   */
  private AddUserDeviceViewModel getAddUserDeviceViewModel() {
    return new AddUserDeviceViewModel(getAddUserDeviceRepository());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final LocalStorageModule localStorageModuleParam,
      final GetConfigsApiServiceModule getConfigsApiServiceModuleParam,
      final AddUserDeviceApiServiceModule addUserDeviceApiServiceModuleParam) {

    // Order matters: the AppController provider is created first because the preferences factory
    // on the next step takes it as an argument.
    this.provideAppControllerProvider = DoubleCheck.provider(AppModule_ProvideAppControllerFactory.create(appModuleParam));


    this.provideSharedPrefrencesProvider = DoubleCheck.provider(LocalStorageModule_ProvideSharedPrefrencesFactory.create(localStorageModuleParam, provideAppControllerProvider));

    // The Retrofit factory takes no module instance, and its memoized provider is shared by both
    // API providers below, so one Retrofit object backs both services.
    this.provideRetrofitInstanceProvider = DoubleCheck.provider(NetModule_ProvideRetrofitInstanceFactory.create());

    this.provideGetConfigsApiProvider = DoubleCheck.provider(GetConfigsApiServiceModule_ProvideGetConfigsApiFactory.create(getConfigsApiServiceModuleParam, provideRetrofitInstanceProvider));

    this.provideAddUserDeviceApiProvider = DoubleCheck.provider(AddUserDeviceApiServiceModule_ProvideAddUserDeviceApiFactory.create(addUserDeviceApiServiceModuleParam, provideRetrofitInstanceProvider));

  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  /**
   * The preferences manager is injected twice, once into the base-class field and once into the
   * subclass field, with base-class members injected first. Because the provider is memoized, both
   * fields receive the same instance.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPrefrencesProvider.get());
    SplashActivity_MembersInjector.injectGetConfigsViewModel(instance, getGetConfigsViewModel());
    SplashActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPrefrencesProvider.get());
    SplashActivity_MembersInjector.injectAddUserDeviceViewModel(instance, getAddUserDeviceViewModel());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPrefrencesProvider.get());
    // Same double injection as above; only the device view model is injected here, with no config
    // view model.
    WebViewActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPrefrencesProvider.get());
    WebViewActivity_MembersInjector.injectAddUserDeviceViewModel(instance, getAddUserDeviceViewModel());
    return instance;
  }

  /**
   * Collects module instances before building. Each setter rejects null with a
   * NullPointerException and returns this for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private LocalStorageModule localStorageModule;

    private GetConfigsApiServiceModule getConfigsApiServiceModule;

    private AddUserDeviceApiServiceModule addUserDeviceApiServiceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The argument is only null-checked and then dropped, since the Retrofit binding is built
     * without a NetModule instance.
     */
    @Deprecated
    public Builder netModule(NetModule netModule) {
      Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder localStorageModule(LocalStorageModule localStorageModule) {
      this.localStorageModule = Preconditions.checkNotNull(localStorageModule);
      return this;
    }

    public Builder getConfigsApiServiceModule(GetConfigsApiServiceModule getConfigsApiServiceModule) {
      this.getConfigsApiServiceModule = Preconditions.checkNotNull(getConfigsApiServiceModule);
      return this;
    }

    public Builder addUserDeviceApiServiceModule(AddUserDeviceApiServiceModule addUserDeviceApiServiceModule) {
      this.addUserDeviceApiServiceModule = Preconditions.checkNotNull(addUserDeviceApiServiceModule);
      return this;
    }

    public AppComponent build() {
      // appModule has no default because it wraps an externally supplied AppController, so build
      // throws IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The other modules have public no-argument constructors, so a missing one is simply created
      // with defaults.
      if (localStorageModule == null) {
        this.localStorageModule = new LocalStorageModule();
      }
      if (getConfigsApiServiceModule == null) {
        this.getConfigsApiServiceModule = new GetConfigsApiServiceModule();
      }
      if (addUserDeviceApiServiceModule == null) {
        this.addUserDeviceApiServiceModule = new AddUserDeviceApiServiceModule();
      }
      return new DaggerAppComponent(appModule, localStorageModule, getConfigsApiServiceModule, addUserDeviceApiServiceModule);
    }
  }
}
