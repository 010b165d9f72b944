/*
 * A Litho component that shows an advert dashboard section and keeps one boolean state, adFailed,
 * across layouts. Layout is delegated to AdCodeCellSpec, which receives the section prop and the
 * current adFailed value. State changes go through the companion helpers, each of which queues a
 * type-0 StateUpdate. The state container applies that update by letting
 * AdCodeCellSpec.updateAdState compute the new value. transferState copies the value forward, so a
 * re-created component keeps the last adFailed.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.ads

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.StateContainer
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.annotations.State

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdvertDashboardSection

import java.util.BitSet

class AdCodeCell private constructor() : Component("AdCodeCell") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    internal lateinit var advertDashboardSection: AdvertDashboardSection

    /**
     * Holds adFailed for this instance. makeShallowCopy replaces it, so a copy never shares state
     * with the original.
     */
    @com.facebook.litho.annotations.Comparable(type = 14)
    private var mStateContainer = AdCodeCellStateContainer()

    override fun getStateContainer(): StateContainer {
        return mStateContainer
    }

    /**
     * A copy made by super would still reference the same container object. Giving the copy a new
     * container keeps state updates on the copy from changing the original.
     */
    override fun makeShallowCopy(): AdCodeCell {
        val cell = super.makeShallowCopy() as AdCodeCell
        cell.mStateContainer = AdCodeCellStateContainer()
        return cell
    }

    /**
     * If the spec leaves the StateValue unset, get() returns null and adFailed keeps its default
     * of false.
     */
    override fun createInitialState(context: ComponentContext) {
        val value = StateValue<Boolean>()
        AdCodeCellSpec.createInitialState(context, value)
        val initialValue = value.get()
        if (initialValue != null) {
            mStateContainer.adFailed = initialValue
        }
    }

    override fun onCreateLayout(context: ComponentContext): Component {
        // adFailed is read when the layout is built, so a layout made before a queued update is
        // applied still sees the old value.
        return AdCodeCellSpec.onCreateLayout(context, advertDashboardSection, mStateContainer.adFailed)
    }

    /**
     * Moves adFailed from the previous container into the new one, so the value survives
     * re-creation of the component.
     */
    override fun transferState(prevStateContainer: StateContainer, nextStateContainer: StateContainer) {
        val prevState = prevStateContainer as AdCodeCellStateContainer
        (nextStateContainer as AdCodeCellStateContainer).adFailed = prevState.adFailed
    }

    override fun hasState(): Boolean {
        return true
    }

    companion object {

        // The default variant posts the update asynchronously as well
        @JvmStatic
        internal fun updateAdState(context: ComponentContext, adFailed: Boolean) {
            // A context with no component scope gets no update; the call simply returns.
            if (context.componentScope == null) {
                return
            }
            // Type 0 is the only update type that applyStateUpdate acts on, and the new adFailed
            // travels as params[0].
            context.updateStateAsync(StateContainer.StateUpdate(0, adFailed), "AdCodeCell.updateAdState")
        }

        @JvmStatic
        internal fun updateAdStateAsync(context: ComponentContext, adFailed: Boolean) {
            if (context.componentScope == null) {
                return
            }
            context.updateStateAsync(StateContainer.StateUpdate(0, adFailed), "AdCodeCell.updateAdState")
        }

        @JvmStatic
        internal fun updateAdStateSync(context: ComponentContext, adFailed: Boolean) {
            if (context.componentScope == null) {
                return
            }
            // Unlike the other two helpers, this one requests a synchronous update.
            context.updateStateSync(StateContainer.StateUpdate(0, adFailed), "AdCodeCell.updateAdState")
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            // Each create call starts from a new AdCodeCell, so builders never share an instance.
            builder.init(context, defStyleAttr, defStyleRes, AdCodeCell())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        internal lateinit var mAdCodeCell: AdCodeCell
        internal lateinit var mContext: ComponentContext
        /**
         * advertDashboardSection is the only required prop, and build fails until it has been set.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("advertDashboardSection")
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            adCodeCell: AdCodeCell
        ) {
            super.init(context, defStyleAttr, defStyleRes, adCodeCell)
            mAdCodeCell = adCodeCell
            mContext = context
            mRequired.clear()
        }

        fun advertDashboardSection(advertDashboardSection: AdvertDashboardSection): Builder {
            mAdCodeCell.advertDashboardSection = advertDashboardSection
            mRequired.set(0)
            return this
        }

        override fun build(): AdCodeCell {
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mAdCodeCell
        }

        override fun getThis(): Builder {
            return this
        }
    }

    internal class AdCodeCellStateContainer : StateContainer() {
        @com.facebook.litho.annotations.Comparable(type = 3)
        @State
        @JvmField
        var adFailed: Boolean = false

        /**
         * Update types other than 0 leave adFailed unchanged.
         */
        override fun applyStateUpdate(stateUpdate: StateContainer.StateUpdate) {
            val params = stateUpdate.params
            // Update type 0 is updateAdState
            if (stateUpdate.type == 0) {
                val value = StateValue<Boolean>()
                value.set(adFailed)
                // The spec receives a StateValue holding the current value together with the
                // requested value, and decides what is left in the StateValue.
                AdCodeCellSpec.updateAdState(value, params[0] as Boolean)
                // The !! throws a NullPointerException if the spec leaves the StateValue empty, so
                // updateAdState has to set a value every time.
                adFailed = value.get()!!
            }
        }
    }
}
