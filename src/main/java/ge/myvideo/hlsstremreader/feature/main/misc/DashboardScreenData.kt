/*
 * Holds either the dashboard sections or an error, and both may be null.
 */
package ge.myvideo.hlsstremreader.feature.main.misc

class DashboardScreenData(val sections: Collection<Any>?, val dashboardError: DashboardErrorType?)
