/*
 * Registers how IntroActivity gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one activity instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.IntroActivity;

/**
 * Holder made from ContributesModule.contributeIntroActivity. Its subcomponent injects one
 * IntroActivity; the factory is bound into the injector map under IntroActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeIntroActivity.IntroActivitySubcomponent.class)
public abstract class ContributesModule_ContributeIntroActivity {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeIntroActivity() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(IntroActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IntroActivitySubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
    /**
     * create(activity) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IntroActivity> {}
  }
}
