package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.api.v2.models.OpenxData

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The ad delivery service. The full delivery URL comes from the ad zone's code, so the base URL
 * is not used.
 */
interface OpenxApi {

    @GET
    fun getOpenxData(@Url url: String): Observable<List<OpenxData>>
}
