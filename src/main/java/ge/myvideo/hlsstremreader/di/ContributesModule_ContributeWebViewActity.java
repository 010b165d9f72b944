/*
 * Makes WebViewActivity injectable through Dagger's Android injection: the factory bound below is
 * filed under the activity's class in the map a dispatching injector reads.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity;

/**
 * Holder made from ContributesModule.contributeWebViewActity. Its subcomponent injects one
 * WebViewActivity; the factory is bound into the injector map under WebViewActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeWebViewActity.WebViewActivitySubcomponent.class)
public abstract class ContributesModule_ContributeWebViewActity {
  /**
   * Never instantiated.
   */
  private ContributesModule_ContributeWebViewActity() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Factory builder);

  /**
   * No modules and no scope, so it adds no bindings and caches nothing beyond the parent
   * component.
   */
  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
  }
}
