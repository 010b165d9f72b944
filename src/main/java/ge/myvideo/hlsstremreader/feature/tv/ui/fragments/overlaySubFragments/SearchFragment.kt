/*
 * Searches TV programs by free text, shows the results as pages in a ProteusRecyclerView, and
 * turns a tapped result into playback or navigation to its channel. Typing only pushes the text
 * into SearchViewModel.query; a search runs from an editor action, searchFor, a filter change,
 * retry or the list asking for more, and each goes through getData. getData uses the list's
 * current size as the offset. The view model's LiveData then drives the list, the count, the empty
 * state and the row of filtered channel logos. Every full reset pairs clear() with
 * prvSearch.clear(), so the offset falls back to 0. KBus events decide whether the keyboard opens
 * when the panel is shown.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.srv.OnMoreListener
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.CurrentProgramChangeEvent
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEvent
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEventSource
import ge.myvideo.hlsstremreader.api.bus.events.SearchEPGShowFilterDialog
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.misc.KeyboardTool
import ge.myvideo.hlsstremreader.feature.tv.mvp.SearchViewModel
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.SearchItemRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.SearchProgramItemRenderer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.net.SocketTimeoutException

import javax.inject.Inject

import timber.log.Timber

/**
 * Landscape picks the overlay layout and min picks a compact mode. Both flags come from the
 * arguments built by newInstance, and the fragment also serves as the list's click listener and
 * paging callback.
 */
