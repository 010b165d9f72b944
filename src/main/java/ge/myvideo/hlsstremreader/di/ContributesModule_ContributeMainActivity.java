/*
 * Registers how MainActivity gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one activity instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity;

/**
 * Holder made from ContributesModule.contributeMainActivity. Its subcomponent injects one
 * MainActivity; the factory is bound into the injector map under MainActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ContributesModule_ContributeMainActivity {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeMainActivity() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * create(activity) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
