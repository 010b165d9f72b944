/*
 * Wraps the list of User objects held under relationships items.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.User

import ge.myvideo.hlsstremreader.api.v2.models.User

class UserDashboardRelationshipsItemsData(
        val data: ArrayList<User>,
)
