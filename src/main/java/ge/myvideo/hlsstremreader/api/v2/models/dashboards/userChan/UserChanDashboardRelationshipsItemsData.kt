/*
 * Wraps the list of UserChannel items inside the user-channel relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

import java.util.ArrayList

class UserChanDashboardRelationshipsItemsData(
        val data: ArrayList<UserChannel>
) {
}
