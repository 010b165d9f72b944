/*
 * Registers how OpenxActivity gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one activity instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.OpenxActivity;

/**
 * Holder made from ContributesModule.contributeOpenxActivity. Its subcomponent injects one
 * OpenxActivity; the factory is bound into the injector map under OpenxActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeOpenxActivity.OpenxActivitySubcomponent.class)
public abstract class ContributesModule_ContributeOpenxActivity {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeOpenxActivity() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(OpenxActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OpenxActivitySubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface OpenxActivitySubcomponent extends AndroidInjector<OpenxActivity> {
    /**
     * create(activity) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenxActivity> {}
  }
}
