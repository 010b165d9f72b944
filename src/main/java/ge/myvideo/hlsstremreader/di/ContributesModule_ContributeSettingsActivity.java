/*
 * Makes SettingsActivity injectable through Dagger's Android injection; installing this module in
 * a parent component adds the subcomponent, whose factory is looked up by the activity's class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity;

/**
 * Holder made from ContributesModule.contributeSettingsActivity. Its subcomponent injects one
 * SettingsActivity; the factory is bound into the injector map under SettingsActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ContributesModule_ContributeSettingsActivity {
  /**
   * Never instantiated; only its annotations are read.
   */
  private ContributesModule_ContributeSettingsActivity() {}

  /**
   * Hands over the factory Dagger implements, typed as AndroidInjector.Factory so it fits the
   * multibound map.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
