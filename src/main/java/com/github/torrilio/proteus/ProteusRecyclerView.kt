/*
 * Combines a SwipeRefreshLayout, a RecyclerView and view stubs for a progress view, a "load more"
 * progress view and an empty view into one list widget whose content is a list of RenderItem
 * objects. The constructors read XML attributes first and then inflate the main layout, because
 * inflation uses the layout ids and paddings the attributes supply. When the view is inflated from
 * XML, onFinishInflate installs a vertical LinearLayoutManager and a fresh ArrayObjectAdapter
 * backed by a ClassRendererSelector; assigning adapter or rendererSelector rebuilds an
 * ItemBridgeAdapter, installs it and resets the progress, refresh and empty views. An internal
 * scroll listener calls the OnMoreListener once when the last visible item comes within a
 * threshold of the end, and any later adapter data change clears that loading state. Selection is
 * stored in each item's isSelected flag, which selectItem, updateItem, scrollToSelectedItem and
 * getSelectedItem read and write.
 */
package com.github.torrilio.proteus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.torrilio.proteus.adapters.ArrayObjectAdapter
import com.github.torrilio.proteus.adapters.ItemBridgeAdapter
import com.github.torrilio.proteus.listeners.AdapterListener
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.renderers.Renderer
import com.github.torrilio.proteus.selectors.ClassRendererSelector
import com.github.torrilio.proteus.selectors.RendererSelector
import com.github.torrilio.proteus.srv.OnMoreListener
import com.github.torrilio.proteus.srv.util.FloatUtil
import com.github.torrilio.proteus.viewHolders.VH
import com.github.torrilio.proteus.wrappers.ViewHolderWrapper

import timber.log.Timber

open class ProteusRecyclerView : FrameLayout {

