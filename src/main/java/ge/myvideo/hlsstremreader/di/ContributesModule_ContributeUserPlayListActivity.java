/*
 * Hooks UserPlayListActivity into Dagger's Android injection; the dispatching injector finds the
 * factory bound here from the activity's exact class and uses it to fill the activity's fields.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivity;

/**
 * Holder made from ContributesModule.contributeUserPlayListActivity. Its subcomponent injects one
 * UserPlayListActivity; the factory is bound into the injector map under
 * UserPlayListActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeUserPlayListActivity.UserPlayListActivitySubcomponent.class)
public abstract class ContributesModule_ContributeUserPlayListActivity {
  /**
   * Only the annotations matter; the class is never instantiated.
   */
  private ContributesModule_ContributeUserPlayListActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UserPlayListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserPlayListActivitySubcomponent.Factory builder);

  /**
   * Lists no modules, so the activity's dependencies must come from the parent component.
   */
  @Subcomponent
  public interface UserPlayListActivitySubcomponent extends AndroidInjector<UserPlayListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserPlayListActivity> {}
  }
}
