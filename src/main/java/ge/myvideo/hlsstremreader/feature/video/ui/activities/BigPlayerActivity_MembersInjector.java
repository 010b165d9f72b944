/*
 * Injects BigPlayerActivity's members for Dagger. It keeps a provider of the
 * DispatchingAndroidInjector, and injectMembers fetches one and hands it to
 * DaggerAppCompatActivity_MembersInjector, which sets the activity's android injector. create is
 * the static way to build it from that provider.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BigPlayerActivity_MembersInjector implements MembersInjector<BigPlayerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BigPlayerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BigPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BigPlayerActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BigPlayerActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