@Suppress("UNCHECKED_CAST")
class SearchFragment :
        BaseFragment(),
        OnItemViewClickedListener,
        OnMoreListener {
    /**
     * The number of rows in this list is also the paging offset sent to the view model, so it must
     * only ever hold results of the current query.
     */
    lateinit var prvSearch: ProteusRecyclerView
    lateinit var searchView: EditText
    lateinit var ib_clear: ImageButton
    lateinit var ib_filter: ImageButton
    lateinit var ll_channelsContainer: LinearLayout
    lateinit var tv_empty: TextView
    /**
     * Only looked up in landscape, so in portrait it stays null and the ?. calls skip it.
     */
    var artEmpty: ImageView? = null
    lateinit var tv_error: TextView
    lateinit var tv_count: TextView
    lateinit var btn_retry: Button
    lateinit var fl_errorContainer: FrameLayout
    lateinit var ll_main: LinearLayout
    /**
     * Kept nullable and touched only through ?., so a layout without these views still works.
     */
    var extra_pannel: LinearLayout? = null
    var fl_combined: FrameLayout? = null

    override val tagName: String = "SearchFragment"
    /**
     * Must be known before layoutResourceFile is asked, which is why onCreate reads it from the
     * arguments.
     */
    var landscape = false
    /**
     * In min mode onViewCreated stretches ll_main and hides the extra panels, and onItemClicked
     * navigates to the channel instead of driving the player.
     */
    var min = false

    /**
     * Told true when a channel filter is shown and false when it is cleared, so a host can mirror
     * the filter icon state.
     */
    var filterIconListener: FilterIconListener? = null
    override fun layoutResourceFile(): Int {
        return if (landscape) R.layout.fragment_search_overlay else R.layout.fragment_search_portrait
    }


    /**
     * Scoped to the activity, so other fragments of the same activity share this instance;
     * viewModelFactory must be injected before first access.
     */
    private val tvViewModel: TvViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)
    }

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }

    companion object {
        /**
         * The keys written here are the ones onCreate reads back.
         */
        fun newInstance(landscape: Boolean, min: Boolean): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putBoolean("landscape", landscape)
            args.putBoolean("min", min)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The text the last search ran on, read by getData and by the results observer; typing alone
     * does not change it, only searchFor and the editor action do.
     */
    var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
        // getBoolean gives false for a missing key, and the elvis covers a fragment created
        // without arguments.
        landscape = arguments?.getBoolean("landscape") ?: false
        min = arguments?.getBoolean("min") ?: false
    }

    fun searchFor(_query: String) {
        query = _query
        // a fresh search from offset 0: the earlier results go first
        clear()
        // Emptying the list sets the adapter size to 0, so getData asks for the first page.
        prvSearch.clear()
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (min) {
            ll_main.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            fl_combined?.visibility = View.GONE
            extra_pannel?.visibility = View.GONE
        }
    }

    /**
     * Hides both progress views, empties the list and hides its empty view, so only the error
     * panel with its message is visible.
     */
    override fun onNetworkError() {
        Timber.d("onNetworkError()")
        prvSearch.hideMoreProgress()
        prvSearch.hideProgress()
        fl_errorContainer.visibility = View.VISIBLE
        tv_error.text = "ვერ ხერხდება სერვერთან დაკავშირება,\nსცადეთ მოგვიანებით."
        prvSearch.clear()
        prvSearch.emptyView?.visibility = View.GONE
        // The retry listener is bound again on each error and reruns the current query from offset
        // 0.
        btn_retry.setOnClickListener {
            clear()
            prvSearch.clear()
            getData()
        }
    }

    override fun onTimeout() {
        Timber.d("onTimeout()")
        // Timeouts, unknown errors and messaged errors all end in the same error panel.
        onNetworkError()
    }

    override fun onUnknownError(message: String?) {
        Timber.d("onUnknownError(message = $message)")
        onNetworkError()
    }

    override fun onNetworkError(message: String) {
        Timber.d("onNetworkError(message = $message)")
        onNetworkError()
    }

    override fun subscribeToEvents() {

        // Only a SocketTimeoutException shows the error panel here; other throwables from the view
        // model are ignored by this observer.
        searchViewModel.searchError.observe(viewLifecycleOwner, Observer { throwable ->
            if (throwable is SocketTimeoutException) {
                onNetworkError()
            }
        })

        searchViewModel.searchResultCount.observe(viewLifecycleOwner, Observer {
            Timber.d("CCCOUNT $it")
            tv_count.text = "$it შედეგი"
        })
        // Null and empty lists are treated the same: the list is emptied and the empty state
        // depends on whether a query has been run.
        searchViewModel.searchResults.observe(viewLifecycleOwner, Observer { searchItemRenderItems ->
            Timber.d("XSRCH searchResults ${searchItemRenderItems?.size}")
            prvSearch.hideMoreProgress()
            if (searchItemRenderItems == null || searchItemRenderItems.isEmpty()) {
                prvSearch.clear()
                prvSearch.showRecycler()
                Timber.d("XSRCH searchResults adaptersize ${prvSearch.getAdapterSize()}")
                // No query yet shows the search hint art; a query that found nothing shows the
                // not-found art and clears the count.
                if (query.isEmpty()) {
                    artEmpty?.setImageResource(R.drawable.ic_art_search_tv)
                    tv_empty.setText(R.string.enter_search_hint)
                } else {
                    artEmpty?.setImageResource(R.drawable.ic_art_not_found)
                    tv_empty.setText(R.string.no_results)
                    Timber.d("CCCOUNT clear 1")
                    tv_count.text = ""
                }
                return@Observer
            }
            // The view model republishes every page found so far: paging stays on while fewer
            // than the total are listed, and only the rows not yet in the list are added.
            if (searchItemRenderItems.size < searchViewModel.searchResultCount.value ?: 0) prvSearch.setupMoreListener(
                    this, 10
            ) else prvSearch.removeMoreListener()


            // Only rows beyond the current list size are appended. For example, with 10 rows
            // listed and 20 published, drop(10) adds rows 11 to 20; if the same 10 are
            // republished, nothing is added. With a total of 35, paging stays on at 20 rows and is
            // removed once all 35 are published.
            for (searchItemRenderItem in searchItemRenderItems.drop(prvSearch.getAdapterSize())) {

                prvSearch.addToAdapter(searchItemRenderItem)
            }


            prvSearch.showRecycler()
        })

        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
        // On SHOW_SEARCH an empty list means the user is about to type, so the field is focused
        // and the keyboard shown; with results already listed the keyboard is hidden.
        val disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
                .subscribe(Consumer<TvControlClickEvent> {
                    if (it.tvControlInstanceSource == TvControlEventSource.SHOW_SEARCH) {
                        if (prvSearch.getAdapterSize() == 0) {
                            // Runs on the view's message queue after 10 ms, then clicks, focuses
                            // and opens the keyboard.
                            searchView.postDelayed({
                                searchView.performClick()
                                searchView.requestFocus()
                                Timber.d("KBFOCUS show delayed")
                                KeyboardTool.setKeyboardVisibility(searchView, true, "show empty search RV")
                            }, 10)
                        } else {
                            Timber.d("KBFOCUS hide")
                            KeyboardTool.setKeyboardVisibility(searchView, false, "hide with data search RV")
                        }
                    }
                }, Consumer<Throwable> { e ->
                    Timber.e(e, "doOnError ${this@SearchFragment}")
                })
        // disposables are kept per subscriber on the bus
        var disposables = KBus._disposables[this]
        // One CompositeDisposable is created per fragment instance keyed by this; later calls to
        // subscribeToEvents add to the same one.
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        disposables.add(disposable)
        // A new filter redraws the channel logos and, if a query has been run, repeats it from
        // offset 0 with the new filter.
        searchViewModel.filteredChannelIds.observe(viewLifecycleOwner, Observer { selectedChannelIds ->
            Timber.d("filteredChannelIds changed $selectedChannelIds")
            populateSelectedChannels(selectedChannelIds)
            if (query.isNotEmpty()) {
                clear()
                prvSearch.clear()
                getData()
            }
        })
        searchViewModel.query.observe(viewLifecycleOwner, Observer {
            Timber.d("XSRCH query $it")
            // The equality check stops a loop: setText fires afterTextChanged, which writes the
            // same value back to query, which would call this observer again.
            val equal = it == searchView.text.toString()
            if (!equal) {
                //only in case it was set programmatically
                searchView.setText(it)
                // Puts the cursor after the text that was set.
                searchView.setSelection(searchView.text.length)
            }
            // An empty query resets the count, paging, view model results and list.
            if (it.isNullOrEmpty()) {
                clear()
                prvSearch.clear()
            }
        })
    }

    /**
     * Resets the filter icon for the current orientation and removes every logo, including any +N
     * label.
     */
    private fun clearChannels() {
        filterIconListener?.onFilterIconChanged(false)
        if (landscape) {
            ib_filter.setImageResource(R.drawable.ic_tv_filter)
        } else {
            ib_filter.setImageResource(R.drawable.ic_tv_filter_gray)
        }
        ll_channelsContainer.removeAllViews()
    }

    /**
     * At most five distinct channel logos are shown, plus a +N label for the rest. For 7 distinct
     * ids, remaining is 2, "+2" is added first, then five logos are each inserted at index 0, so
     * the logos appear before the label in reverse order.
     */
    private fun populateSelectedChannels(selectedChannelIds: List<String>?) {
        val maxLimit = 5
        if (selectedChannelIds == null || selectedChannelIds.isEmpty()) {
            clearChannels()
            ll_channelsContainer.visibility = View.GONE
            return
        } else {
            clearChannels()
            filterIconListener?.onFilterIconChanged(true)
            if (landscape) {
                ib_filter.setImageResource(R.drawable.ic_filter_list)
            } else {
                ib_filter.setImageResource(R.drawable.ic_filter_list_gray)
            }
        }
        if (selectedChannelIds.distinct().size > maxLimit) {
            val remaining: Int = selectedChannelIds.distinct().size - maxLimit
            val textView = TextView(requireContext())

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            if (landscape) {
                textView.setTextColor(Color.WHITE)
            } else {
                textView.setTextColor(Color.parseColor("#292929"))
            }
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.setMargins(8.toDP, 6.toDP, 0, 8.toDP)
            ll_channelsContainer.addView(textView, layoutParams)
            textView.text = "+$remaining"
            textView.visibility = View.VISIBLE
            for (selectedChannelId in selectedChannelIds.distinct().subList(0, maxLimit)) {
                addChannel(selectedChannelId)
            }
        } else {
            // With five or fewer distinct ids, each id in the list as given gets a logo.
            for (selectedChannelId in selectedChannelIds) {
                addChannel(selectedChannelId)
            }
        }

        ll_channelsContainer.visibility = View.VISIBLE
    }

    /**
     * The logo URL comes from tvViewModel.channelRendererItems. When that list is loaded, the id
     * must match one of its channels, since first() throws otherwise; a null list yields a null
     * URL and the placeholder is shown.
     */
    private fun addChannel(channelId: String) {
        val imageView = ImageView(requireContext())

        val layoutParams = LinearLayout.LayoutParams(15.toDP, 15.toDP)
        layoutParams.setMargins(8.toDP, 8.toDP, 0, 8.toDP)
        imageView.layoutParams = layoutParams
        MvGlide.with(imageView.context)
                .load(tvViewModel.channelRendererItems.value?.first { it.channel.id == channelId }?.channel?.logoUrl)
                .placeholder(R.drawable.placeholder)
                .fitCenter()
                .into(imageView)

        // Inserting at index 0 keeps a +N label at the end of the row.
        ll_channelsContainer.addView(imageView, 0)
    }

    /**
     * Only SearchItemRenderItem rows react. In min mode the app navigates to the channel page for
     * the program's start time. Otherwise the program is played in place: the channel is selected
     * and rewound, the date and current program are set, the search and DVR panels are closed, and
     * the row is marked selected.
     */
    override fun onItemClicked(itemVH: VH, item: RenderItem?) {
        if (item is SearchItemRenderItem) {
            val program = item.program.extractProgram()
            if (min) {
                // A program without channel data navigates with an empty slug.
                val slug =
                        item.program.relationships.channel?.data?.attributes?.slug ?: ""
                val directions =
                        MainNavDirections.actionOpenTvChannel(
                                "tv",
                                slug,
                                TimeHelper.formatTVUrlDateComplete.format(program.attributes.actualStartTime)
                        )
                findNavController().navigate(directions)
            } else {
                val channel = item.program.relationships.channel
                if (channel != null) {
                    tvViewModel.selectChannel(channel.data)
                    KBus.post(CurrentProgramChangeEvent(channel.data.logoUrl, program))
                    tvViewModel.tryToRewind(channel.data, null, caller = "SearchPortraitFragment")
                }
                // Runs even when the program has no channel, so the date and current program still
                // follow the tap.
                tvViewModel.selectDate(program.attributes.actualStartTime)

                tvViewModel.currentProgram.value = program

                KeyboardTool.setKeyboardVisibility(
                        searchView,
                        false,
                        "hide on search item click"

                )
                // The DVR panel is only closed outside portrait.
                if (!isPortrait()) {
                    KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
                }
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_SEARCH))
                KBus.post(PlayerControlEvent(PlayerControlEventSource.SHOW_CONTROLLER))

                searchViewModel.searchResults.value?.first { it == item }?.setSelected(true)
                // Every row is deselected, then only the tapped row is redrawn; if its index is
                // not found, row 0 is redrawn.
                prvSearch.deselectAllItems()
                item.setSelected(true)
                prvSearch.adapter
                        ?.notifyArrayItemRangeChanged(prvSearch.adapter?.indexOf(item) ?: 0, 1)
            }
        }
    }

    /**
     * An empty query only empties the list. A query of one or two characters does nothing, so "ab"
     * sends no request and "abc" does. Longer queries request the page that starts at the current
     * list size.
     */
    override fun getData() {
        Timber.d("getData()")
        fl_errorContainer.visibility = View.GONE

        if (query.isEmpty()) {
            prvSearch.clear()
            return
        } else if (query.length > 2) {
            Timber.d(
                    "SEARCHOPT search for $query"
            )
            searchViewModel.searchPrograms(
                    this, query,
                    prvSearch.getAdapterSize()
            )


            // The full progress view is shown only for the first page; later pages rely on the
            // more-progress that the results observer hides.
            if (prvSearch.getAdapterSize() == 0) {
                prvSearch.showProgress()
            }
        }

    }

    /**
     * The counts passed in are only logged; the offset still comes from the list size inside
     * getData.
     */
    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        Timber.d(
                "SEARCHOPT onMoreAsked(overallItemsCount = $overallItemsCount, itemsBeforeMore = $itemsBeforeMore, maxLastVisiblePosition = $maxLastVisiblePosition)"
        )
        if (query.length > 2) {
            getData()
        }
    }


    /**
     * Binds every lateinit view used by the observers and listeners, registers the row renderer
     * for search results, and wires the field, clear and filter buttons.
     */
    override fun setupViews(view: View) {
        ll_channelsContainer = view.findViewById(R.id.ll_channelsContainer)
        fl_errorContainer = view.findViewById(R.id.fl_errorContainer)
        ll_main = view.findViewById(R.id.ll_main)
        extra_pannel = view.findViewById(R.id.extra_pannel)
        fl_combined = view.findViewById(R.id.fl_combined)
        prvSearch = view.findViewById(R.id.prvSearch)
        if (landscape) {
            artEmpty = view.findViewById(R.id.artEmpty)
        }
        tv_empty = view.findViewById(R.id.tv_empty)
        tv_error = view.findViewById(R.id.tv_error)
        tv_count = view.findViewById(R.id.tv_count)
        btn_retry = view.findViewById(R.id.btn_retry)
        prvSearch
                .registerClassRenderer(SearchItemRenderItem::class.java, SearchProgramItemRenderer(landscape))

        prvSearch.setOnItemViewClickedListener(this)
        searchView = view.findViewById(R.id.searchView)
        searchView.isFocusable = true
        searchView.performClick()
        searchView.onFocusChangeListener = (View.OnFocusChangeListener { _, hasFocus ->
            if (landscape) {
                // in landscape show the keyboard on focus while there are no results
                if (!isPortrait() && hasFocus) {
                    if (prvSearch.getAdapterSize() == 0) {
                        KeyboardTool.setKeyboardVisibility(
                                searchView,
                                hasFocus,
                                "hasFocus $hasFocus landscape focused"
                        )
                    }
                }
            }
        })
        Timber.d("KBFOCUS show init")

        // The keyboard opens only while the view model has published no results at all; once any
        // list has been published, even an empty one, it starts hidden.
        KeyboardTool.setKeyboardVisibility(
                searchView,
                searchViewModel.searchResults.value == null,
                "setupviews search results == null"
        )
        // In landscape the field takes focus at once, which fires the focus listener above.
        if (landscape) {
            searchView.requestFocusFromTouch()
            searchView.requestFocus()
        }
        searchView.setOnClickListener {
            KeyboardTool.setKeyboardVisibility(
                    searchView,
                    true,
                    "show searchview onclick"
            )
        }
        // Any editor action runs the search, whatever its id or key event, and returning true
        // consumes it.
        searchView.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            query = v.text.toString()
            clear()
            prvSearch
                    .clear()


            Timber.d(
                    "SEARCHOPT trigger from action"
            )
            getData()
            KeyboardTool.setKeyboardVisibility(
                    searchView,
                    false,
                    "searchview on editor action"
            )
            return@OnEditorActionListener true
        })

        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing only syncs the view model's query; the search itself waits for an editor
                // action.
                searchViewModel.query.value = s.toString()
                // Deleting all text resets the results at once and shows the list so its empty
                // state is visible.
                if (s.isNullOrEmpty()) {
                    clear()
                    prvSearch.clear()
                    prvSearch.showRecycler()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        ib_filter = view.findViewById(R.id.ib_filter)
        ib_clear = view.findViewById(R.id.ib_clear)
        // With an empty field the button closes the search panel like a tapped result does; with
        // text it empties the field, which also triggers the reset in afterTextChanged.
        ib_clear.setOnClickListener {
            fl_errorContainer.visibility = View.GONE
            if (searchView.text.isEmpty()) {
                KeyboardTool.setKeyboardVisibility(
                        searchView,
                        false,
                        "hide on search item click"

                )
                if (!isPortrait()) {
                    KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
                }
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_SEARCH))
                KBus.post(PlayerControlEvent(PlayerControlEventSource.SHOW_CONTROLLER))
            } else {
                searchView.setText("")
                prvSearch.removeMoreListener()
                clear()
            }
        }
        ib_filter.setOnClickListener {
            // The chosen channels come back through filteredChannelIds, whose observer reruns the
            // query.
            KBus.post(SearchEPGShowFilterDialog())
        }
    }

    /**
     * Resets the count, paging, view model results and empty hint, but not the list rows; callers
     * that need offset 0 also call prvSearch.clear().
     */
    fun clear() {
        Timber.d("CCCOUNT clear 2")
        tv_count.text = ""
        prvSearch.removeMoreListener()
        searchViewModel.clearSearchResults()
        tv_empty.setText(R.string.enter_search_hint)
    }


    override fun adjustAfterRotationScreen(isPortrait: Boolean) {

    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean {

        return false
    }

    /**
     * Implemented by whoever sets filterIconListener, which populateSelectedChannels and
     * clearChannels call.
     */
    interface FilterIconListener {
        fun onFilterIconChanged(hasSelection: Boolean)
    }

}
