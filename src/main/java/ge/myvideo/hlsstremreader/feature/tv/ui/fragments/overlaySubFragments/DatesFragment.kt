/*
 * Shows a list of program dates in a TV overlay, keeps one date highlighted, and turns a tap on a
 * date into a date choice on TvViewModel plus a bus event asking the overlay to show programs.
 * setupViews wires up the list, the header and the minimize button. subscribeToEvents then
 * rebuilds the list whenever dateRenderItems emits and re-highlights an item whenever
 * selectedDateItem emits. It also scrolls to the selected date when a SHOW_DATES control event
 * arrives. Dates are matched by calendar day rather than exact time.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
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
import ge.myvideo.hlsstremreader.core.extensions.safeguardShift
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.renderers.ProgramDateRenderer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class DatesFragment : BaseFragment(), OnItemViewClickedListener {

    override val tagName: String = "DatesFragment"

    override fun layoutResourceFile(): Int {
        return R.layout.fragment_dates
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so the dates and the selection are shared with other fragments of
     * the same activity. viewModelFactory must be injected before the first access.
     */
    private val viewModel: TvViewModel by lazy { ViewModelProviders.of(requireActivity(), viewModelFactory).get(TvViewModel::class.java)}

    var prv_dates: ProteusRecyclerView? = null
    lateinit var fl_dates_header: FrameLayout
    lateinit var minimizeDates: ImageButton

    override fun adjustAfterRotationScreen(isPortrait: Boolean) {

    }

    override fun getData() {

    }

    override fun setupViews(view: View) {
        prv_dates = view.findViewById<ProteusRecyclerView>(R.id.prv_dates)
        fl_dates_header = view.findViewById<FrameLayout>(R.id.fl_dates_header)
        minimizeDates = view.findViewById<ImageButton>(R.id.minimizeDates)

        // The header and the minimize button post the same SHOW_PROGRAMS event, which switches the
        // overlay back to the program list.
        fl_dates_header.setOnClickListener {
            KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_PROGRAMS))
        }
        minimizeDates.setOnClickListener {
            KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_PROGRAMS))
        }

        // Scrolls to the selected item after every insertion. If the adapter is still null at this
        // point, the safe calls skip registration without any error.
        prv_dates?.recyclerView?.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                prv_dates?.scrollToSelectedItem()
            }
        })
        prv_dates?.registerClassRenderer(ProgramDateRenderItem::class.java, ProgramDateRenderer())
        prv_dates?.setOnItemViewClickedListener(this)

    }

    override fun onItemClicked(itemVH: VH, item: RenderItem?) {
        if(item is ProgramDateRenderItem){
            Timber.d("PRGDATE change programs set to ${item.date}")
            // Clears the previous highlight before passing the tapped date to the view model.
            prv_dates?.deselectAllItems()
            viewModel.selectDate(item.date)
            KBus.post(TvControlClickEvent(TvControlEventSource.SHOW_PROGRAMS))
        }
    }

    override fun onItemLongClicked(itemVH: VH, item: RenderItem?): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun subscribeToEvents() {
        // Every emission fully rebuilds the list. If no item carries the selected flag, the code
        // falls back to the server's current time so that today's date, if present, gets
        // highlighted.
        viewModel.dateRenderItems.observe(this, Observer<ArrayList<ProgramDateRenderItem>> {
            printDates(it)

            val selectedItem = it.find { selectedDate -> selectedDate.isSelected }
            if(selectedItem == null ){
                setDateSelection(TimeHelper.getServerTime())
                Timber.d("ALTERA2 no item is selected, selecting servertime")
            }else{
                Timber.d("ALTERA2 ${selectedItem.date} is selected")
            }

        })
        viewModel.selectedDateItem.observe(this, Observer {
            it?.run {
                setDateSelection(date)
            }
        })

        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${TvControlClickEvent::class.java.simpleName}")
        // ofType filters the shared subject down to TvControlClickEvent, and only SHOW_DATES
        // triggers a scroll here. Stream errors are logged rather than thrown.
        val disposable: Disposable = KBus._publishSubject.ofType(TvControlClickEvent::class.java).subscribe(Consumer {
            if(it.tvControlInstanceSource == TvControlEventSource.SHOW_DATES){
                prv_dates?.scrollToSelectedItem()
            }
        }, Consumer<Throwable> { e ->
            Timber.e(e, "doOnError ${this@DatesFragment}")
        })
        // one composite per subscriber, created on first subscription
        var disposables = KBus._disposables[this]
        // The composite is created on the first call and reused afterwards, so repeated
        // subscriptions all accumulate under this fragment's key.
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        disposables.add(disposable)
    }

    private fun printDates(programDates: ArrayList<ProgramDateRenderItem>) {
        // Clears the list, re-adds the items in their given order, then scrolls to the item marked
        // selected.
        prv_dates?.clear()
        for (item in programDates) {
            prv_dates?.addToAdapter(item)
        }
        prv_dates?.scrollToSelectedItem()
    }

    private fun setDateSelection(_date: Date) {
        var date = _date.safeguardShift()

        // The lookup below runs on the date after safeguardShift has been applied, not on the raw
        // argument.
        Timber.d("setDateSelection sameDay requested for $date " + prv_dates?.getAdapterSize())
        prv_dates?.deselectAllItems()

        val cal1 = Calendar.getInstance()
        cal1.time = date
        // Items are matched on YEAR and DAY_OF_YEAR in the default calendar, so 10:00 and 23:59 on
        // the same day both match. The cast assumes every adapter item is a ProgramDateRenderItem,
        // which holds because printDates adds only those. If no item matches, every item stays
        // deselected.
        val selectedItem = prv_dates?.adapter?.items?.find {
            it as ProgramDateRenderItem
            val cal2 = Calendar.getInstance()
            cal2.time = it.date
            (cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR])

        }
        selectedItem?.let { prv_dates?.selectItem(it as RenderItem) }
    }

}
