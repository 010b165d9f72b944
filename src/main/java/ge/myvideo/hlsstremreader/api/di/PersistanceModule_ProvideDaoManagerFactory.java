/*
 * Supplies DAOManager to Dagger by passing a Context from its Provider to
 * PersistanceModule.provideDaoManager. The ChannelAspectRatioDao and TVRewindHistoryDao factories
 * take a DAOManager as their input. The static method makes the same null-checked module call
 * without a factory instance.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.persistance.DAOManager;

import javax.inject.Provider;

public final class PersistanceModule_ProvideDaoManagerFactory implements Factory<DAOManager> {
  private final PersistanceModule module;

  private final Provider<Context> contextProvider;

  public PersistanceModule_ProvideDaoManagerFactory(
      PersistanceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DAOManager get() {
    // Each call fetches a Context and asks the module for a manager again.
    return provideDaoManager(module, contextProvider.get());
  }

  public static PersistanceModule_ProvideDaoManagerFactory create(
      PersistanceModule module, Provider<Context> contextProvider) {
    return new PersistanceModule_ProvideDaoManagerFactory(module, contextProvider);
  }

  public static DAOManager provideDaoManager(PersistanceModule instance, Context context) {
    // When the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDaoManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
