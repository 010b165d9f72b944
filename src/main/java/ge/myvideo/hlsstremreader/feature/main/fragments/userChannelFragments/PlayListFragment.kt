/*
 * Shows a playlist's videos as a paged list under a header row. getData shows loading and asks
 * loadItems for the first 20 videos. Each successful page adds the header if binder is still
 * empty, then one VideoItemMiniComponent per video, and sets recycler on lithoView. The scroll
 * listener in recycler calls processOnMore, which requests the next page through onMoreAsked when
 * few rows remain. Two flags are shared across these calls: isLoadingMore holds back further
 * scroll-triggered requests, and loadingMoreEnabled stops paging.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.widget.Recycler
import com.github.torrilio.proteus.ProteusRecyclerView
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.screenWidth
import ge.myvideo.hlsstremreader.feature.main.toDP
import ge.myvideo.hlsstremreader.feature.main.lithography.playlist.UserChannelHeaderComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.video.VideoItemMiniComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PlayListFragment : BaseDashboardFragment() {
    /**
     * A new page is requested once the last visible position is within this many rows of the end.
     */
    val ITEM_LEFT_TO_LOAD_MORE = 10
    /**
     * Set in processOnMore before a request starts and cleared in both the success and error
     * callbacks, so a failed page does not block later pages.
     */
    var isLoadingMore = false
    var loadingMoreEnabled = false

    private fun loadItems(limit: Int, offset: Int) {
        Timber.d("LDMORE loadItems(lmit $limit, offset $offset)")
        val userPlayListActivityArgs = UserPlayListActivityArgs.fromBundle(requireActivity().intent.extras)
        disposables.add(
            apiHelperV2.getUserPlayListVideos(userPlayListActivityArgs.playListId, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("getUserPlayListVideos $it")

                    // Only a response that finds binder empty adds the header, which puts it at
                    // index 0. The check below and onMoreAsked both subtract 1 from the item count
                    // to leave it out.
                    if (binder.itemCount == 0) {
                        binder.appendItem(
                            UserChannelHeaderComponent.create(c)
                                .userPlayListActivityArgs(userPlayListActivityArgs)
                                .build()
                        )
                    }

                    val list = it?.data
                    // A null or empty page shows the empty state and turns paging off, even when
                    // earlier pages have already filled the list.
                    if (list != null && list.isNotEmpty()) {
                        list.forEach { channelItem ->
                            binder.appendItem(
                                VideoItemMiniComponent.create(c)
                                    .videoItem(channelItem)
                                    .videoOpenListener(this@PlayListFragment)
                                    .screenWidth(screenWidth)
                                    .build()
                            )
                        }

                        // Paging stays on while the binder holds fewer videos than the server's
                        // total; the header row is not one of them.
                        loadingMoreEnabled = if (binder.itemCount - 1 < it.meta.pagination.total) {
                            // With a server total of 45: after the first page, binder holds 21
                            // items and 20 < 45 keeps paging on. After pages of 20, 20 and 5 it
                            // holds 46 items, 45 < 45 is false, and paging stops.
                            true
                        } else false

                        lithoView.setComponent(recycler)
                    } else {
                        showEmpty()
                        loadingMoreEnabled = false
                    }
                    isLoadingMore = false
                }, {
                    Timber.e(it, "playlist")
                    showError(DashboardErrorType.UNKNOWN)
                    isLoadingMore = false
                })
        )
    }

    override fun getData() {
        showLoading()
        loadItems(20, 0)
    }

    private fun processOnMore(recyclerView: RecyclerView) {
        if (!loadingMoreEnabled) return

        val layoutManager = recyclerView.layoutManager
        val lastVisibleItemPosition = getLastVisibleItemPosition(layoutManager)
        val visibleItemCount = layoutManager?.childCount ?: 0
        val totalItemCount = layoutManager?.itemCount ?: 0

        // With 41 rows and row 32 the last one visible, 41 - 32 = 9, which is at most 10, so a
        // page is requested unless one is already loading. When nothing is visible, the position
        // is -1 and itemsLeft is one more than the row count.
        val itemsLeft = totalItemCount - lastVisibleItemPosition

        val shouldStartLoading = itemsLeft <= ITEM_LEFT_TO_LOAD_MORE
                || itemsLeft == 0 && totalItemCount > visibleItemCount

        if (shouldStartLoading && !isLoadingMore) {
            isLoadingMore = true
            onMoreAsked(
                recyclerView.adapter?.itemCount ?: 0,
                ITEM_LEFT_TO_LOAD_MORE,
                lastVisibleItemPosition
            )
        }
    }

    fun onMoreAsked(
        overallItemsCount: Int,
        itemsBeforeMore: Int,
        maxLastVisiblePosition: Int
    ) {
        // Size and offset come from binder, not from these arguments: with 21 items held, the next
        // call is loadItems(20, 20).
        Timber.d("LDMORE onMoreAsked($overallItemsCount, $itemsBeforeMore, $maxLastVisiblePosition)")

        // The next offset is the number of videos already in the binder, the header row aside.
        loadItems(20, binder.itemCount - 1)
    }


    private fun getLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager?): Int {
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or a grid
        // would take the linear branch.
        val layoutManagerType = when(layoutManager) {
            is GridLayoutManager -> ProteusRecyclerView.LAYOUT_MANAGER_TYPE.GRID
            is LinearLayoutManager -> ProteusRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR
            else -> throw RuntimeException(
                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, " +
                        "GridLayoutManager and StaggeredGridLayoutManager"
            )
        }

        return when (layoutManagerType) {
            ProteusRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            ProteusRecyclerView.LAYOUT_MANAGER_TYPE.GRID -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            else -> -1
        }
    }


    /**
     * A new Recycler is built on every read, so each lithoView.setComponent(recycler) in loadItems
     * gets a fresh one over the same binder, with its own scroll listener.
     */
    override val recycler: Recycler
        get() = Recycler.create(c)
            .binder(binder)
            .clipToOutline(false)
            .bottomPadding(150)
            .topPadding(15.toDP)
            .clipToPadding(false)
            .onScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    processOnMore(recyclerView)
                }
            })
            .itemDecoration(
                CommonItemSpaceDecoration(
                    15.toDP,
                    0,
                    15.toDP,
                    15.toDP
                )
            )
            .backgroundColor(Color.parseColor("#F2F2F2"))
            .build()

}
