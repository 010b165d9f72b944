package ge.myvideo.hlsstremreader.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application Context from the bound Application. Every Context-taking factory in
 * the network and persistence modules reads this binding.
 */
public final class ApplicationModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesApplicationContextFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesApplicationContextFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesApplicationContextFactory(module, applicationProvider);
  }

  /**
   * A null Context from the module throws NullPointerException.
   */
  public static Context providesApplicationContext(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesApplicationContext(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
