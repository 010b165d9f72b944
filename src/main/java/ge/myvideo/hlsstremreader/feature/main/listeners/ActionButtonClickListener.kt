/*
 * Callback that receives the integer id of the pressed action button.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

interface ActionButtonClickListener {
    fun onClick(id: Int)
}
