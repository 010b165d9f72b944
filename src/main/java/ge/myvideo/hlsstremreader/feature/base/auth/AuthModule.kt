/*
 * Empty Dagger module that adds no bindings to the AuthActivity injector.
 */
package ge.myvideo.hlsstremreader.feature.base.auth

import dagger.Module

@Module
class AuthModule {

}
