/*
 * Fills the injectable members of TvActivity: injectMembers takes the dispatching Android injector
 * from its provider and stores it through the member injector of the DaggerAppCompatActivity base,
 * which is the only member set here.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TvActivity_MembersInjector implements MembersInjector<TvActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public TvActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<TvActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new TvActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(TvActivity instance) {
    // The provider is queried on each injection, so every activity instance gets whatever value
    // the provider returns at that moment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
