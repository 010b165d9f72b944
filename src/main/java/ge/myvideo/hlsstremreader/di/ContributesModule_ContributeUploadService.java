/*
 * Lets UploadService, a class from outside the app's packages, be injected through Dagger's
 * Android injection; its factory is keyed by the service's class in the injector map.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.alexbbb.uploadservice.UploadService;

/**
 * Holder made from ContributesModule.contributeUploadService. Its subcomponent injects one
 * UploadService; the factory is bound into the injector map under UploadService.class.
 */
@Module(subcomponents = ContributesModule_ContributeUploadService.UploadServiceSubcomponent.class)
public abstract class ContributesModule_ContributeUploadService {
  /**
   * Never instantiated.
   */
  private ContributesModule_ContributeUploadService() {}

  /**
   * Keyed by the exact class; a subclass of UploadService needs its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(UploadService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadServiceSubcomponent.Factory builder);

  /**
   * Holds no modules, so only parent-component bindings can reach the service.
   */
  @Subcomponent
  public interface UploadServiceSubcomponent extends AndroidInjector<UploadService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadService> {}
  }
}
