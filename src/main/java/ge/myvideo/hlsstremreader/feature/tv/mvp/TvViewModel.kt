/*
 * Holds the state behind a TV screen: which channel and day are selected, the programme guide for
 * that day, the chunk being played, rewind history and per-channel aspect-ratio preferences.
 * Choosing a channel clears the old guide and date, rebuilds the date strip and then asks for live
 * playback. Programme guides arrive as a Chronos, which feeds the previous, current and next
 * programme and the programme list. Chunk requests update currentPlayingChunk and post bus events.
 * Work is split between `disposables`, which is cleared in onCleared, and
 * `downloadProgramsDisposable`, which is cleared before each new guide download so an older guide
 * response cannot overwrite a newer one.
 */
package ge.myvideo.hlsstremreader.feature.tv.mvp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.framework.CastState
import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.bus.CurrentProgramChangeEvent
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.api.bus.events.ChunkUpdateEvent
import ge.myvideo.hlsstremreader.api.bus.events.CustomTimelineWindow
import ge.myvideo.hlsstremreader.api.bus.events.NewWindowSelectedEvent
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao
import ge.myvideo.hlsstremreader.api.persistance.models.ChannelAspectRatioPref
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.channels.GetChannelsResponse
import ge.myvideo.hlsstremreader.api.v2.models.chunk.GetChunkResponse
import ge.myvideo.hlsstremreader.api.v2.models.epg.GetEpgResponse
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program
import ge.myvideo.hlsstremreader.core.extensions.addDays
import ge.myvideo.hlsstremreader.core.extensions.hour
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.extensions.safeguardShift
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsHelper
import ge.myvideo.hlsstremreader.feature.base.misc.Event
import ge.myvideo.hlsstremreader.feature.base.misc.SingleLiveEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.PlayWindowChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.RewindType
import ge.myvideo.hlsstremreader.feature.tv.misc.Chronos
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem
import ge.myvideo.hlsstremreader.player.PlayingChunk
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Also passed as the BaseView to every CallbackWrapper, so failed network requests end in the
 * logging overrides near the bottom of the class.
 */
