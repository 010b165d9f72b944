/*
 * Dagger module that generates an AuthActivity injector scoped to AuthScope, with bindings from
 * AuthModule.
 */
package ge.myvideo.hlsstremreader.feature.base.auth

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AuthActivityBuilderModule {

    @AuthScope
    @ContributesAndroidInjector(modules = [
        AuthModule::class])
    abstract fun contributeAuthActivity(): AuthActivity

}
