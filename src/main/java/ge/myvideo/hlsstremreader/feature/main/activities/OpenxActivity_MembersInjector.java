/*
 * Injects a constructed OpenxActivity with its only dependency, the Android injector. The injector
 * comes from the held provider each time injectMembers runs and is assigned through the support
 * activity base class's helper, because the field lives in that base class.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OpenxActivity_MembersInjector implements MembersInjector<OpenxActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public OpenxActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<OpenxActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new OpenxActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(OpenxActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
