/*
 * Four callbacks for popup ad outcomes: loaded with HTML, empty, clicked and closed.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

interface OpenXPopupListener {
    fun onAdLoaded(html: String)
    fun onAdEmpty()
    fun onAdClicked()
    fun onAdClosed()
}
