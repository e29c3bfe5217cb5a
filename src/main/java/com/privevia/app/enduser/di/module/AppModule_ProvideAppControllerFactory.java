/*
 * Exposes AppModule's AppController binding as a Factory. Both get() and the static
 * provideAppController call the module and throw NullPointerException if it yields null, which
 * happens when the module was constructed with a null controller.
 */
package com.privevia.app.enduser.di.module;

import com.privevia.app.enduser.config.AppController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the class {@link AppController}.
 */
public final class AppModule_ProvideAppControllerFactory implements Factory<AppController> {
    private final AppModule module;

    public AppModule_ProvideAppControllerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppController get() {
        return Preconditions.checkNotNull(
                module.provideAppController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component wraps this factory in DoubleCheck, so the module is consulted only once.
     */
    public static AppModule_ProvideAppControllerFactory create(AppModule module) {
        return new AppModule_ProvideAppControllerFactory(module);
    }

    public static AppController provideAppController(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAppController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
