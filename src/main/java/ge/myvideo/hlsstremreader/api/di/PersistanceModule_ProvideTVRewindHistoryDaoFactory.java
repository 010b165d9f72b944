/*
 * Supplies TVRewindHistoryDao to Dagger through PersistanceModule.provideTVRewindHistoryDao, which
 * receives a DAOManager from a Provider. It has the same shape as the aspect-ratio DAO factory:
 * one dependency, a new module call on each get(), and a null check on the result.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.persistance.DAOManager;
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao;

import javax.inject.Provider;

public final class PersistanceModule_ProvideTVRewindHistoryDaoFactory implements Factory<TVRewindHistoryDao> {
  private final PersistanceModule module;

  /**
   * Supplies the manager that the history DAO is taken from.
   */
  private final Provider<DAOManager> daoManagerProvider;

  public PersistanceModule_ProvideTVRewindHistoryDaoFactory(
      PersistanceModule module, Provider<DAOManager> daoManagerProvider) {
    this.module = module;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public TVRewindHistoryDao get() {
    // No DAO is cached here, so each call repeats the module call.
    return provideTVRewindHistoryDao(module, daoManagerProvider.get());
  }

  public static PersistanceModule_ProvideTVRewindHistoryDaoFactory create(
      PersistanceModule module, Provider<DAOManager> daoManagerProvider) {
    return new PersistanceModule_ProvideTVRewindHistoryDaoFactory(module, daoManagerProvider);
  }

  public static TVRewindHistoryDao provideTVRewindHistoryDao(
      PersistanceModule instance, DAOManager daoManager) {
    // A null DAO fails immediately with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideTVRewindHistoryDao(daoManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
