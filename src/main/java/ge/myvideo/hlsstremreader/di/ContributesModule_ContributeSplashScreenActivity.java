/*
 * Registers SplashScreenActivity with Dagger's Android injection, so the activity is injected
 * through a class-keyed lookup of the factory bound here rather than by naming its subcomponent
 * directly.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.SplashScreenActivity;

/**
 * Holder made from ContributesModule.contributeSplashScreenActivity. Its subcomponent injects one
 * SplashScreenActivity; the factory is bound into the injector map under
 * SplashScreenActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.class)
public abstract class ContributesModule_ContributeSplashScreenActivity {
  private ContributesModule_ContributeSplashScreenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory builder);

  /**
   * No modules and no scope: the activity receives only what the parent component can provide.
   */
  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    /**
     * A fresh subcomponent is built for each activity instance passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}
