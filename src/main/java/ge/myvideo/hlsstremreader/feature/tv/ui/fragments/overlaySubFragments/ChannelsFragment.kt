/*
 * Shows the TV channel list inside the player overlay and chooses which channel plays first, based
 * on the activity's intent arguments. Both list items and the current selection come from a
 * TvViewModel shared across the activity. Each list emission repaints the adapter. Until a channel
 * is selected, an emission is also searched for the intent's slug: a match goes through
 * processFoundChannel, otherwise a dialog is shown and then the first channel is picked. KBus
 * connects this list to the other overlay controls: header and arrow clicks ask for the programs
 * view, a SHOW_CHANNELS event scrolls to the selection, and the fragment's subscriptions are
 * released in onDestroy.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.viewHolders.VH

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivityArgs
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.TvChannelRenderer

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class ChannelsFragment : BaseFragment(), OnItemViewClickedListener {

    override val tagName = "ChannelsFragment"
    override fun layoutResourceFile(): Int = R.layout.fragment_channels
    lateinit var prv: ProteusRecyclerView
    lateinit var fl_channels_header: FrameLayout
    lateinit var arrowMinimize: ImageButton
    @Inject
    lateinit var viewModelFactory : ViewModelFactory
    /**
     * Lazy, so viewModelFactory is already injected when the view model is first read. Scoping it
     * to the activity gives this fragment the same TvViewModel as any other fragment of that
     * activity.
     */
    private val viewModel : TvViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[TvViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes without onDestroy. The KBus
        // subscriptions therefore stay alive across rotation.
        retainInstance = true
    }

    override fun setupViews(view: View) {
        prv = view.findViewById(R.id.prv)
        fl_channels_header = view.findViewById(R.id.fl_channels_header)
        arrowMinimize = view.findViewById(R.id.arrowMinimize)

        // register renderers
        prv.setOnItemViewClickedListener(this)
        prv.registerClassRenderer(TvChannelRenderItem::class.java, TvChannelRenderer())
        // The observer is only registered if the adapter already exists. Scrolling after inserts
        // (from printChannels) and after changes (from updateItem) keeps the highlighted channel
        // on screen.
        prv.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                Timber.d("ZGG onItemRangeInserted(positionStart = $positionStart, itemCount = $itemCount)")
                prv.scrollToSelectedItem()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                Timber.d("ZGG onItemRangeChanged(positionStart = $positionStart, itemCount = $itemCount)")
                prv.scrollToSelectedItem()
            }
        })
        // the minimize arrow and the header both switch to the programs list
        arrowMinimize.setOnClickListener { KBus.post(TvControlClickEvent(tvControlInstanceSource = TvControlEventSource.SHOW_PROGRAMS)) }
        fl_channels_header.setOnClickListener { KBus.post(TvControlClickEvent(tvControlInstanceSource = TvControlEventSource.SHOW_PROGRAMS)) }

    }

    /**
     * The non-null assertion throws if the activity was started with no extras. A channel object
     * passed in the arguments is played directly, without the slug lookup.
     */
    override fun getData() {
        // read data coming from arguments
        val safeArgs = TvActivityArgs.fromBundle(requireActivity().intent.extras!!)
        // if channel selected, then process it
        safeArgs.channelObj?.let { processFoundChannel(it) }
    }


    override fun subscribeToEvents() {
        viewModel.channelRendererItems.observe(this, Observer { channels ->
            // while no channel is selected yet, process data coming from intent (open selected channel or alternative page)
            if (viewModel.selectedChannel.value == null) {
                Timber.d("AFTERRADIO $channels")
                channels?.let { printChannels(it) }
                // The slug is compared against every received item before filtering. A missing or
                // unmatched slug falls through to the dialog.
                channels?.find { it.channel.attributes.slug == TvActivityArgs.fromBundle(requireActivity().intent.extras!!).slug }?.let {
                    // the channel with the slug from the intent was found, open it
                    processFoundChannel(it.channel)

                } ?: kotlin.run {
                    // if intent came without slug or slug was wrong, tell the user and then open the first channel
                    showNotFoundDialog(channels)
                }
            }
        })

        viewModel.selectedChannel.observe(this, Observer<Channel?> { selectedChannel ->
            setSelectedChannelInfo(selectedChannel)
            // Every item is cleared first, so at most the new channel's items stay highlighted.
            // When the selection is null, the list ends up with nothing highlighted.
            prv.deselectAllItems()
            selectedChannel?.let { _ ->
                prv.adapter?.let { rendererAdapter ->
                    rendererAdapter.items?.let { items ->
                        items.filter { (it as TvChannelRenderItem).channel.id == selectedChannel.id }.forEach {
                            it.isSelected = true
                            prv.updateItem(it)
                            Timber.d("UPDSEL selected channel ${(it as TvChannelRenderItem).channel.attributes.slug}")
                        }
                    }
                }
            }

        })
        // This observer repaints the list on every emission, including after a channel has been
        // selected.
        viewModel.channelRendererItems.observe(this, Observer { data -> Timber.d("SCCOUNT printChannels ${data?.count()}"); data?.let { printChannels(it) } })
        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
        // Only SHOW_CHANNELS events act here; other sources are ignored. Under RxJava rules, an
        // error ends this subscription after it is logged.
        val disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
            .subscribe({
                if (it.tvControlInstanceSource == TvControlEventSource.SHOW_CHANNELS) {
                    Timber.d("ZGG scroll after event")
                    prv.scrollToSelectedItem()
                }
            }, { Timber.e(it, "doOnError ${this@ChannelsFragment}") })
        // subscriptions are grouped per subscriber
        val disposables = KBus._disposables[this] ?: CompositeDisposable().also { KBus._disposables[this] = it }
        disposables.add(disposable)
    }

    /**
     * The default arguments are read from the intent on each call. A full dateString takes
     * priority over the separate date and time. For example, if dateString is null, date is set
     * and time is null, the else branch runs and plays live. Date and time are joined with a
     * single space before parsing.
     */
    fun processFoundChannel(
        channel: Channel,
        dateString: String? = TvActivityArgs.fromBundle(requireActivity().intent.extras!!).dateString,
        shouldBeOpenDate: String? = TvActivityArgs.fromBundle(requireActivity().intent.extras!!).date,
        shouldBeOpenTime: String? = TvActivityArgs.fromBundle(requireActivity().intent.extras!!).time
    ) {
        Timber.d("ALTERA processFoundChannel(channel = $channel)")
        when {
            dateString != null -> {
                // Marks playback as coming from the intent's date rather than from live, before
                // the rewind is requested.
                viewModel.isPlayingAlternativeFromDeeplink.value = true
                viewModel.tryToRewind(channel, TimeHelper.formatTVUrlDateComplete.parse(dateString),
                    caller = "intent with date")
            }
            shouldBeOpenDate != null && shouldBeOpenTime != null -> {
                viewModel.isPlayingAlternativeFromDeeplink.value = true
                viewModel.tryToRewind(channel, TimeHelper.formatTVUrlDateComplete.parse("$shouldBeOpenDate $shouldBeOpenTime"), caller = "deeplink")
            }
            else -> {
                Timber.e("ALTERA2 selectChannelAndRewindLive")
                viewModel.isPlayingAlternativeFromDeeplink.value = false
                viewModel.selectChannelAndRewindLive(channel)
            }
        }
    }

    /**
     * The header is visible only while a channel is selected. It is hidden when the selection is
     * null.
     */
    private fun setSelectedChannelInfo(selectedChannel: Channel?) {
        selectedChannel?.let {
            fl_channels_header.visibility = View.VISIBLE
        } ?: kotlin.run {
            fl_channels_header.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KBus.unsubscribe(this)
    }

    /**
     * Long clicks are never consumed.
     */
    override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean = false

    override fun onItemClicked(itemVH: VH, item: RenderItem?) {
        // Clicking the channel that is already selected does nothing, so live playback is not
        // restarted.
        if (item is TvChannelRenderItem) {
            Timber.d("onItemClicked ${item.channel.id}")
            if (!item.isSelected)
                viewModel.selectChannelAndRewindLive(item.channel)
        }
    }

    override fun adjustAfterRotationScreen(isPortrait: Boolean) {
    }

    // shown when the channel requested by the intent is not found
    fun showNotFoundDialog(channels: ArrayList<TvChannelRenderItem>) {
        // onDismiss also runs when the dialog is closed without pressing the button. The first
        // channel is therefore picked however the dialog goes away.
        val builder = MaterialDialog(requireContext())
        builder.message(text = "არჩეული არხი მიუწვდომელია")
            .positiveButton(text = "სხვა არხის ჩართვა")
            .onDismiss { selectFirstChannel(channels) }
            .show()
    }

    /**
     * A null or empty list selects nothing, and no playback is started.
     */
    fun selectFirstChannel(channels: ArrayList<TvChannelRenderItem>?) {
        channels?.firstOrNull()?.let {
            Timber.e("ALTERA2 selectFirstChannel selectChannelAndRewindLive")
            viewModel.selectChannelAndRewindLive(it.channel)
        }
    }

    private fun printChannels(channels: ArrayList<TvChannelRenderItem>) {
        // The list is rebuilt from scratch at index 0. Only channels with both allowed and
        // packAllowed set are shown. For example, a channel with allowed true and packAllowed
        // false is dropped, and if every channel is dropped the list ends up empty.
        prv.clear()
        prv.addAllToAdapter(0, ArrayList(channels.filter { it.channel.attributes.allowed && it.channel.attributes.packAllowed }))
    }
}
