/*
 * A TV show model with attributes and a channel relationship, passing fixed strings to BaseModel.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

import ge.myvideo.hlsstremreader.api.v2.models.BaseModel

class TvShow(
        var attributes: TvShowAttributes,
        var relationships: TvShowRelationships
) : BaseModel("TvShow", "null")
