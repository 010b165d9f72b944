/*
 * Holds the items wrapper that UserDashboardSection exposes as relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.User

class UserDashboardRelationships(
        val items: UserDashboardRelationshipsItemsData,
)