    /**
     * The layout manager kinds getLastVisibleItemPosition can handle; the kind is detected on the
     * first scroll check and cached in layoutManagerType.
     */
    enum class LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }


    /**
     * Filled by initView from the view stubs; emptyView and moreProgressView stay null when their
     * layout id is 0.
     */
    var emptyView: View? = null
    var progressView: View? = null
    var moreProgressView: View? = null

    /**
     * One-shot flag: while true, the next updateItem call only clears it and returns without
     * notifying the adapter.
     */
    var ignoreNextScrolling = false


    /**
     * Assigned in initRecyclerView and added to the RecyclerView there; it forwards every callback
     * to the two listeners below after its own load-more check.
     */
    lateinit var mInternalOnScrollListener: RecyclerView.OnScrollListener

    /**
     * Not added to the RecyclerView itself; it receives calls only through
     * mInternalOnScrollListener, so setOnScrollListener replaces any previous one.
     */
    protected var mExternalOnScrollListener: RecyclerView.OnScrollListener? = null

    private var mSwipeDismissScrollListener: RecyclerView.OnScrollListener? = null

    lateinit var recyclerView: RecyclerView
    lateinit var swipeToRefresh: SwipeRefreshLayout

    /**
     * Attached to each ItemBridgeAdapter built by updateAdapter. Click handlers are installed only
     * if onItemViewClickedListener is non-null when a row is bound, so rows bound before a
     * listener is set get no handlers until they are bound again.
     */
    private val mAdapterListener: AdapterListener = object : AdapterListener() {
        override fun onBind(viewHolderWrapper: ViewHolderWrapper) {
            super.onBind(viewHolderWrapper)
            if (onItemViewClickedListener != null) {
                // the listener is read again on each click, so later changes to it are honoured
                viewHolderWrapper.renderer.setOnClickListener(viewHolderWrapper.vh, View.OnClickListener {
                    onItemViewClickedListener?.onItemClicked(viewHolderWrapper.vh, viewHolderWrapper.item)
                })
                // Returns false when the listener has been cleared since binding, so the long
                // click is not consumed.
                val onLongClickListener: View.OnLongClickListener? = View.OnLongClickListener {
                    onItemViewClickedListener?.onItemLongClicked(viewHolderWrapper.vh, viewHolderWrapper.item) ?: false
                }
                viewHolderWrapper.renderer.setOnLongClickListener(viewHolderWrapper.vh, onLongClickListener)
            }
        }
    }

    /**
     * Per-span buffer for StaggeredGridLayoutManager, sized to the span count on first use and
     * then reused on later scroll checks.
     */
    private var lastScrollPositions: IntArray? = null
    /**
     * Set by processOnMore when it triggers and cleared only by the adapter data observer in
     * setAdapterInternal; while true no further load-more requests are made.
     */
    var isLoadingMore: Boolean = false
    private var mOnMoreListener: OnMoreListener? = null
    /**
     * Threshold compared with itemCount minus the last visible position; default 10, changed by
     * setupMoreListener or setNumberBeforeMoreIsCalled.
     */
    private var ITEM_LEFT_TO_LOAD_MORE = 10

    /* Attrs */
    /**
     * Attribute used for setting a whole padding for the list
     */
    private var mPadding: Int = 0
    /**
     * Attribute used for setting a top padding for the list
     */
    private var mPaddingTop: Int = 0
    /**
     * Attribute used for setting a bottom padding for the list
     */
    private var mPaddingBottom: Int = 0
    /**
     * Attribute used for setting a left padding for the list
     */
    private var mPaddingLeft: Int = 0
    /**
     * Attribute used for setting a right padding for the list
     */
    private var mPaddingRight: Int = 0
    /**
     * Attribute used for clipping the padding for the list
     */
    private var mClipToPadding: Boolean = false
    /**
     * Attribute used for setting the scrollbar style
     */
    private var mScrollbarStyle: Int = 0
    /**
     * Attribute used for adding empty layout
     */
    private var mEmptyId: Int = 0
    /**
     * Attribute used for adding "more progress" layout
     */
    private var mMoreProgressId: Int = R.layout.layout_more_progress
    /**
     * Attribute used for adding progress layout
     */
    private var mProgressId: Int = R.layout.layout_progress
    /**
     * Attribute used for setting main view
     */
    private var mSuperRecyclerViewMainLayout: Int = R.layout.layout_progress_recyclerview

    /**
     * Once a stub has inflated its layout, visibility set on the stub is applied to the inflated
     * view; on a stub that was never inflated, VISIBLE or INVISIBLE would inflate it, which is why
     * every change to mEmpty checks mEmptyId first.
     */
    lateinit var mProgress: ViewStub
    lateinit var mEmpty: ViewStub
    lateinit var mMoreProgress: ViewStub

    /**
     * Rebuilt from scratch by updateAdapter each time adapter or rendererSelector is assigned.
     */
    private var mBridgeAdapter: ItemBridgeAdapter? = null

    private var rendererSelector: RendererSelector? = null
        set(rendererSelector) {
            field = rendererSelector
            updateAdapter()
        }

    /**
     * Assigning any value, null included, rebuilds the bridge and replaces the RecyclerView's
     * adapter. onFinishInflate assigns a new ArrayObjectAdapter, replacing one assigned earlier.
     */
    var adapter: ArrayObjectAdapter? = null
        set(adapter) {
            field = adapter
            updateAdapter()
        }

    private var mClassPresenterSelector: ClassRendererSelector? = null

    /**
     * Read both when a row is bound and again on each click.
     */
    internal var onItemViewClickedListener: OnItemViewClickedListener? = null

    fun setOnItemViewClickedListener(onItemViewClickedListener: OnItemViewClickedListener?) {
        this.onItemViewClickedListener = onItemViewClickedListener
    }


    /**
     * Overloads rather than overrides View.setOnTouchListener; like addOnItemTouchListener it adds
     * another item touch listener on each call instead of replacing one.
     */
    fun setOnTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.addOnItemTouchListener(listener)
    }


    /**
     * Writes take the plain set path of setAdapterInternal, so each assignment also hides the
     * progress view, stops refreshing, updates the empty view and registers a data observer on the
     * new adapter.
     */
    private var internalAdapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(adapter) = setAdapterInternal(adapter, false, true)

    /**
     * With no attributes mPadding keeps its field value 0 rather than the -1 sentinel, so
     * initRecyclerView gives the list a uniform padding of 0 on every side.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * initAttrs must run before initView, since initView inflates the layouts whose ids are read
     * here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs)
        initView()
    }

    /**
     * Skipped in the layout editor, where the defaults from the field initialisers stay in place.
     */
    private fun initAttrs(attrs: AttributeSet) {
        if (isInEditMode) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProteusRecyclerView)
        try {
            mSuperRecyclerViewMainLayout = a.getResourceId(
                R.styleable.ProteusRecyclerView_mainLayoutId,
                R.layout.layout_progress_recyclerview
            )
            mClipToPadding = a.getBoolean(R.styleable.ProteusRecyclerView_recyclerClipToPadding, false)
            // The -1 default marks that no whole padding was given; initRecyclerView then falls
            // back to the four per-side values. Dimensions are cut to whole pixels by toInt.
            mPadding = a.getDimension(R.styleable.ProteusRecyclerView_recyclerPadding, -1f).toInt()
            mPaddingTop = a.getDimension(R.styleable.ProteusRecyclerView_recyclerPaddingTop, 0f).toInt()
            mPaddingBottom = a.getDimension(R.styleable.ProteusRecyclerView_recyclerPaddingBottom, 0f).toInt()
            mPaddingLeft = a.getDimension(R.styleable.ProteusRecyclerView_recyclerPaddingLeft, 0f).toInt()
            mPaddingRight = a.getDimension(R.styleable.ProteusRecyclerView_recyclerPaddingRight, 0f).toInt()

            // -1 means the RecyclerView keeps its own scrollbar style.
            mScrollbarStyle = a.getInt(R.styleable.ProteusRecyclerView_scrollbarStyle, -1)

            // 0 means no empty view; every later change to the empty view is guarded by this
            // value.
            mEmptyId = a.getResourceId(R.styleable.ProteusRecyclerView_layout_empty, 0)

            mMoreProgressId = a.getResourceId(R.styleable.ProteusRecyclerView_layout_moreProgress, R.layout.layout_more_progress)
            mProgressId = a.getResourceId(R.styleable.ProteusRecyclerView_layout_progress, R.layout.layout_progress)

        } finally {
            // In finally so the typed array is recycled even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Returns early in the layout editor, leaving the lateinit views unset; any method that
     * touches them would then throw.
     */
    private fun initView() {
        if (isInEditMode) {
            return
        }

        // Passing this as root attaches the inflated layout to this FrameLayout and returns this
        // view, so the lookups below search the whole hierarchy.
        val view = LayoutInflater.from(context).inflate(mSuperRecyclerViewMainLayout, this)

        // The main layout must contain ids ptr_layout, android.R.id.progress, more_progress, empty
        // and android.R.id.list with the expected types; otherwise the casts throw.
        swipeToRefresh = view.findViewById<View>(R.id.ptr_layout) as SwipeRefreshLayout
        // stays disabled until a refresh listener is set
        swipeToRefresh.isEnabled = false

        mProgress = view.findViewById<View>(android.R.id.progress) as ViewStub
        mProgress.layoutResource = mProgressId
        // The progress view is always inflated and is not hidden here; setAdapterInternal or
        // hideProgress hides it later.
        progressView = mProgress.inflate()

        mMoreProgress = view.findViewById<View>(R.id.more_progress) as ViewStub
        mMoreProgress.layoutResource = mMoreProgressId
        if (mMoreProgressId != 0) {
            moreProgressView = mMoreProgress.inflate()
        }
        // Hidden until processOnMore or showMoreProgress shows it.
        mMoreProgress.visibility = View.GONE

        mEmpty = view.findViewById<View>(R.id.empty) as ViewStub
        mEmpty.layoutResource = mEmptyId
        if (mEmptyId != 0) {
            emptyView = mEmpty.inflate()
        }
        mEmpty.visibility = View.GONE

        initRecyclerView(view)
    }

    /**
     * Throws IllegalArgumentException if android.R.id.list is not a RecyclerView.
     */
    private fun initRecyclerView(view: View) {
        val v = view.findViewById<View>(android.R.id.list)

        if (v is RecyclerView) {
            recyclerView = v
        } else {
            throw IllegalArgumentException("ProteusRecyclerView works with a RecyclerView!")
        }
        recyclerView.clipToPadding = mClipToPadding
        // RecyclerView also calls onScrolled with dx and dy of 0 when a layout changes the visible
        // range, so the load-more check can run without any user scroll.
        mInternalOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                processOnMore()

                mExternalOnScrollListener?.onScrolled(recyclerView, dx, dy)
                mSwipeDismissScrollListener?.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                mExternalOnScrollListener?.onScrollStateChanged(recyclerView, newState)
                mSwipeDismissScrollListener?.onScrollStateChanged(recyclerView, newState)
            }
        }

        recyclerView.addOnScrollListener(mInternalOnScrollListener)

        // mPadding is compared with the -1 sentinel from initAttrs: a whole padding given in XML
        // applies to all four sides, otherwise the per-side values are used.
        if (!FloatUtil.compareFloats(mPadding.toFloat(), -1f)) {
            recyclerView.setPadding(mPadding, mPadding, mPadding, mPadding)
        } else {
            recyclerView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
        }

        if (mScrollbarStyle != -1) {
            recyclerView.scrollBarStyle = mScrollbarStyle
        }
    }

    /**
     * Example with the default threshold of 10: 50 items and last visible position 42 give 8
     * remaining, so loading starts; at position 30 there are 20 remaining and nothing happens.
     */
    private fun processOnMore() {
        val layoutManager = recyclerView.layoutManager
        val lastVisibleItemPosition = this.getLastVisibleItemPosition(layoutManager)

        val childCount = layoutManager?.childCount ?: 0
        val itemCount = layoutManager?.itemCount ?: 0

        val remainingItemsToDisplay = itemCount - lastVisibleItemPosition

        // The loading flag is set even when no listener is registered, so a listener set later is
        // not called until an adapter data change clears the flag.
        if ((remainingItemsToDisplay <= ITEM_LEFT_TO_LOAD_MORE || remainingItemsToDisplay == 0 && itemCount > childCount) && !isLoadingMore) {
            isLoadingMore = true
            val listener = mOnMoreListener
            if (listener != null) {
                mMoreProgress.visibility = View.VISIBLE
                // Passes the total item count, the threshold and the last visible position, for
                // example (50, 10, 42).
                listener.onMoreAsked(recyclerView.adapter?.itemCount ?: 0, ITEM_LEFT_TO_LOAD_MORE, lastVisibleItemPosition)
            }
        }
    }

    /**
     * The layout manager kind is detected once and cached; later calls cast to the cached kind
     * without checking again. A null manager on the first call falls into the throwing branch.
     */
    private fun getLastVisibleItemPosition(
            exLayoutManager: RecyclerView.LayoutManager?
    ): Int {

        val lastVisibleItemPositions: Int


        if (layoutManagerType == null) {
            // GridLayoutManager is tested before LinearLayoutManager because it is a subclass and
            // would otherwise be cached as LINEAR.
            when (exLayoutManager) {
                is GridLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.GRID
                is LinearLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR
                is StaggeredGridLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID
                else -> throw RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager"
                )
            }
        }


        when (layoutManagerType) {
            LAYOUT_MANAGER_TYPE.LINEAR -> {
                val linearLayoutManager = exLayoutManager as LinearLayoutManager
                lastVisibleItemPositions = linearLayoutManager.findLastVisibleItemPosition()
            }
            LAYOUT_MANAGER_TYPE.GRID -> {
                val gridLayoutManager = exLayoutManager as GridLayoutManager
                lastVisibleItemPositions = gridLayoutManager.findLastVisibleItemPosition()
            }
            LAYOUT_MANAGER_TYPE.STAGGERED_GRID -> {
                val staggeredGridLayoutManager = exLayoutManager as StaggeredGridLayoutManager

                if (lastScrollPositions == null) {
                    lastScrollPositions = IntArray(staggeredGridLayoutManager.spanCount)
                }

                // Each span reports its own last visible position; the largest is used, so spans
                // at [17, 19, 18] give 19.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastScrollPositions)
                lastVisibleItemPositions = findMax(lastScrollPositions!!)
            }
            else -> {
                lastVisibleItemPositions = -1
            }
        }

        return lastVisibleItemPositions
    }

    /**
     * Null until getLastVisibleItemPosition first runs.
     */
    private var layoutManagerType: LAYOUT_MANAGER_TYPE? = null

    /**
     * Returns Int.MIN_VALUE for an empty array.
     */
    private fun findMax(lastPositions: IntArray): Int {
        var max = Integer.MIN_VALUE
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }


    /**
     * Sets the adapter, swapping it "in place" when [compatibleWithPrevious] is true,
     * and resets the progress, refresh and empty views.
     *
     * @param adapter Either a [RecyclerView.Adapter], or null.
     * @param compatibleWithPrevious Whether to swap the adapter instead of setting it.
     * @param removeAndRecycleExistingViews Will remove all existing views from RecycledViewPool, forcing them to
     * be rebound from the new adapter.
     */
    private fun setAdapterInternal(adapter: RecyclerView.Adapter<*>?, compatibleWithPrevious: Boolean, removeAndRecycleExistingViews: Boolean) {
        // swapAdapter keeps the RecyclerView's existing views when removeAndRecycleExistingViews
        // is false; the plain set path discards them.
        if (compatibleWithPrevious) {
            recyclerView.swapAdapter(adapter, removeAndRecycleExistingViews)
        } else {
            recyclerView.adapter = adapter
        }
        mProgress.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        swipeToRefresh.isRefreshing = false

        // The observer is registered on the adapter passed in; updateAdapter passes a newly built
        // ItemBridgeAdapter each time, so each bridge gets its own observer.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    update()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    update()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    update()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    update()
                }

                override fun onChanged() {
                    super.onChanged()
                    update()
                }

                // Any data change ends a load-more cycle: the progress views are hidden,
                // refreshing stops and isLoadingMore is cleared so the next scroll near the end
                // can trigger again.
                private fun update() {
                    mProgress.visibility = View.GONE
                    mMoreProgress.visibility = View.GONE

                    isLoadingMore = false

                    swipeToRefresh.isRefreshing = false

                    // Checks the adapter currently installed on the RecyclerView, not necessarily
                    // the one this observer was registered on.
                    if (recyclerView.adapter != null &&
                            recyclerView.adapter!!.itemCount == 0 &&
                            mEmptyId != 0
                    ) {
                        mEmpty.visibility = View.VISIBLE
                    } else if (mEmptyId != 0) {
                        mEmpty.visibility = View.GONE
                    }

                }
            })
        }

        // A null adapter counts as empty, so the empty view is shown when one is configured.
        if (mEmptyId != 0) {
            if (adapter == null || adapter.itemCount <= 0) {
                mEmpty.visibility = View.VISIBLE
            } else {
                mEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * Skipped in the layout editor, where recyclerView is never initialised.
     */
    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        if (isInEditMode) {
            return
        }
        recyclerView.layoutManager = manager
    }

    /**
     * The empty view is made INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the progress view shows.
     */
    fun showProgress() {
        hideRecycler()
        if (mEmptyId != 0) {
            mEmpty.visibility = View.INVISIBLE
        }
        hideMoreProgress()
        mProgress.visibility = View.VISIBLE
    }

    /**
     * Uses the same empty-view rule as the adapter data observer.
     */
    fun showRecycler() {
        hideProgress()

        if (recyclerView.adapter != null && recyclerView.adapter!!.itemCount == 0 && mEmptyId != 0) {
            mEmpty.visibility = View.VISIBLE
        } else if (mEmptyId != 0) {
            mEmpty.visibility = View.GONE
        }

        recyclerView.visibility = View.VISIBLE
    }

    fun showMoreProgress() {
        mMoreProgress.visibility = View.VISIBLE
    }

    fun hideMoreProgress() {
        mMoreProgress.visibility = View.GONE
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeToRefresh.isRefreshing = refreshing
    }

    /**
     * Swipe to refresh stays disabled from initView until this is called.
     */
    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        swipeToRefresh.isEnabled = true
        swipeToRefresh.setOnRefreshListener(listener)
    }

    fun setRefreshingColorResources(
            @ColorRes colRes1: Int,
            @ColorRes colRes2: Int,
            @ColorRes colRes3: Int,
            @ColorRes colRes4: Int
    ) {
        swipeToRefresh.setColorSchemeResources(colRes1, colRes2, colRes3, colRes4)
    }

    fun setRefreshingColor(@ColorInt col1: Int, @ColorInt col2: Int, @ColorInt col3: Int, @ColorInt col4: Int) {
        swipeToRefresh.setColorSchemeColors(col1, col2, col3, col4)
    }

    fun hideProgress() {
        mProgress.visibility = View.GONE
    }

    private fun hideRecycler() {
        recyclerView.visibility = View.GONE
    }


    /**
     * Stored rather than added, so it runs after the internal load-more check and replaces any
     * earlier listener.
     */
    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        mExternalOnScrollListener = listener
    }


    fun addOnItemTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.addOnItemTouchListener(listener)
    }

    fun removeOnItemTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.removeOnItemTouchListener(listener)
    }

    /**
     * If you use a layout_moreProgress, you need to call this method to tell
     * the view that user is asking more things in order to display the more
     * progress view
     *
     * @param numberBeforeMore   Number of items before more is called
     */
    fun setupMoreListener(
            onMoreListener: OnMoreListener,
            numberBeforeMore: Int) {
        // Equivalent to calling setOnMoreListener and setNumberBeforeMoreIsCalled together.
        mOnMoreListener = onMoreListener
        ITEM_LEFT_TO_LOAD_MORE = numberBeforeMore

    }

    fun setOnMoreListener(onMoreListener: OnMoreListener) {
        mOnMoreListener = onMoreListener
    }

    fun setNumberBeforeMoreIsCalled(numberBeforeMore: Int) {
        this.ITEM_LEFT_TO_LOAD_MORE = numberBeforeMore
    }

    fun removeMoreListener() {
        mOnMoreListener = null
    }


    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(itemDecoration)
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration, index: Int) {
        recyclerView.addItemDecoration(decor, index)
    }

    fun removeItemDecoration(decor: RecyclerView.ItemDecoration) {
        recyclerView.removeItemDecoration(decor)
    }

    fun smoothScrollBy(dx: Int, dy: Int) {
        recyclerView.smoothScrollBy(dx, dy)
    }

    /**
     * With a null adapter, mBridgeAdapter stays null and the RecyclerView's adapter is cleared.
     */
    private fun updateAdapter() {
        // The bridge is built with the current rendererSelector, which may be null.
        mBridgeAdapter = null
        adapter?.let { rowsAdapter ->
            mBridgeAdapter = ItemBridgeAdapter(rowsAdapter, rendererSelector)
            mBridgeAdapter!!.setAdapterListener(mAdapterListener)
        }
        internalAdapter = mBridgeAdapter
    }

    /**
     * Runs after inflation from XML; it installs any existing bridge, sets a new vertical
     * LinearLayoutManager, replacing one set earlier, and then assigns a new adapter, whose setter
     * builds and installs a fresh bridge.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        mBridgeAdapter?.let {
            recyclerView.adapter = it
        }
        setLayoutManager(defaultLayoutManager)

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // requesting a new layout for them.
        recyclerView.setHasFixedSize(true)


        mClassPresenterSelector = ClassRendererSelector()
        // From here on registerClassRenderer can be used; before this mClassPresenterSelector is
        // null and it throws.
        adapter = ArrayObjectAdapter(mClassPresenterSelector!!)
    }


    fun registerClassRenderer(c: Class<*>, renderer: Renderer<*, *>) {
        // The renderer is cast unchecked to Renderer<RenderItem, VH>; a mismatch only shows later,
        // when the renderer is used.
        mClassPresenterSelector!!.registerClassRenderer(c, renderer as Renderer<RenderItem, VH>)
    }


    /**
     * Throws if adapter is null, unlike clear and addAllToAdapter, which do nothing then.
     */
    fun getAdapterSize(): Int {
        return adapter!!.size()
    }

    fun addToAdapter(o: RenderItem) {
        adapter!!.add(o)
    }

    /**
     * Calls ArrayObjectAdapter.clear()
     */
    fun clear() {
        adapter?.clear()
    }

    fun addToAdapter(index: Int, o: RenderItem) {
        adapter!!.add(index, o)
    }

    /**
     * Inserts directly into the backing items list and then sends one range-inserted notification;
     * postion must be between 0 and the current size.
     */
    fun addAllToAdapter(postion: Int, objects: Collection<RenderItem>) {
        adapter?.items?.addAll(postion, objects)
        adapter?.notifyItemRangeInserted(postion, objects.size)
    }

    /**
     * Builds a new manager on each read.
     */
    private val defaultLayoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context, RecyclerView.VERTICAL, false)


    /**
     * selectItem sets ignoreNextScrolling so its updateItem call returns without notifying. The full-range
     * change below already covers every item, including the one selectItem marks just after it.
     */
    fun deselectAllItems() {
        // Clears every item first, then sends one change notification covering the whole list.
        adapter?.items?.forEach {
            it.isSelected = false
        }
        adapter?.notifyArrayItemRangeChanged(0, getAdapterSize())
    }

    fun selectItem(item: RenderItem) {
        deselectAllItems()
        // first throws NoSuchElementException when no element equals item, so item must already be
        // in the adapter.
        adapter?.items?.first { it == item }?.also {
            it.isSelected = true
        }
        item.isSelected = true
        ignoreNextScrolling = true
        updateItem(item)
    }

    /**
     * Finds the item by equals with indexOf and notifies a single position, for example index 4
     * gives notifyArrayItemRangeChanged(4, 1).
     */
    fun updateItem(item: RenderItem) {
        if (ignoreNextScrolling) {
            ignoreNextScrolling = false
            // Log calls are made only when a Timber tree is planted, so the message strings are
            // not built otherwise.
            if (Timber.treeCount() > 0) {
                Timber.d("IGGNORE")
            }
            return
        }
        val currentAdapter = adapter
        if (currentAdapter != null) {
            val index = currentAdapter.items?.indexOf(item) ?: -1
            if (index != -1) {
                currentAdapter.notifyArrayItemRangeChanged(index, 1)
                if (Timber.treeCount() > 0) {
                    Timber.d("UPDT done updatedItem at " + index + ", " + item.javaClass.simpleName + " selected: " + item.isSelected)
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("UPDT updateItem($item) index == null")
                }
            }
        } else {
            if (Timber.treeCount() > 0) {
                Timber.e("UPDT updateItem($item) internalAdapter == null")
            }
        }
    }

    /**
     * Scrolls so that the selected item is shown; without a custom offset the item is placed
     * around the middle of the list.
     */
    fun scrollToSelectedItem(caller: String = "not provided", customOffset: Int = 0) {
        // Returns quietly when there is no adapter or item list. The layout manager must be a
        // LinearLayoutManager or a subclass such as GridLayoutManager, otherwise the cast below
        // throws.
        val items = adapter?.items ?: return
        val selectedItemIndex = items.indexOfFirst { it.isSelected }
        if (selectedItemIndex == -1) {
            if (Timber.treeCount() > 0) {
                Timber.e("ZZX scrollToSelectedItem couldn't find selected item to scroll to. caller = $caller")
            }
            return
        }
        val llManager = recyclerView.layoutManager as LinearLayoutManager
        var theOffset = customOffset
        if (theOffset == 0) {
            val measuredDim: Int
            val childSize: Int
            if (llManager.orientation == RecyclerView.HORIZONTAL) {
                measuredDim = recyclerView.measuredWidth / 2
                // findViewByPosition takes an adapter position. When the item has no attached
                // view, the size counts as 0.
                childSize = llManager.findViewByPosition(selectedItemIndex)?.width ?: 0
            } else {
                measuredDim = height / 2
                childSize = llManager.findViewByPosition(selectedItemIndex)?.height ?: 0
            }
            // Example, vertical: height 1000 gives 500, a 120 px child gives an offset of 380, so
            // the item's start edge sits 380 px from the list's start. The horizontal case uses
            // the RecyclerView's measured width, the vertical case this view's height.
            theOffset = measuredDim - childSize
        }
        llManager.scrollToPositionWithOffset(selectedItemIndex, theOffset)
        val theItem = adapter?.items?.get(selectedItemIndex)
        if (Timber.treeCount() > 0) {
            Timber.d("ZZX scrollToSelectedItem $selectedItemIndex/${adapter?.items?.size} ${theItem?.javaClass?.simpleName}, offset = $theOffset, caller = $caller")
        }
    }

    /**
     * Returns the first item marked selected, or null when none is or there is no adapter.
     */
    fun getSelectedItem(): RenderItem? {
        return adapter?.items?.firstOrNull { it.isSelected }
    }


}
