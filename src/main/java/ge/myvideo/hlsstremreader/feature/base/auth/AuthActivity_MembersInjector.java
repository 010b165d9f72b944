/*
 * Fills the injected fields of an AuthActivity from four providers. injectMembers calls get on
 * each provider at injection time, in a fixed order: the dispatching Android injector first, then
 * safeVault, authManager and errorConverter. The static inject methods each write a single field,
 * so another injector or a test can set one dependency without the rest.
 */
package ge.myvideo.hlsstremreader.feature.base.auth;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;
import ge.myvideo.hlsstremreader.api.v2.models.APIError;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Assigns AuthActivity's safeVault, authManager and errorConverter fields directly, after the
 * Android injector inherited through BaseActivity.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * Yields the injector the activity offers to fragments that ask to be injected through it.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Converts an error response body into an APIError.
   */
  private final Provider<Converter<ResponseBody, APIError>> errorConverterProvider;

  public AuthActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Converter<ResponseBody, APIError>> errorConverterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.safeVaultProvider = safeVaultProvider;
    this.authManagerProvider = authManagerProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored, not called, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Converter<ResponseBody, APIError>> errorConverterProvider) {
    return new AuthActivity_MembersInjector(
        androidInjectorProvider, safeVaultProvider, authManagerProvider, errorConverterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Goes through DaggerAppCompatActivity's injector because that field belongs to the superclass
    // chain, not to AuthActivity itself.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSafeVault(instance, safeVaultProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectErrorConverter(instance, errorConverterProvider.get());
  }

  /**
   * A direct field write from this package, so the field must not be private in AuthActivity.
   */
  public static void injectSafeVault(AuthActivity instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }

  public static void injectAuthManager(AuthActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectErrorConverter(AuthActivity instance,
      Converter<ResponseBody, APIError> errorConverter) {
    instance.errorConverter = errorConverter;
  }
}
