/*
 * Registers how BigPlayerActivity gets its members injected: its class key selects a factory, and
 * that factory builds a subcomponent for one activity instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.video.ui.activities.BigPlayerActivity;

/**
 * Holder made from ContributesModule.contributeBigPlayerActivity. Its subcomponent injects one
 * BigPlayerActivity; the factory is bound into the injector map under BigPlayerActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeBigPlayerActivity.BigPlayerActivitySubcomponent.class)
public abstract class ContributesModule_ContributeBigPlayerActivity {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeBigPlayerActivity() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(BigPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BigPlayerActivitySubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface BigPlayerActivitySubcomponent extends AndroidInjector<BigPlayerActivity> {
    /**
     * create(activity) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BigPlayerActivity> {}
  }
}
