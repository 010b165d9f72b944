/*
 * Injects a constructed IntroActivity with a single dependency, the Android injector, which it
 * takes from a held provider. The provider is asked for a value on each injectMembers call, not
 * when this injector is created. The value is set through the support activity base class's own
 * helper, since that field belongs to the base class.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public IntroActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new IntroActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
