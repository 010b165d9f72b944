/*
 * Holds the items wrapper for a user-channel dashboard section's relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

class UserChanDashboardRelationships(
        val items: UserChanDashboardRelationshipsItemsData
) {
}
