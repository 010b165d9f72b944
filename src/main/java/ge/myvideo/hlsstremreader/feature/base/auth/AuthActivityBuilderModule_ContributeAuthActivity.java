package ge.myvideo.hlsstremreader.feature.base.auth;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holder made from AuthActivityBuilderModule.contributeAuthActivity. Its subcomponent carries
 * AuthScope and installs AuthModule; the factory is bound into the injector map under
 * AuthActivity.class.
 */
@Module(subcomponents = AuthActivityBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.class)
public abstract class AuthActivityBuilderModule_ContributeAuthActivity {
  private AuthActivityBuilderModule_ContributeAuthActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AuthActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthActivitySubcomponent.Factory builder);

  @Subcomponent(modules = AuthModule.class)
  @AuthScope
  public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthActivity> {}
  }
}
