/*
 * Shows the program schedule for the channel selected in the activity-wide TvViewModel, above a
 * header with that channel and the chosen date. Observers set up in subscribeToEvents drive the
 * list. The programs observer rebuilds it, currentProgram moves the selection, selectedChannel and
 * selectedDateItem refresh the header, and playerMustBeHidden clears the selection. Header taps
 * post TvControlClickEvent on KBus. The fragment also listens on KBus for SHOW_PROGRAMS and then
 * scrolls to the selected item; that subscription is stored per fragment in KBus._disposables. A
 * tap on a program selects it locally and passes it to the view model.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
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
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.core.extensions.safeguardShift
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.ProgramItemRenderer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class ProgramsFragment : BaseFragment(), OnItemViewClickedListener {
	override val tagName = "ProgramsFragment"
	/**
	 * These lateinit views are bound in setupViews, and reading one before that throws.
	 */
	lateinit var prv_programs: ProteusRecyclerView
	lateinit var rl_selectedChannel: RelativeLayout
	lateinit var tv_alternateTitle: FrameLayout
	lateinit var rl_selectedDate: RelativeLayout
	lateinit var tv_selected_chan_logo: ImageView
	lateinit var tv_selected_chan_title: TextView
	lateinit var tv_selected_chan_subtitle: TextView
	lateinit var tv_selected_weekday: TextView
	lateinit var tv_selected_day: TextView
	lateinit var tv_selected_month: TextView
	lateinit var minimizeChannels: ImageButton
	lateinit var arrowMinimizeDate: ImageButton

	/**
	 * Because this is lazy, it is built on first use, so viewModelFactory must already be injected
	 * by then.
	 */
	private val viewModel: TvViewModel by lazy {
		if (Timber.treeCount() > 0) Timber.d("DEPINJ require")
		//shares the activity's view model, that's why requireActivity() is used
		ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)
	}

	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	override fun subscribeToEvents() {
		viewModel.selectedChannel.observe(this, Observer { channel ->
			setSelectedChannel(channel)
			// Uses the view model's playingDate. If that is still null, it falls back to the
			// server time passed through safeguardShift.
			setDateSelection(viewModel.playingDate.value ?: safeguardShift(TimeHelper.getServerTime()))
			//shows the alternative title only for channels with an alternative view
			if (channel?.attributes?.hasAlternativeView() == true) {
				tv_alternateTitle.visibility = View.VISIBLE
			} else {
				tv_alternateTitle.visibility = View.GONE
			}
		})

		viewModel.currentProgram.observe(this, Observer { program ->
			program?.let {
				// The selection only follows currentProgram when isPlayingPreRolls is exactly
				// false; a null value also skips it.
				if (viewModel.isPlayingPreRolls.value == false) {
					val prog = prv_programs.getSelectedItem() as ProgramRenderItem?
					if (prog != null && prog.program.id == program.id) {
						if (Timber.treeCount() > 0) Timber.d("RRW12 ignored since it's already is selected")
					} else {
						if (Timber.treeCount() > 0) Timber.d("RRW12 changed currentProgram to $program")
						prv_programs.deselectAllItems()
						// Picks the first item with the same id. If none matches, the list is left
						// with nothing selected.
						prv_programs.adapter?.items?.firstOrNull {
							it is ProgramRenderItem && it.program.id == program.id
						}?.let {
							prv_programs.selectItem(it)
						}
					}
					prv_programs.scrollToSelectedItem("program selection")
				}
			}
		})

		viewModel.programs.observe(this, Observer { programs ->
			if (Timber.treeCount() > 0) Timber.d("RWZ list ${programs?.size}")
			// The list is cleared first, so a null programs value leaves it empty.
			prv_programs.clear()

			programs?.let {
				printPrograms(it)
			}
		})

		viewModel.selectedDateItem.observe(this, Observer { programDateRenderItem ->
			programDateRenderItem?.let {
				setDateSelection(it.date)
			}
		})

		viewModel.playerMustBeHidden.observe(this, Observer { playerMustBeHidden ->
			if (playerMustBeHidden) {
				prv_programs.deselectAllItems()
			}
		})

		// Only SHOW_PROGRAMS events scroll; other sources are ignored here.
		val function: (TvControlClickEvent) -> Unit = { pr: TvControlClickEvent ->
			if (pr.tvControlInstanceSource == TvControlEventSource.SHOW_PROGRAMS) {
				prv_programs.scrollToSelectedItem()
			}
		}
		if (Timber.treeCount() > 0) Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
		// ofType filters the shared bus to TvControlClickEvent. Errors go to
		// SubscribeErrorConsumer, which only logs them.
		val disposable: Disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java)
			.subscribe(FunctionConsumer(function), SubscribeErrorConsumer<TvControlClickEvent>(this))
		//keeps the subscription per subscriber so it can be disposed on unsubscribe
		var disposables = KBus._disposables[this]
		// The CompositeDisposable is created on first use, so repeated subscriptions from this
		// fragment share one container keyed by this.
		if (disposables == null) {
			disposables = CompositeDisposable()
			KBus._disposables[this] = disposables
		}
		disposables.add(disposable)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Passes the same key that subscribeToEvents used for KBus._disposables.
		KBus.unsubscribe(this)
	}

	override fun adjustAfterRotationScreen(isPortrait: Boolean) {
		prv_programs.scrollToSelectedItem()
	}

	override fun getData() {
		// Reads the current orientation from the context. onConfigurationChanged uses the new
		// configuration instead.
		updateUi(requireContext().isPortrait)
	}

	override fun setupViews(view: View) {
		rl_selectedChannel = view.findViewById(R.id.rl_selectedChannel)
		rl_selectedDate = view.findViewById(R.id.rl_selectedDate)
		prv_programs = view.findViewById(R.id.prv_programs)
		tv_selected_chan_logo = view.findViewById(R.id.tv_selected_chan_logo)
		tv_selected_chan_title = view.findViewById(R.id.tv_selected_chan_title)
		tv_selected_chan_subtitle = view.findViewById(R.id.tv_selected_chan_subtitle)
		tv_selected_month = view.findViewById(R.id.tv_selected_month)
		tv_selected_day = view.findViewById(R.id.tv_selected_day)
		tv_alternateTitle = view.findViewById(R.id.tv_alternateTitle)
		tv_selected_weekday = view.findViewById(R.id.tv_selected_weekday)
		minimizeChannels = view.findViewById(R.id.minimizeChannels)
		arrowMinimizeDate = view.findViewById(R.id.arrowMinimizeDate)

		minimizeChannels.setOnClickListener {
			KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_CHANNELS))
		}

		rl_selectedChannel.setOnClickListener {
			KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_CHANNELS))
		}

		rl_selectedDate.setOnClickListener {
			KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_DATES))
		}

		arrowMinimizeDate.setOnClickListener {
			KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_DATES))
		}

		//when programs load we need to scroll to selected(currently playing program)
		prv_programs.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
			// Range changes, such as a single item update, are ignored, so they never trigger a
			// scroll.
			override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
			}

			override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
				if (Timber.treeCount() > 0) Timber.d("QZE")
				prv_programs.scrollToSelectedItem()
			}
		})

		// Items must be ProgramRenderItem to be drawn by ProgramItemRenderer and to be handled in
		// onItemClicked.
		prv_programs.registerClassRenderer(ProgramRenderItem::class.java, ProgramItemRenderer())
		prv_programs.setOnItemViewClickedListener(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		//retain instance on orientation change
		retainInstance = true
	}

	private fun printPrograms(programs: List<Program>) {
		val playingDate: Date? =
			viewModel.playingDate.value
		val selectedChannel: Channel? = viewModel.selectedChannel.value

		// Items are inserted at position 0 after clear(). selectedChannel must be non-null
		// whenever the list is non-empty, or the !! throws.
		prv_programs.addAllToAdapter(0, ArrayList(programs.map { prg ->
			val item = ProgramRenderItem(prg, selectedChannel!!)

			// Pre-selection only happens for channels whose hasAlternativeView() is false. A null
			// channel or attributes makes the comparison fail, so nothing is marked.
			if (viewModel.selectedChannel.value?.attributes?.hasAlternativeView() == false) {
				// For example, if playingDate is accepted by dateMatchesRange for a program whose
				// channelId equals the selected channel's id, that program is marked. Every other
				// item is left unselected.
				item.isSelected =
					playingDate?.let { prg.attributes.dateMatchesRange(it) } == true && prg.attributes.channelId == selectedChannel.id
			}

			item
		}))
	}

	override fun onItemClicked(itemVH: VH, item: RenderItem?) {
		// Clicks on items of any other type are ignored.
		if (item is ProgramRenderItem) {
			prv_programs.deselectAllItems()
			item.isSelected = true
			// This is set before updateItem, so the list is flagged before the item is refreshed.
			// If currentProgram later reports this same id, the observer keeps this selection.
			prv_programs.ignoreNextScrolling = true
			prv_programs.updateItem(item)
			if (Timber.treeCount() > 0) Timber.d("ALTERAx set autoplay true")
			viewModel.onProgramSelected(item.program)
		}
	}

	override fun layoutResourceFile(): Int {
		return R.layout.fragment_programs
	}

	/**
	 * Returning false leaves long clicks unconsumed.
	 */
	override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean {
		return false
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Compares only against ORIENTATION_PORTRAIT, so any other orientation hides the header
		// rows.
		updateUi(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	}

	private fun updateUi(isPortrait: Boolean) {
		// Portrait shows the channel and date header rows; landscape hides both.
		if (isPortrait) {
			rl_selectedChannel.visibility = View.VISIBLE
			rl_selectedDate.visibility = View.VISIBLE
		} else {
			rl_selectedChannel.visibility = View.GONE
			rl_selectedDate.visibility = View.GONE
		}
	}

	private fun setDateSelection(date: Date?) {
		if (Timber.treeCount() > 0) Timber.d("OWJRUJ setDateSelection(date = $date)")
		tv_selected_month.text = TimeHelper.formatMonth.format(date)
		tv_selected_day.text = TimeHelper.formatDayInMonth.format(date)
		// The weekday is lower-cased in the default locale and prefixed with a dash, for example
		// "-  monday".
		tv_selected_weekday.text = "-  ${TimeHelper.formatDayNameFull.format(date).toLowerCase()}"
	}

	private fun setSelectedChannel(selectedChannel: Channel?) {
		// A null channel still applies the placeholder to the logo request and clears both texts.
		if (selectedChannel != null) {
			MvGlide.with(requireContext())
				.load(selectedChannel.logoUrl)
				.placeholder(R.drawable.placeholder)
				.into(tv_selected_chan_logo)


			tv_selected_chan_title.text = selectedChannel.attributes.name
			tv_selected_chan_subtitle.text =
				selectedChannel.relationships.currentProgram?.data?.attributes?.name?.getEscaped()
		} else {
			MvGlide.with(requireContext())
				.load("")
				.placeholder(R.drawable.placeholder)
				.into(tv_selected_chan_logo)

			tv_selected_chan_title.text = null
			tv_selected_chan_subtitle.text = null
		}
	}
}