class TvViewModel @Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    internal val tvRewindHistoryDao: TVRewindHistoryDao,
    internal val channelAspectRatioDao: ChannelAspectRatioDao
) : ViewModel(), BaseView {
    /**
     * Payload of a rewind request; a null rewindDate means live playback, and caller names the
     * code path that asked for it.
     */
    class RewindEventData(
        val channel: Channel,
        val rewindDate: Date?,
        val endDate: Date?,
        val caller: String
    ) {
        /**
         * Logs only the channel slug rather than the whole channel, and leaves out endDate.
         */
        override fun toString(): String {
            return "RewindEventData(channel=${channel.attributes.slug}, rewindDate=$rewindDate, caller='$caller')"
        }
    }

    /**
     * Cleared after every chunk request, whether it succeeds or fails.
     */
    var isRewinding = false

    /**
     * The last programme handled by calcProgramRenderItems; it keeps history inserts and change
     * events from repeating while the same programme stays current.
     */
    private var lastSelectedProgram: Program? = null

    /**
     * Returns true for channels with an alternative view and while a cast device is connecting or
     * connected; in every other cast state it returns the fallback. getChunk sends the negation to
     * the API, so with no cast device and fallback false the request flag is true.
     */
    private fun doNotCenter(fallback: Boolean): Boolean {
        if (selectedChannel.value?.attributes?.hasAlternativeView() == true) {
            return true
        }

        // With no cast state reported yet, the code behaves as if no cast device is available, so
        // the fallback decides.
        val state: Int  = castState.value ?: CastState.NO_DEVICES_AVAILABLE

        if (Timber.treeCount() > 0) Timber.d("CASTT doNotCenter(fallback = $fallback), state = ${state}")
        return (when (state) {
            CastState.NO_DEVICES_AVAILABLE -> fallback
            CastState.NOT_CONNECTED -> fallback
            CastState.CONNECTING -> true
            CastState.CONNECTED -> true
            else -> fallback
        })
    }

    /**
     * Picks the start and end of a chunk request from two facts: whether a programme is given and
     * whether the channel has an alternative view. For normal channels no end is sent, and
     * centring is requested only for a rewind with doNotCenter false. For alternative channels
     * centring is never requested and an end time is always supplied.
     */
    fun getChunkFilter(
        channel: Channel?,
        program: Program? = null,
        rewindDate: Date?,
        endDate: Date?,
        doNotCenter: Boolean = true
    ) {
        // With no channel nothing is requested and no rewind event is posted.
        channel ?: return
        val hasAlternativeView = channel.attributes.hasAlternativeView()
        if (Timber.treeCount() > 0) Timber.d("NEWREWHELPER getChunkFilter channel = [${channel.attributes.slug}], program = [${program == null}],  rewindDate = [$rewindDate], hasAlternativeView = [$hasAlternativeView], endDate = [$endDate], doNotCenter = [$doNotCenter]")
        // A null rewindDate marks a live request; it only affects centring for normal channels.
        val isRewind = rewindDate != null
        // The caller string here matches the one getChunk checks, so this branch still fetches
        // while the player is hidden.
        if (program != null && hasAlternativeView) {
            getChunk(
                channel,
                false,
                program.attributes.actualStartTime,
                endDate ?: TimeHelper.getMinDateForAlternative(program.attributes.getFinishTime()),
                "alternative channel with program"
            )
        } else if (program != null && !hasAlternativeView) {
            // The programme's actual start takes the place of rewindDate. Example: doNotCenter
            // false with rewindDate set gives center true; doNotCenter true always gives false.
            getChunk(channel, !doNotCenter && isRewind, program.attributes.actualStartTime, null, "normal channel with program")
        } else if (program == null && !hasAlternativeView) {
            // A null rewindDate here gives a live request, because getChunk treats a null date as
            // live.
            getChunk(channel, !doNotCenter && isRewind, rewindDate, null, "normal channel without program")
        } else if (program == null && hasAlternativeView) {
            // The end falls back to the current server time, but getChunk only sends an end while
            // the start date is also non-null.
            getChunk(channel, false, rewindDate, endDate ?: TimeHelper.getServerTime(), "alternative channel without program")
        }
    }

    /**
     * Holds every request and database subscription; it is cleared in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the in-flight guide download; downloadPrograms clears it before starting another.
     */
    val downloadProgramsDisposable = CompositeDisposable()

    val castState = MutableLiveData<Int>()
    var selectedDateItem = MutableLiveData<ProgramDateRenderItem>()
    val playingDate = MutableLiveData<Date>()
    /**
     * Rebuilt by selectChannel from datesMock; each item is marked selected if it falls on the
     * same day as playingDate.
     */
    var dateRenderItems: MutableLiveData<ArrayList<ProgramDateRenderItem>> = MutableLiveData()
    var channelRendererItems: MutableLiveData<ArrayList<TvChannelRenderItem>> = MutableLiveData()
    val programs = MutableLiveData<List<Program>>()
    /**
     * Guide for one channel and one day. Nulling it in selectChannel stops downloadPrograms from
     * skipping the new channel's download.
     */
    val currentChronos = MutableLiveData<Chronos>()
    val previousProgram = MutableLiveData<Program>()
    val currentProgram = MutableLiveData<Program>()
    val nextProgram = MutableLiveData<Program>()
    val selectedChannel = MutableLiveData<Channel>()
    /**
     * Set true when an alternative-view channel is selected and false once a programme is picked.
     * While it is true, getChunk drops alternative requests that come without a programme.
     */
    val playerMustBeHidden = MutableLiveData<Boolean>()
    /**
     * The alternative-channel timeline window in calcProgramRenderItems takes its start and end
     * from this chunk.
     */
    val currentPlayingChunk = MutableLiveData<PlayingChunk>()

    val isPlayingAlternativeFromDeeplink = MutableLiveData<Boolean>()

    val isPlayingPreRolls = MutableLiveData<Boolean>()

    /**
     * Order matters here: playingDate must be set before any bus event can call
     * calcProgramRenderItems, which reads it with a non-null assertion.
     */
    init {
        if (Timber.treeCount() > 0) Timber.d("playingDate set")
        isPlayingAlternativeFromDeeplink.value = false
        playingDate.value = TimeHelper.getServerTime()
        if (Timber.treeCount() > 0) Timber.d("WIRING ${javaClass.simpleName} subscribed for ${PlayWindowChangeEvent::class.java.simpleName}")
        // Every PlayWindowChangeEvent recomputes the previous, current and next programme for the
        // event's date; errors are only logged.
        val subscription = KBus._publishSubject.ofType(PlayWindowChangeEvent::class.java)
            .subscribe(
                { event -> calcProgramRenderItems(event.date) },
                { e -> if (Timber.treeCount() > 0) Timber.e(e, "doOnError ${this@TvViewModel}") }
            )
        // Subscriptions are grouped per subscriber so KBus.unsubscribe can dispose them
        val busDisposables = KBus._disposables[this] ?: CompositeDisposable().also { KBus._disposables[this] = it }
        busDisposables.add(subscription)
        val serverTime = TimeHelper.getServerTime()
        if (Timber.treeCount() > 0) Timber.d("SETTDATE $serverTime ${serverTime.hour()}")
        // Before 06:00 the previous day is selected
        if (serverTime.hour() < 6) {
            if (Timber.treeCount() > 0) Timber.d("SETTDATE yesterday")
            selectedDateItem.value = ProgramDateRenderItem(serverTime.addDays(-1))
        } else {
            if (Timber.treeCount() > 0) Timber.d("SETTDATE today")
            selectedDateItem.value = ProgramDateRenderItem(serverTime)
        }
    }

    /**
     * Consumed once per value, so each tryToRewind produces a single rewind request.
     */
    val rewindEventObject = SingleLiveEvent<Event<RewindEventData>>()

    /**
     * Reads the history for the selected channel's type, or "tv" when none is selected, and
     * returns it in reversed order, capped at 30 entries. Example: with 35 stored rows the
     * reversed positions 30 to 34 are deleted and the first 30 are emitted.
     */
    fun getHistoryItems(): Maybe<List<TVRewindHistory>> {
        return tvRewindHistoryDao.getAll(selectedChannel.value?.attributes?.type ?: "tv").flatMap { entities ->
            if (entities.isNotEmpty()) {
                if (entities.size > 30) {
                    // These deletes run inside flatMap, on whatever thread the DAO's Maybe emits
                    // on, before the trimmed list is passed downstream.
                    entities.reversed().subList(30, entities.size).forEach {
                        tvRewindHistoryDao.delete(it)
                    }
                    Maybe.just(entities.reversed().subList(0, 30))
                } else {
                    Maybe.just(entities.reversed())
                }
            } else {
                Maybe.just(emptyList())
            }
        }
    }

    /**
     * Does nothing when no channel is selected.
     */
    private fun rewindLive() {
        if (Timber.treeCount() > 0) Timber.d("NEWREWHELPER rewindLive() called")
        selectedChannel.value?.let {
            // Alternative-view channels get no live rewind; their playback starts from a selected
            // programme instead.
            if (!it.attributes.hasAlternativeView()) {
                tryToRewind(it, caller = "rewindLive")
                if (Timber.treeCount() > 0) Timber.d("REWMECHA rewindLive()")
            } else {
                if (Timber.treeCount() > 0) Timber.e("REWMECHA rewindLive() ignore due to alternative")
            }
            // Fills programs from whatever Chronos is loaded. After a channel switch the Chronos
            // is null, so programs becomes null and the next line downloads the guide.
            updateProgramsForDate(TimeHelper.getServerTime())
            // The download runs only when programs is still null, using today's shifted server
            // date.
            programs.value ?: downloadPrograms(it.id, TimeHelper.getServerTime().safeguardShift())
        }
    }

    /**
     * Re-selecting the same channel id skips the reset, but live playback is still requested.
     */
    fun selectChannelAndRewindLive(channel: Channel) {
        if (selectedChannel.value?.id != channel.id) {
            selectChannel(channel)
        } else {
            if (Timber.treeCount() > 0) Timber.e("NEWREWHELPER ignore channel re-selection")
        }
        if (Timber.treeCount() > 0) Timber.d("NEWREWHELPER rewindLive() selectChannelAndRewindLive()")

        rewindLive()
    }

    /**
     * Resets the guide, the programme list and the selected date. It hides the player for
     * alternative-view channels, records an analytics open event and rebuilds the date strip for
     * the channel.
     */
    fun selectChannel(channel: Channel) {
        if (Timber.treeCount() > 0) Timber.d("ALTERA selectChannel ${channel.attributes.slug}")
        currentChronos.value = null
        programs.value = null
        selectedDateItem.value = null
        playerMustBeHidden.value = channel.attributes.hasAlternativeView()
        if (Timber.treeCount() > 0) Timber.d("ALTERA checkAndSetSelectedChannel ${channel} ${playingDate.value}")
        // A channel with the same slug keeps the existing object, so any relationships copied onto
        // it by updateChannels are kept.
        if (selectedChannel.value == null || selectedChannel.value?.attributes?.slug != channel.attributes.slug) {
            selectedChannel.value = channel
        }
        AnalyticsHelper.trackEvent(
            AnalyticsHelper.CATEGORY.TELEVISION,
            AnalyticsHelper.ACTION.OPEN,
            channel.attributes.name
        )

        dateRenderItems.value = ArrayList(datesMock(selectedChannel.value).map { date ->
            val item = ProgramDateRenderItem(date)
            // Relies on playingDate being non-null, which the init block ensures.
            item.isSelected = date.isSameDay(playingDate.value!!.safeguardShift())
            item
        })
    }

    /**
     * Only publishes the request; the chunk itself is fetched by whatever observes
     * rewindEventObject.
     */
    fun tryToRewind(channel: Channel, rewindDate: Date? = null, endDate: Date? = null, caller: String) {
        if (Timber.treeCount() > 0) Timber.d("NEWREWHELPER tryToRewind channel = [${channel.attributes.slug}], rewindDate = [${rewindDate}], endDate = [${endDate}], caller = [${caller}]")
        rewindEventObject.value = Event(RewindEventData(channel, rewindDate, endDate, caller))
    }

    /**
     * Moves the programme to the newest history position: an equal existing entry is deleted
     * before the new one is inserted, so repeats from onProgramSelected and calcProgramRenderItems
     * do not pile up.
     */
    private fun insertHistoryEntity(channel: Channel?, program: Program?) {
        if (Timber.treeCount() > 0) Timber.d("tvRewindHistoryDao insertHistoryEntity(channel = $channel, program = $program)")
        channel ?: return
        program ?: return
        val entity = TVRewindHistory.create(channel, program)
        disposables.add(getHistoryItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                for (arm in it) {
                    // Equality comes from TVRewindHistory itself; only the first match is deleted,
                    // and that ends the loop.
                    if (arm == entity) {
                        return@flatMap Maybe.fromCallable { tvRewindHistoryDao.delete(arm) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    }
                }
                Maybe.just(false)
            }
            .flatMap {
                // Runs after the delete or after the just(false) placeholder, so the insert
                // happens in both cases.
                Maybe.fromCallable { tvRewindHistoryDao.insert(entity) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe { l -> if (Timber.treeCount() > 0) Timber.d("tvRewindHistoryDao inserted $l $entity") }
        )
    }

    /**
     * Builds the selectable days: past days covering the channel's recording window, today and the
     * next 7 days. Example: a recordingDuration of 1,209,600 seconds gives 14 past days, so 22
     * dates; with no channel 15 past days are used, giving 23.
     */
    private fun datesMock(channel: Channel?): ArrayList<Date> {
        val serverTime = TimeHelper.getServerTime()
        val dates = ArrayList<Date>()
        channel?.apply {
            val recordingDuration = attributes.recordingDuration
            // toDays truncates, so 100,000 seconds yields a single past day.
            val recordingDurationDays = TimeUnit.SECONDS.toDays(recordingDuration).toInt()
            if (Timber.treeCount() > 0) Timber.d("datesMock ${attributes.name} has $recordingDurationDays days of recording")
            for (i in recordingDurationDays downTo 1) {
                dates.add(serverTime.addDays(-i))
            }
            dates.add(serverTime)
            for (i in 1..7) {
                dates.add(serverTime.addDays(i))
            }
        } ?: run {
            for (i in 15 downTo 1) {
                dates.add(serverTime.addDays(-i))
            }
            dates.add(serverTime)
            for (i in 1..7) {
                dates.add(serverTime.addDays(i))
            }
        }
        if (Timber.treeCount() > 0) Timber.d("ALTERAD datesMock returned ${dates.size} dates")
        return dates
    }

    /**
     * Fetches the guide for one channel and day and stores it as the current Chronos. The day is
     * the explicit date, else the selected date item, else server time, all shifted by
     * safeguardShift.
     */
    private fun downloadPrograms(channelId: String, _date: Date? = null) {
        if (Timber.treeCount() > 0) Timber.d("downloadPrograms channelId = $channelId, _date = $_date")
        val date = _date ?: selectedDateItem.value?.date ?: TimeHelper.getServerTime()
        val shiftedDate = date.safeguardShift()
        // Skips the request when the loaded Chronos already covers the same shifted day for the
        // same channel.
        if (currentChronos.value != null && currentChronos.value!!.date.isSameDay(shiftedDate) && currentChronos.value!!.channelId == channelId) {
            if (Timber.treeCount() > 0) Timber.e("downloadPrograms ignored chronos date = ${currentChronos.value!!.date} and _date = $_date")
            return
        }
        if (Timber.treeCount() > 0) Timber.d("RRW12 FPRG downloadPrograms(channelId = $channelId, date = $shiftedDate)")
        // Disposes any earlier guide download still in flight, so a slower, older response cannot
        // replace this one.
        downloadProgramsDisposable.clear()
        // The fourth argument is "disabled" for alternative-view channels and "enabled" otherwise.
        apiHelperV2.getEpg(
            channelId,
            TimeHelper.formatTVUrlDate.format(shiftedDate),
            null,
            if (selectedChannel.value?.attributes?.hasAlternativeView() == true) "disabled" else "enabled"
        )
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { arrayOf(disposables, downloadProgramsDisposable).forEach { d -> d.add(it) } }
            .subscribeWith(object : CallbackWrapper<GetEpgResponse>(this) {
                override fun onSuccess(response: GetEpgResponse) {
                    if (Timber.treeCount() > 0) Timber.e("RRW12 FPRG create chronos for date ${shiftedDate}")
                    // The Chronos is stored under the shifted date, but the views below are
                    // rebuilt for playingDate, which can be a different day.
                    currentChronos.value = Chronos.from(channelId, response, shiftedDate)
                    playingDate.value?.apply {
                        calcProgramRenderItems(this)
                        updateProgramsForDate(this)
                    }
                }
            })
    }

    /**
     * Marks the shifted date as selected and loads its guide; without a selected channel only the
     * selection changes.
     */
    fun selectDate(_date: Date) {
        val date = _date.safeguardShift()
        if (Timber.treeCount() > 0) Timber.d("selectDate($date) ${selectedChannel.value?.attributes?.slug}")
        this.selectedDateItem.value = ProgramDateRenderItem(date)
        selectedChannel.value?.apply {
            downloadPrograms(id, date)
        }
    }

    /**
     * Splits the Chronos into previous, current and next programmes for the date and does nothing
     * while no Chronos is loaded. The default argument asserts that playingDate is non-null.
     */
    fun calcProgramRenderItems(date: Date = playingDate.value!!) {
        currentChronos.value?.let {
            val pcnPrograms = it.getPCNProgramsForDate(date)
            val previous = pcnPrograms.first
            val current = pcnPrograms.second
            val next = pcnPrograms.third

            previousProgram.value = previous
            nextProgram.value = next

            current?.apply {
                // Normal channels take the window from the programme's start and finish;
                // alternative channels take it from the playing chunk. In both cases -1 stands in
                // for any missing bound.
                KBus.post(NewWindowSelectedEvent(CustomTimelineWindow.create(
                    if (selectedChannel.value != null && selectedChannel.value!!.attributes?.hasAlternativeView() == true) { currentPlayingChunk.value?.startDate?.time ?: -1L } else { attributes.actualStartTime.time },
                    if (selectedChannel.value != null && selectedChannel.value!!.attributes?.hasAlternativeView() == true) { currentPlayingChunk.value?.endDate?.time ?: -1L } else { attributes.getFinishTime()?.time ?: -1L },
                    attributes.getProgramLength(selectedChannel.value != null && (selectedChannel.value!!.attributes?.hasAlternativeView() ?: false))
                )))
            }

            // The history insert and the change event run only when the current programme differs
            // from the last one, compared with !=, so repeated recalculations within one programme
            // are silent.
            if (this@TvViewModel.lastSelectedProgram != current) {
                // For alternative-view channels currentProgram is left alone here;
                // onProgramSelected sets it.
                if (selectedChannel.value == null || selectedChannel.value!!.attributes?.hasAlternativeView() != true) {
                    currentProgram.value = current
                }
                insertHistoryEntity(selectedChannel.value, current)
                KBus.post(CurrentProgramChangeEvent(selectedChannel.value?.logoUrl, current))
                this@TvViewModel.lastSelectedProgram = current
            }
        }
    }

    /**
     * Alternative-view channels list only programmes that have already started, in reversed order;
     * other channels list the whole day. A missing Chronos yields null.
     */
    private fun updateProgramsForDate(date: Date) {
        if (Timber.treeCount() > 0) Timber.d("RRW12 updateProgramsForDate(date = $date)")
        if (selectedChannel.value != null && selectedChannel.value!!.attributes?.hasAlternativeView() == true) {
            programs.value = currentChronos.value?.getProgramsForDate(date)?.filter {
                it.attributes.actualStartTime.time < TimeHelper.getServerTime().time
            }?.reversed()
        } else {
            programs.value = currentChronos.value?.getProgramsForDate(date)
        }
    }

    /**
     * Posts a LIVE or NOT_LIVE rewind event, sends the chunk request and on success stores the
     * chunk, recomputes the programme window and posts the chunk data on the bus.
     */
    private fun getChunk(
        channel: Channel,
        center: Boolean,
        date: Date?,
        endDate: Date?,
        caller: String
    ) {
        if (Timber.treeCount() > 0) Timber.d("NEWREWHELPER getChunk(channel = ${channel.attributes.slug}, center = $center, date = $date, endDate = $endDate, caller = $caller)")
        // These bus events are posted even when the request is dropped further down.
        if (date == null) {
            if (Timber.treeCount() > 0) Timber.d("CHRONOS rewindLive")
            KBus.post(RewindEvent(RewindType.LIVE))
        } else {
            KBus.post(RewindEvent(RewindType.NOT_LIVE))
        }
        if (Timber.treeCount() > 0) Timber.d("CHRONOSX called")
        val startDatetime = date?.let { TimeHelper.formatTVUrlDateComplete.format(it) }

        val hasAlternativeView = channel.attributes.hasAlternativeView()
        var endDatetime: String? = null

        // An end time is sent only for alternative-view channels: the server time when both dates
        // are null, or endDate when both are set. Any other mix sends none.
        if (hasAlternativeView && date == null && endDate == null) {
            if (Timber.treeCount() > 0) Timber.d("CHUNKBUG 1")
            endDatetime = TimeHelper.formatTVUrlDateComplete.format(TimeHelper.getServerTime())
        } else if (hasAlternativeView && date != null && endDate != null) {
            if (Timber.treeCount() > 0) Timber.d("CHUNKBUG 2")
            endDatetime = TimeHelper.formatTVUrlDateComplete.format(endDate)
        } else {
            if (Timber.treeCount() > 0) Timber.d("CHUNKBUG 3")
        }

        if (Timber.treeCount() > 0) Timber.d("ALTERA endDatetime $endDatetime")

        // Drops the request while the alternative player is hidden, unless it came from the
        // programme-based branch of getChunkFilter.
        if (hasAlternativeView && playerMustBeHidden.value == true && caller != "alternative channel with program") {
            if (Timber.treeCount() > 0) Timber.d("ALTERAR ignore getchunk $caller")
            return
        }

        // The second argument is the negation of doNotCenter(center), so a connected cast device
        // or an alternative view always sends false.
        apiHelperV2.getChunk(channel.attributes.slug, !doNotCenter(center), startDatetime, endDatetime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .doOnError { isRewinding = false }
            .subscribeWith(object : CallbackWrapper<GetChunkResponse>(this) {
                override fun onSuccess(response: GetChunkResponse) {
                    if (Timber.treeCount() > 0) Timber.d("CHRONOSX $response")
                    isRewinding = false
                    currentPlayingChunk.value = PlayingChunk.fromChunkData(response.data)
                    // A live request has no date, so the programme window is computed for the
                    // current server time.
                    calcProgramRenderItems(date ?: TimeHelper.getServerTime())
                    KBus.post(ChunkUpdateEvent(response.data))
                    if (Timber.treeCount() > 0) Timber.d("DEPINJ update channels done")
                }
            })
    }

    /**
     * Loads the channel list for a type after a 150 ms delay and rebuilds the channel render
     * items, marking the one whose id matches the selected channel.
     */
    fun updateChannels(type: String) {
        if (Timber.treeCount() > 0) Timber.d("DEPINJ updateChannels() $type")
        apiHelperV2.getChannels(type)
            .delay(150, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : CallbackWrapper<GetChannelsResponse>(this) {
                override fun onSuccess(response: GetChannelsResponse) {
                    if (Timber.treeCount() > 0) Timber.d("KTPQ UPDSEL updateChannels() $type done")
                    channelRendererItems.value = ArrayList(response.data.map { channel ->
                        val item = TvChannelRenderItem(channel)
                        if (item.channel.id == selectedChannel.value?.id) {
                            item.isSelected = true
                            // Copies the fresh relationships onto the selected channel object in
                            // place rather than posting a new value.
                            selectedChannel.value?.apply {
                                relationships = item.channel.relationships
                            }
                        } else {
                            item.isSelected = false
                        }
                        item
                    })
                }
            })
    }

    /**
     * Shows the player, sets this programme as current with its neighbours and stores it in
     * history. It then asks for a rewind to its start, with an end taken from the finish time
     * through getMinDateForAlternative.
     */
    fun onProgramSelected(program: Program) {
        if (Timber.treeCount() > 0) Timber.d("ALTERA onProgramSelected(program = $program)")
        if (selectedChannel.value != null && selectedChannel.value!!.attributes?.hasAlternativeView() == true) {
            if (Timber.treeCount() > 0) Timber.e("FOUNDFUCKER?")
            // Clearing the chunk makes calcProgramRenderItems use -1 bounds for an alternative
            // window until a new chunk arrives.
            currentPlayingChunk.value = null
        }
        playerMustBeHidden.value = false
        currentProgram.value = program
        KBus.post(CurrentProgramChangeEvent(selectedChannel.value?.logoUrl, program))

        // Neighbours are only updated when a guide is loaded.
        currentChronos.value?.getPreviousAndNextPrograms(program)?.let {
            previousProgram.value = it.first
            nextProgram.value = it.second
        }

        selectedChannel.value?.apply {
            val endTime = program.attributes.getFinishTime()?.time
            val startTime =  program.attributes.actualStartTime.time

            insertHistoryEntity(selectedChannel.value, currentProgram.value)
            tryToRewind(this, program.attributes.actualStartTime, TimeHelper.getMinDateForAlternative(program.attributes.getFinishTime()), "onProgramSelected")
        }
    }

    /**
     * Disposes all pending requests and removes this object's bus subscriptions, including the one
     * from init.
     */
    override fun onCleared() {
        super.onCleared()
        downloadProgramsDisposable.clear()
        disposables.clear()
        KBus.unsubscribe(this)
    }

    /**
     * These BaseView error callbacks only log; none of them updates any state.
     */
    override fun onUnknownError(message: String?) {
        if (Timber.treeCount() > 0) Timber.e("onUnknownError(message = $message)")
    }

    override fun onTimeout() {
        if (Timber.treeCount() > 0) Timber.e("onTimeout()")
    }

    override fun onNetworkError(message: String) { if (Timber.treeCount() > 0) Timber.e("onNetworkError(message = $message)") }

    override fun onNetworkError() { if (Timber.treeCount() > 0) Timber.e("onNetworkError()") }

    /**
     * Runs the DAO delete directly on the calling thread, with no scheduler attached.
     */
    fun clearHistory() {
        tvRewindHistoryDao.deleteAll()
    }

    /**
     * Saves the ratio for the selected channel and returns at once when none is selected. If the
     * lookup errors, a new row is inserted; both paths then run an update with the same values. So
     * the first save does an insert and then an update, while later saves only update.
     */
    fun markAspectRatio(changeAspectRatioEvent: ChangeAspectRatioEvent) {
        if (Timber.treeCount() > 0) Timber.d("CHASPER markAspectRatio(ratio = ${changeAspectRatioEvent.ratio}) ${selectedChannel.value == null}")
        selectedChannel.value ?: return
        val channelId = selectedChannel.value?.id ?: "0"
        val newPref = ChannelAspectRatioPref()
        newPref.channelId = channelId
        newPref.ratio = changeAspectRatioEvent.ratio
        if (Timber.treeCount() > 0) Timber.d("CHASPER submark ${newPref.ratio}")
        disposables.add(channelAspectRatioDao.get(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(
                Single.fromCallable {
                    channelAspectRatioDao.insert(newPref)
                    if (Timber.treeCount() > 0) Timber.d("CHASPER insert ${newPref.ratio}")
                    newPref
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            )
            .flatMap {
                Single.fromCallable {
                    channelAspectRatioDao.update(newPref)
                    if (Timber.treeCount() > 0) Timber.d("CHASPER update ${newPref.ratio}")
                    newPref
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe(
                { pref -> if (Timber.treeCount() > 0) Timber.d("CHASPER saved pref for ${selectedChannel.value?.id} ${pref.ratio}") },
                { if (Timber.treeCount() > 0) Timber.e(it, "CHASPER channelAspectRatioDao couldn't get for $channelId") }
            )
        )
    }

    /**
     * Passes the stored ratio to the consumer on the main thread; if the lookup errors, the
     * fallback ratio is passed instead.
     */
    fun getChannelPref(channelId: String, fallbackRatio: Float, consumer: (Float) -> Unit) {
        if (Timber.treeCount() > 0) Timber.d("CHASPER getChannelPref(channelId = $channelId, fallbackRatio = $fallbackRatio, consumer = $consumer)")
        disposables.add(
            channelAspectRatioDao
                .get(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(ChannelAspectRatioPref().apply {
                    // The fallback pref is built once, when the chain is assembled, and is only
                    // emitted if the lookup errors.
                    ratio = fallbackRatio
                    this.channelId = channelId
                })
                .subscribe(
                    { got ->
                        if (Timber.treeCount() > 0) Timber.d("CHASPER got pref for ${got.channelId} ${got.ratio}")
                        consumer.invoke(got.ratio)
                    },
                    {
                        if (Timber.treeCount() > 0) Timber.e(it, "channelAspectRatioDao couldn't get for $channelId")
                    }
                )
        )
    }
}
