/*
 * Holds a section's data type and attributes; subclasses may override the default order of zero.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

open class BaseDashboardSection(val type: DataType, val attributes: DashboardSectionAttrs) {


    override fun toString(): String {
        return "BaseDashboardSection(type='$type', attributes=$attributes)"
    }

    open val order: Int
        get() = 0

}
