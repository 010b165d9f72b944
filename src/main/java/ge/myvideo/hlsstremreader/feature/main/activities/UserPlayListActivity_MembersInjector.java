/*
 * Injects a constructed UserPlayListActivity with a single dependency, the Android injector. It
 * reads the held provider on every injectMembers call and assigns the result through the support
 * base class's helper, because the field belongs to that base class.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserPlayListActivity_MembersInjector implements MembersInjector<UserPlayListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public UserPlayListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<UserPlayListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new UserPlayListActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(UserPlayListActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
