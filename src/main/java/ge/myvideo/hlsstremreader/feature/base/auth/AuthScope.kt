/*
 * Dagger scope annotation that AuthActivityBuilderModule puts on the AuthActivity injector.
 */
package ge.myvideo.hlsstremreader.feature.base.auth

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
