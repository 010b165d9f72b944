/*
 * Shows the user's TV rewind history as a list and lets them jump back to a channel at a saved
 * time or wipe the whole history. History rows come from the activity-scoped TvViewModel on an IO
 * thread and are rendered on the main thread. Each reload empties the list before adding rows, and
 * the clear button is shown only when there are rows. KBus events connect it to the player: a
 * SHOW_HISTORY event triggers a reload, and tapping a row posts events to hide the overlays and
 * show the controller. Rx subscriptions from loading and clearing are collected in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.viewHolders.VH
import com.google.android.material.floatingactionbutton.FloatingActionButton

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEvent
import ge.myvideo.hlsstremreader.api.bus.events.PlayerControlEventSource
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.base.helpers.DialogHelper
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TVRewindHistoryRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.HistoryItemRenderer

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class HistoryFragment : BaseFragment(), OnItemViewClickedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val tagName = "HistoryFragment"

    /**
     * Holds both the getData() load and the clear-history call so that onDestroy can dispose them
     * together.
     */
    val disposables = CompositeDisposable()

    /**
     * Chooses the layout and renderer, and decides whether the dates header exists; it is read
     * from arguments in onCreate.
     */
    var landscape: Boolean = false
    var clearDialog: MaterialDialog? = null

    //region views
    lateinit var prv_history: ProteusRecyclerView


    /**
     * Only assigned when the view is in portrait, so reading it in landscape throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fl_dates_header: FrameLayout
    lateinit var minimizeDates: ImageButton
    lateinit var fab_clear: FloatingActionButton
    //endregion

    internal val viewModel: TvViewModel by lazy {
        // Scoped to the activity, so this fragment shares the instance with other fragments of the
        // same activity. viewModelFactory must be injected before the first access.
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)
    }

    companion object {
        fun newInstance(landscape: Boolean): HistoryFragment {
            val dvrPageItemFragment = HistoryFragment()
            val args = Bundle()
            args.putBoolean("landscape", landscape)
            dvrPageItemFragment.arguments = args
            return dvrPageItemFragment
        }
    }

    override fun layoutResourceFile(): Int {
        // If this runs before onCreate, landscape is still false and the portrait layout is
        // returned.
        return if(landscape)R.layout.fragment_history_landscape else R.layout.fragment_history_portrait
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landscape = arguments?.getBoolean("landscape", false) ?: false
        // Keeps this fragment instance, along with its landscape flag and disposables, across
        // configuration changes.
        retainInstance = true
    }

    override fun onItemClicked(itemVH: VH, item: RenderItem?) {
        if(item is TVRewindHistoryRenderItem){

            val tvChannelRendererItems = viewModel.channelRendererItems.value
            // Matches the history row to a loaded channel by slug. If the channel list is null or
            // has no such slug, no rewind is attempted, but the overlays below are still hidden.
            val selectedChannel = tvChannelRendererItems?.firstOrNull {
                it.channel.attributes.slug == item.tvRewindHistory.chanSlug
            }?.channel

            if(selectedChannel!=null){
                viewModel.tryToRewind(
                    channel = selectedChannel,
                    rewindDate = item.tvRewindHistory.date,
                    caller = "HistoryFragment")
            }
            // In landscape the posts are HIDE_DVR, then HIDE_HISTORY, then SHOW_CONTROLLER; in
            // portrait only the last two are posted.
            if(landscape)
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
            KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_HISTORY))
            KBus.post(PlayerControlEvent(PlayerControlEventSource.SHOW_CONTROLLER))
        }
    }

    override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean {
        return false
    }

    override fun subscribeToEvents() {
        KBus.subscribe<TvControlClickEvent>(this) {
            // Reloads only when the history panel is opened; every other TvControlClickEvent is
            // ignored.
            if (it.tvControlInstanceSource == TvControlEventSource.SHOW_HISTORY) {
                getData()
            }
        }
    }

    override fun getData() {
        Timber.d("HISTO getItems")
        // Loads on the IO scheduler and delivers to the main thread, since the recycler and button
        // are touched in the subscriber.
        val maybeHistories = viewModel.getHistoryItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Because the source is a Maybe, completing without a value skips the subscriber, so the
        // list on screen stays as it was.
        disposables.add(maybeHistories
                .map { list ->
                    Timber.d("tvRewindHistoryDao map ${list.size}")
                    list
                }
                .subscribe { list ->
                    Timber.d("tvRewindHistoryDao size ${list.size}")
                    // Clearing first means repeated SHOW_HISTORY events replace the rows instead
                    // of appending duplicates. For example, 3 stored entries give exactly 3 rows
                    // and a visible clear button.
                    prv_history.clear()
                    if (list.isNotEmpty()) {
                        val historyRenderItems = list.map {
                            TVRewindHistoryRenderItem(it)
                        }
                        historyRenderItems.forEach {
                            prv_history.addToAdapter(it)
                        }
                        fab_clear.show()
                    } else {
                        fab_clear.hide()
                    }
                })
    }

    override fun onDestroy() {
        disposables.clear() //for getData() and clear-history rx calls
        super.onDestroy()
    }

    override fun setupViews(view: View) {

        fab_clear = view.findViewById(R.id.fab_clear)
        prv_history = view.findViewById(R.id.prv_history)
        prv_history.setOnItemViewClickedListener(this)
        prv_history.registerClassRenderer(TVRewindHistoryRenderItem::class.java, HistoryItemRenderer(landscape))

        // The dialog is built once per view setup with the given title and button texts and is
        // reused by the clear button.
        clearDialog = DialogHelper.constructAlertDialog(requireContext(), object : DialogHelper.AlertDialogCallback {
            override fun onPositive() {

                // Shows progress while clearHistory runs on IO; the recycler is emptied and shown
                // again only after the call completes.
                prv_history.showProgress()
                disposables.add(
                        Maybe.fromCallable {
                            viewModel.clearHistory()
                            return@fromCallable
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { _ ->
                                    prv_history.clear()
                                    prv_history.showRecycler()
                                }
                )
                // Hidden right away rather than after the clear completes.
                fab_clear.hide()
            }

            override fun onNegative() {

            }
        }, "", "გავასუფთავოთ ისტორია?", "კი", "არა")


        fab_clear.setOnClickListener {
            clearDialog?.show()
        }

        // Only the portrait layout has the dates header; both of its controls close the panel
        // through HIDE_HISTORY.
        if (!landscape) {
            fl_dates_header = view.findViewById(R.id.fl_dates_header)
            minimizeDates = view.findViewById(R.id.minimizeDates)
            fl_dates_header.setOnClickListener {
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_HISTORY))
            }
            minimizeDates.setOnClickListener {
                KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_HISTORY))
            }
        }
    }

    override fun adjustAfterRotationScreen(isPortrait: Boolean) {

    }
}
