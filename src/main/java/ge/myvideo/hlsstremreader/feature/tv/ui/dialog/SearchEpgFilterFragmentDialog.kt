/*
 * Shows a side-panel dialog that lists TV channels as selectable filter entries and keeps the
 * chosen channel ids in the activity-scoped SearchViewModel. onCreate asks TvViewModel to load
 * "tv" channels. onViewCreated builds the adapter straight from cached channel items, or shows
 * progress and waits for the LiveData to deliver them. Each selection change from the adapter is
 * written to filteredChannelIds, whose observer shows or hides the clear button, and onDismiss
 * writes the adapter's final selection back if it differs. onResume pins the window to the end
 * edge at full height and 250 dp wide, without dimming.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eyalbira.loadingdots.LoadingDots

import dagger.android.support.DaggerAppCompatDialogFragment

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory
import ge.myvideo.hlsstremreader.feature.tv.mvp.SearchViewModel
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.renderItems.FilterChannelRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem

import javax.inject.Inject

import timber.log.Timber

class SearchEpgFilterFragmentDialog : DaggerAppCompatDialogFragment() {

    companion object {
        /**
         * Any fragment already tagged "dialog" is removed in the same transaction, so only one
         * such dialog is shown at a time, and adding to the back stack lets Back pop it.
         */
        fun show(fragmentManager: FragmentManager) {
            val ft = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            // Create and show the dialog.
            val newFragment = SearchEpgFilterFragmentDialog()
            newFragment.show(ft, "dialog")
        }
    }

    /**
     * Stays null until channel items arrive and initAdapter runs, so the clear button and
     * onDismiss do nothing before then.
     */
    var adapter: ChannelFilterAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both view models are scoped to the activity, so the channel list and selected ids are shared
     * with the activity's other fragments and outlive this dialog.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[TvViewModel::class.java]
    }
    private val searchViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is chosen by orientation at inflate time, and the same check tells the
        // adapter whether it is in landscape.
        return inflater.inflate(
            if (requireContext().isPortrait())
                R.layout.fragment_dialog_search_epg else
                R.layout.fragment_dialog_search_epg_landscape, container, false
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("DEPINJ inject")
        Timber.d("WIRING onCreate ${savedInstanceState == null}")
        // The fragment instance is kept across configuration changes, so onCreate and this channel
        // refresh are not repeated on rotation.
        retainInstance = true
        viewModel.updateChannels("tv")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv_filter)
        val clear = view.findViewById<Button>(R.id.clear)
        val progress = view.findViewById<LoadingDots>(R.id.progress)

        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // This is read once, so initAdapter marks items from this snapshot and not from later
        // changes to the LiveData.
        val selectedIds = searchViewModel.filteredChannelIds.value

        searchViewModel.filteredChannelIds.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                clear.visibility = View.GONE
            } else {
                clear.visibility = View.VISIBLE
            }
        }

        // For example, if selectedIds is ["5"], only the channel with id "5" starts checked, and a
        // null selection leaves every item unchecked.
        fun initAdapter(it: ArrayList<TvChannelRenderItem>) {
            val channelFullList = it.map { item ->
                FilterChannelRenderItem(
                    channelId = item.channel.id,
                    logoUrl = item.channel.logoUrl,
                    name = item.channel.attributes.name,
                    isSelected = selectedIds?.contains(item.channel.id) == true
                )
            }


            adapter = ChannelFilterAdapter(
                items = channelFullList,
                landscape = !requireContext().isPortrait(),
                filteredChannelsChangeListener = object :
                    ChannelFilterAdapter.FilteredChannelsChangeListener {
                    override fun onFilteredChannels(channelIds: List<String>) {

                        // Each change is pushed at once, which also re-runs the clear-button
                        // observer above.
                        searchViewModel.filteredChannelIds.value = channelIds

                    }

                })

            rv.adapter = adapter

            progress.visibility = View.GONE
        }


        // With no cached channels, the observer stays attached, so each later non-null emission
        // builds a new adapter and replaces the old one.
        if (viewModel.channelRendererItems.value == null) {
            progress.visibility = View.VISIBLE
            viewModel.channelRendererItems.observe(viewLifecycleOwner) {
                if (it != null) {
                    initAdapter(it)
                }
            }
        } else {
            Timber.d("NEIN ${viewModel.channelRendererItems.value!!.size}")
            initAdapter(viewModel.channelRendererItems.value!!)
        }


        clear.setOnClickListener {

            Timber.d("NICHT ${adapter == null}")
            adapter?.deselectAll()
            // Every row is redrawn so the cleared checks show, and when the adapter is null the
            // count falls back to zero.
            adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adapter?.let {
            // The lists are compared by value, so the LiveData is set only when the selection
            // really changed, which avoids redundant observer callbacks.
            if (searchViewModel.filteredChannelIds.value != it.getSelectedChannelIds()) {
                searchViewModel.filteredChannelIds.value = it.getSelectedChannelIds()
            }
        }

    }

    override fun onResume() {

        super.onResume()

        val window = dialog?.window
        val params = window?.attributes
        if (window != null && params != null) {
            params.gravity = Gravity.END or Gravity.RIGHT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = 250.toDP
            // Only the FLAG_DIM_BEHIND bit is cleared, so the screen behind the panel is not
            // dimmed and the other flags stay as they were.
            params.flags = params.flags.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv())
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

    }

}
