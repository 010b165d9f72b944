package ge.myvideo.hlsstremreader.feature.main.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify

import dagger.android.support.DaggerFragment

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.DotsProgress
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.ErrorComponent
import ge.myvideo.hlsstremreader.feature.main.lithography.video.VideoItemMiniComponent
import ge.myvideo.hlsstremreader.feature.main.screenWidth
import ge.myvideo.hlsstremreader.feature.main.toDP

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Videos tab of CombinedSearchFragment. searchFor runs a new search; results come 20 at a time,
 * and the next page is asked for while scrolling near the end. A tapped row opens the video.
 */
class SearchVideosFragment : DaggerFragment(), VideoOpenListener {

    @Inject
    lateinit var apiHelperV2: ApiHelperV2

    val PAGE_SIZE = 20
    val ITEM_LEFT_TO_LOAD_MORE = 10

    /**
     * binder and lithoView exist from onCreateView on. A search asked for before that only keeps
     * its query, and onViewCreated starts it.
     */
    lateinit var binder: RecyclerBinder
    lateinit var lithoView: LithoView
    val disposables = CompositeDisposable()
    val c: ComponentContext by lazy { ComponentContext(context) }

    /**
     * The keyword of the current search; empty means no search.
     */
    var query = ""
    /**
     * Blocks overlapping page requests. It is set before a request starts and cleared on both
     * success and error.
     */
    var isLoadingMore = false
    /**
     * A full page means more may follow; a shorter one ends paging.
     */
    var loadingMoreEnabled = false
    // Guards against repeated navigation from rapid taps
    var isCalled = false

    /**
     * Built on each access around the current binder, which onCreateView sets before the first use.
     */
    val recycler: Recycler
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
            .itemDecoration(CommonItemSpaceDecoration(15.toDP, 0, 15.toDP, 15.toDP))
            .backgroundColor(Color.parseColor("#F2F2F2"))
            .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binder = RecyclerBinder.Builder()
            .layoutInfo(LinearLayoutInfo(c, OrientationHelper.VERTICAL, false))
            .build(c)
        this.lithoView = LithoView(context)
        this.lithoView.setComponent(recycler)
        return lithoView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (query.isNotEmpty()) searchFor(query)
    }

    /**
     * Drops the previous results and any request still running, then loads the first page.
     */
    fun searchFor(keyword: String) {
        clear()
        query = keyword
        if (!::binder.isInitialized || query.isEmpty()) return
        showLoading()
        isLoadingMore = true
        loadItems(PAGE_SIZE, 0)
    }

    /**
     * Empties the list and forgets the query; a reply still on its way is dropped.
     */
    fun clear() {
        disposables.clear()
        query = ""
        isLoadingMore = false
        loadingMoreEnabled = false
        if (::binder.isInitialized) {
            binder.removeRangeAt(0, binder.itemCount)
            lithoView.setComponent(recycler)
        }
    }

    private fun loadItems(limit: Int, offset: Int) {
        Timber.d("SRCHVID loadItems($query, limit $limit, offset $offset)")
        disposables.add(
            apiHelperV2.searchVideo(query, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val list = it.data
                    // Nothing on the first page is "no results"; an empty later page only ends
                    // paging.
                    if (offset == 0 && list.isEmpty()) {
                        showEmpty()
                    } else {
                        list.forEach { videoItem ->
                            binder.appendItem(
                                VideoItemMiniComponent.create(c)
                                    .videoItem(videoItem)
                                    .videoOpenListener(this@SearchVideosFragment)
                                    .screenWidth(screenWidth)
                                    .build()
                            )
                        }
                        // Makes the list the root again, replacing the loading component.
                        lithoView.setComponent(recycler)
                    }
                    loadingMoreEnabled = list.size == limit
                    isLoadingMore = false
                }, {
                    Timber.e(it, "searchVideo")
                    isLoadingMore = false
                    // A failed later page keeps the rows already shown.
                    if (offset == 0) showError()
                })
        )
    }

    /**
     * Runs on every scroll event, so it returns early unless paging is on and no request is in
     * flight. The next offset is the number of rows already in the binder.
     */
    private fun processOnMore(recyclerView: RecyclerView) {
        if (!loadingMoreEnabled || isLoadingMore) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemsLeft = layoutManager.itemCount - layoutManager.findLastVisibleItemPosition()
        if (itemsLeft <= ITEM_LEFT_TO_LOAD_MORE) {
            isLoadingMore = true
            loadItems(PAGE_SIZE, binder.itemCount)
        }
    }

    fun showLoading() {
        lithoView.setComponent(
            Column.create(c)
                .alignItems(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .alignContent(YogaAlign.CENTER)
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .child(
                    DotsProgress.create(c)
                        .heightDip(50f)
                        .widthDip(50f)
                        .build()
                ).build()
        )
    }

    fun showEmpty() {
        lithoView.setComponent(
            Column.create(c)
                .alignItems(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .alignContent(YogaAlign.CENTER)
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .child(
                    Image.create(c)
                        .drawableRes(R.drawable.ic_art_not_found)
                        .alignSelf(YogaAlign.CENTER)
                        .build()
                ).build()
        )
    }

    /**
     * Retry runs the same search again from the first page.
     */
    fun showError() {
        val failedQuery = query
        lithoView.setComponent(
            ErrorComponent
                .create(c)
                .message("ვერ ხერხდება სერვერთან დაკავშირება,\nსცადეთ მოგვიანებით.")
                .canRetry(true)
                .errorImageRes(R.drawable.ic_art_nointernet)
                .buttonClickListener(object : ButtonClickListener {
                    override fun onClick() {
                        searchFor(failedQuery)
                    }
                })
                .build()
        )
    }

    override fun openVideo(videoId: String) {
        if (!isCalled) {
            // A second tap within 1500 ms is dropped.
            isCalled = true
            findNavController().navigate(MainNavDirections.actionOpenVideo(videoId = videoId))
            Handler().postDelayed({
                isCalled = false
            }, 1500)
        }
    }

    override fun openUserPage(userId: String) {
        findNavController().navigate(MainNavDirections.actionOpenUserChannel(userId))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
