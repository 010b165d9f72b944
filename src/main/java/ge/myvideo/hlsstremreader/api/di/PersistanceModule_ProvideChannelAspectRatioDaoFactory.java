/*
 * Supplies ChannelAspectRatioDao to Dagger by passing a DAOManager from its Provider to
 * PersistanceModule.provideChannelAspectRatioDao. The DAO is obtained through the manager rather
 * than built from a Context directly. Both the get() path and the static path reject a null DAO.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.persistance.DAOManager;
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao;

import javax.inject.Provider;

public final class PersistanceModule_ProvideChannelAspectRatioDaoFactory implements Factory<ChannelAspectRatioDao> {
  private final PersistanceModule module;

  /**
   * Supplies the manager that the module gets the DAO from.
   */
  private final Provider<DAOManager> daoManagerProvider;

  public PersistanceModule_ProvideChannelAspectRatioDaoFactory(
      PersistanceModule module, Provider<DAOManager> daoManagerProvider) {
    this.module = module;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public ChannelAspectRatioDao get() {
    // The manager is requested on each call, so the DAO returned depends on whether that provider
    // reuses one manager.
    return provideChannelAspectRatioDao(module, daoManagerProvider.get());
  }

  public static PersistanceModule_ProvideChannelAspectRatioDaoFactory create(
      PersistanceModule module, Provider<DAOManager> daoManagerProvider) {
    return new PersistanceModule_ProvideChannelAspectRatioDaoFactory(module, daoManagerProvider);
  }

  public static ChannelAspectRatioDao provideChannelAspectRatioDao(
      PersistanceModule instance, DAOManager daoManager) {
    // A null becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideChannelAspectRatioDao(daoManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
