/*
 * Mutable property reference bound to one TVController that exposes its playManager property
 * through Kotlin reflection. The get and set methods cast the stored receiver back to TVController
 * on every call. The set method also casts its value to PlayManagerTV.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PlayManagerReference(controller: TVController) : MutablePropertyReference0(controller) {
    override fun get(): Any? = (this.receiver as TVController).playManager

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TVController::class.java)

    override val name: String get() = "playManager"

    override fun set(value: Any?) {
        (this.receiver as TVController).playManager = value as PlayManagerTV
    }

    override fun getSignature(): String = "getPlayManager()Lge/myvideo/hlsstremreader/feature/tv/ui/playerComponents/PlayManagerTV;"
}
