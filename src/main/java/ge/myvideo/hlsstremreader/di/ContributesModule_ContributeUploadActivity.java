/*
 * Makes UploadActivity injectable through Dagger's Android injection; its factory is stored in the
 * class-keyed map and found from the activity's exact runtime class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.UploadActivity;

/**
 * Holder made from ContributesModule.contributeUploadActivity. Its subcomponent injects one
 * UploadActivity; the factory is bound into the injector map under UploadActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeUploadActivity.UploadActivitySubcomponent.class)
public abstract class ContributesModule_ContributeUploadActivity {
  private ContributesModule_ContributeUploadActivity() {}

  /**
   * Widens the factory Dagger implements to AndroidInjector.Factory<?> so it can share one map
   * with the other entries.
   */
  @Binds
  @IntoMap
  @ClassKey(UploadActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface UploadActivitySubcomponent extends AndroidInjector<UploadActivity> {
    /**
     * No extra methods: create comes from the parent interface.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadActivity> {}
  }
}
