/*
 * Shows a rewind panel made of three linked lists (channels, dates and programs), fed by LiveData
 * from the activity-scoped TvViewModel and kept in step with the selection held there. A click in
 * any list goes to onItemClicked, which marks the item locally and informs the view model. The
 * view model's updates come back through the observers in subscribeToEvents, which rebuild or
 * reselect the lists. Those observers read the lateinit views and displayMetrics, so setupViews
 * must have run before any of them fires. A SHOW_DVR bus event re-highlights the program covering
 * the playing date; its subscription is kept in KBus._disposables under this fragment and released
 * in onDestroy.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.viewHolders.VH
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.ProgramDateLandscapeRenderer
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.ProgramItemLandscapeRenderer
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.TvChannelLandscapeRenderer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class DVRFragment : BaseFragment(), OnItemViewClickedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity rather than the fragment, so every fragment of the same activity
     * shares this instance. Being lazy, it is only built on first use, after viewModelFactory has
     * been injected.
     */
    private val viewModel: TvViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)
    }

    override val tagName = "DVRFragment"

    override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean {
        return false
    }

    /**
     * A click on an item that is already selected does nothing, so repeated taps never call the
     * view model again.
     */
    override fun onItemClicked(itemVH: VH, item: RenderItem?) {
        when (item) {
            is TvChannelRenderItem -> {
                if (!item.isSelected()) {
                    prvChannels.selectItem(item)
                    viewModel.selectChannelAndRewindLive(item.channel)
                }
            }
            is ProgramDateRenderItem -> {
                if (!item.isSelected()) {
                    // Empties the programs list so programs from the old date are not left on
                    // screen until the next programs list arrives.
                    prvPrograms.clear()
                    prvDates.selectItem(item)
                    viewModel.selectDate(item.date)
                }
            }
            is ProgramRenderItem -> {
                if (!item.isSelected()) {
                    prvPrograms.selectItem(item)
                    viewModel.onProgramSelected(item.program)
                    // After a program is picked, a HIDE_DVR event is posted on the bus.
                    KBus.post(TvControlClickEvent(TvControlEventSource.HIDE_DVR))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the disposable that subscribeToEvents stores under this fragment in
        // KBus._disposables.
        KBus.unsubscribe(this)
    }

    override fun subscribeToEvents() {

        viewModel.programs.observe(this@DVRFragment, Observer<List<Program>> { programList ->
            prvPrograms.clear()
            // A null list leaves the programs list empty, because it was cleared just above.
            programList?.let { printPrograms(it) }
        })


        viewModel.channelRendererItems.observe(
            this,
            Observer<ArrayList<TvChannelRenderItem>> { list ->
                if (Timber.treeCount() > 0) {
                    Timber.d("SCCOUNT printChannels2 ${list?.size ?: null}")
                }
                if (list != null) {
                    prvChannels.clear()
                    printChannels(list)
                } else {
                    prvChannels.clear()
                }
            })


        viewModel.dateRenderItems.observe(
            this,
            Observer<ArrayList<ProgramDateRenderItem>> { dateRenderers ->
                if (dateRenderers != null) {
                    printDates(dateRenderers)
                    // Scrolls the dates list straight to its selected item once the new dates are
                    // in place.
                    prvDates.scrollToSelectedItem("force")
                } else prvDates.clear()
            })

        viewModel.selectedDateItem.observe(this, Observer<ProgramDateRenderItem> { dateItem ->
            if (dateItem != null) {
                // Dates are matched by calendar day rather than by instance, and every item on
                // that day is selected. The cast assumes prvDates holds only
                // ProgramDateRenderItem, the only class registered for it.
                prvDates.deselectAllItems()
                val items = prvDates.adapter?.items
                items?.forEach {
                    val dateItemLocal = it as ProgramDateRenderItem
                    if (dateItem.date.isSameDay(dateItemLocal.date)) {
                        dateItemLocal.isSelected = true
                        prvDates.updateItem(dateItemLocal)
                        if (Timber.treeCount() > 0) {
                            Timber.d("DPDPD scroll 1")
                        }
                    }
                }
            }
        })

        viewModel.selectedChannel.observe(this, Observer<Channel> { channel ->
            if (Timber.treeCount() > 0) {
                Timber.d(
                    "DVRZ update selected channel ${channel?.attributes?.name}. Total channels: ${prvChannels.getAdapterSize()}",
                )
            }
            if (channel != null) {
                setSelectedChannel(channel)
                // The alt label is visible only for channels that have an alternative view.
                if (channel.attributes.hasAlternativeView()) {
                    alt.visibility = View.VISIBLE
                } else {
                    alt.visibility = View.GONE
                }
            } else {
                // A null channel leaves no channel highlighted.
                prvChannels.deselectAllItems()
            }
        })

        viewModel.playerMustBeHidden.observe(this, Observer<Boolean> {
            if (it) {
                // A false value is ignored; only true clears the program highlight.
                prvPrograms.deselectAllItems()
            }
        })

        // When the DVR panel is shown, highlight the program that covers the playing date
        val onTvControlClick: (TvControlClickEvent) -> Unit = {
            if (it.tvControlInstanceSource == TvControlEventSource.SHOW_DVR) {
                // This scroll runs before the reselection below, so it targets whichever program
                // was selected before this event.
                prvPrograms.scrollToSelectedItem("TvControlEventSource.SHOW_DVR")
                val playingDate: Date? = viewModel.playingDate.value
                if (playingDate != null) {
                    prvPrograms.deselectAllItems()
                    val items = prvPrograms.adapter?.items
                    items?.forEach {
                        val programRenderItem = it as ProgramRenderItem
                        // Every program whose range contains playingDate becomes selected. The
                        // cast assumes prvPrograms holds only ProgramRenderItem. A null
                        // playingDate leaves the selection unchanged.
                        if (programRenderItem.program.attributes.dateMatchesRange(playingDate)) {
                            programRenderItem.isSelected = true
                            prvPrograms.updateItem(programRenderItem)
                            if (Timber.treeCount() > 0) {
                                Timber.d("DPDPD scroll 2")
                            }
                        }
                    }
                }
            }
        }
        if (Timber.treeCount() > 0) {
            Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
        }
        // Listens on the bus subject for TvControlClickEvent only. An error is logged, and under
        // RxJava rules it ends this subscription.
        val disposable: Disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
            .subscribe(DVRFragmentConsumer(onTvControlClick), DVRFragmentErrorConsumer(this))
        // Each fragment has one CompositeDisposable, created on first use. Calling
        // subscribeToEvents again adds a further subscription to the same set.
        var disposables: CompositeDisposable? = KBus._disposables[this]
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        disposables.add(disposable)
    }

    private fun printDates(dates: ArrayList<ProgramDateRenderItem>) {
        prvDates.clear()
        // Passes a copy, so the adapter does not hold the view model's own list object.
        prvDates.addAllToAdapter(0, ArrayList(dates))
    }

    private fun setSelectedChannel(selectedChannel: Channel) {
        if (Timber.treeCount() > 0) {
            Timber.d("DVRZ setSelectedChannel(${selectedChannel.attributes.name}) ${prvChannels.getAdapterSize()}")
        }
        val renderItem =
            prvChannels.adapter?.items?.find { it is TvChannelRenderItem && it.channel.id == selectedChannel.id }
        if (renderItem != null) {
            if (Timber.treeCount() > 0) {
                Timber.d("DVRZ found channel to scroll to ${(renderItem as TvChannelRenderItem).channel.attributes.name}")
            }

            prvChannels.selectItem(renderItem)

            // The offset is half the screen height, minus half of 48dp, minus 58dp, using integer
            // division. For example, if heightPixels is 1080, 48.toDP is 96 and 58.toDP is 116,
            // the offset is 540 - 48 - 116 = 376.
            prvChannels.scrollToSelectedItem(
                "manual channel",
                displayMetrics.heightPixels / 2 - 48.toDP / 2 - 58.toDP
            )
        }
    }

    private fun printChannels(channels: ArrayList<TvChannelRenderItem>) {
        prvChannels.clear()
        prvChannels.addAllToAdapter(0, ArrayList(channels))
        if (Timber.treeCount() > 0) {
            Timber.d(
                "DVRZ inserted ${channels.size} channels. Selected channel is ${
                viewModel.selectedChannel.value?.attributes?.name ?: channels.find { it.isSelected() }
                }"
            )
        }
    }


    private fun printPrograms(programs: List<Program>) {
        prvPrograms.clear()
        val playingDate = viewModel.playingDate.value
        val selectedChannel: Channel? = viewModel.selectedChannel.value
        if (Timber.treeCount() > 0) {
            Timber.d("REWLIVE playingDate = $playingDate, selectedChannel = $selectedChannel")
        }
        val list =
            ArrayList(
                programs.map {
                    // Requires a selected channel, because a null value throws here. A programs
                    // list therefore has to arrive only after a channel has been chosen.
                    val programRenderItem = ProgramRenderItem(it, selectedChannel!!)
                    // Programs are preselected only for channels without an alternative view;
                    // otherwise every item starts unselected.
                    if (viewModel.selectedChannel.value?.attributes?.hasAlternativeView() == false) {
                        programRenderItem.isSelected =
                            playingDate?.let { but -> it.attributes.dateMatchesRange(but) } == true
                                    && it.attributes.channelId == selectedChannel.id
                    }
                    return@map programRenderItem
                })

        prvPrograms.addAllToAdapter(0, ArrayList(list))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the lazy viewModel persists;
        // setupViews reassigns the view fields for each new view.
        retainInstance = true
    }

    override fun setupViews(view: View) {
        // The display size is read once per setupViews and is used for every centring offset
        // below.
        displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        prvDates = view.findViewById(R.id.prvDates)
        prvChannels = view.findViewById(R.id.prvChannels)
        prvPrograms = view.findViewById(R.id.prvPrograms)
        alt = view.findViewById(R.id.alt)

        prvDates.recyclerView.scrollBarSize = 3.toDP
        prvDates.recyclerView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        prvDates.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        prvDates.setOnItemViewClickedListener(this)
        prvDates.registerClassRenderer(ProgramDateRenderItem::class.java, ProgramDateLandscapeRenderer())
        // The dates list scrolls horizontally, which is why its offsets below use widthPixels.
        prvDates.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))

        prvPrograms.registerClassRenderer(ProgramRenderItem::class.java, ProgramItemLandscapeRenderer())
        prvPrograms.setOnItemViewClickedListener(this)

        prvChannels.registerClassRenderer(TvChannelRenderItem::class.java, TvChannelLandscapeRenderer())
        prvChannels.setOnItemViewClickedListener(this)

        // These observers attach to the adapter present at this moment; if it is null, the list
        // gets no automatic scroll. Each insertion recentres the selected program.
        prvPrograms.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                prvPrograms.scrollToSelectedItem("prvPrograms", displayMetrics.heightPixels / 2 - 48.toDP / 2 - 58.toDP)
            }
        })

        prvDates.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Horizontal offset: half the width, minus half of 73dp, minus 48dp. It also runs
                // on range changes, because selecting a date goes through updateItem.
                prvDates.scrollToSelectedItem("prvDates", displayMetrics.widthPixels / 2 - 73.toDP / 2 - 48.toDP)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                prvDates.scrollToSelectedItem("prvDates", displayMetrics.widthPixels / 2 - 73.toDP / 2 - 48.toDP)
            }
        })


        prvChannels.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (Timber.treeCount() > 0) {
                    // The log message itself calls scrollToSelectedItem(), so while a Timber tree
                    // is planted, a scroll without offset runs before the centred one.
                    Timber.d("DVRZ onItemRangeInserted ${prvChannels.scrollToSelectedItem()}")
                }
                prvChannels.scrollToSelectedItem("prvChannels", displayMetrics.heightPixels / 2 - 48.toDP / 2 - 58.toDP)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (Timber.treeCount() > 0) {
                    Timber.d("DVRZ onItemRangeChanged ${prvChannels.scrollToSelectedItem()}")
                }
                prvChannels.scrollToSelectedItem("prvChannels", displayMetrics.heightPixels / 2 - 48.toDP / 2 - 58.toDP)
            }
        })
    }

    /**
     * Intentionally empty: data reaches this fragment only through the view model observers.
     */
    override fun getData() {

    }

    override fun adjustAfterRotationScreen(isPortrait: Boolean) {

    }

    override fun layoutResourceFile() = R.layout.fragment_dvr

    /**
     * All of these are assigned in setupViews; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayMetrics: DisplayMetrics
    lateinit var prvDates: ProteusRecyclerView
    lateinit var prvChannels: ProteusRecyclerView
    lateinit var prvPrograms: ProteusRecyclerView
    lateinit var alt: TextView
}
