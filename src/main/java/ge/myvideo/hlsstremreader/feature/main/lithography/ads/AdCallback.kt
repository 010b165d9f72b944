/*
 * Callback contract that reports whether an ad loaded or failed.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.ads

interface AdCallback {

    fun onAdLoaded()
    fun onAdFailed()


}
