/*
 * Hosts a two-tab search screen whose view pager holds a TV search page and a video search page,
 * which share one SearchView and one clear/close button. setupViews must run first: it binds the
 * lateinit views, wires the adapter and listeners, and picks the starting tab from the "mode"
 * argument. A submitted query is stored in lastQuery and sent to the current tab's fragment, and
 * switching tabs replays it on the newly shown page. The TV fragment reports filter changes back
 * through onFilterIconChanged.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import android.view.View
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.main.misc.SearchPagerAdapter
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment

import timber.log.Timber

class CombinedSearchFragment : BaseFragment(), SearchView.OnQueryTextListener,
        SearchFragment.FilterIconListener {
    override val tagName = "CombinedSearchFragment"
    lateinit var searchview: androidx.appcompat.widget.SearchView
    lateinit var ibtn_clearClose: ImageButton
    lateinit var ibtn_fitler: ImageButton
    lateinit var tabs: TabLayout
    lateinit var viewpager: ViewPager
    /**
     * Each child fragment is created once, on first use, so the pager adapter and the query
     * handlers use the same instances.
     */
    val searchVideosFragment: SearchVideosFragment by lazy { SearchVideosFragment() }
    /**
     * Built with landscape = false and min = true, with this fragment as its filter listener, so
     * icon changes come back through onFilterIconChanged.
     */
    val searchTvFragment: SearchFragment by lazy {
        SearchFragment.newInstance(landscape = false,
                min = true).apply {
            filterIconListener = this@CombinedSearchFragment
        }
    }
    /**
     * Holds the last submitted query; while it is empty, a tab change triggers no search.
     */
    var lastQuery = ""

    companion object {
        /**
         * These page indexes are compared against viewpager.currentItem; ORD_TV is also the mode
         * value that shows the filter button at startup.
         */
        const val ORD_TV = 0
        const val ORD_VIDEOS = 1
    }

    override fun layoutResourceFile(): Int {
        return R.layout.activity_search
    }

    override fun getData() {

    }

    override fun subscribeToEvents() {

    }

    override fun adjustAfterRotationScreen(isPortrait: Boolean) {

    }

    override fun setupViews(view: View) {
        ibtn_clearClose = view.findViewById(R.id.ibtn_clearClose)
        ibtn_fitler = view.findViewById(R.id.ibtn_fitler)
        searchview = view.findViewById(R.id.searchview)
        tabs = view.findViewById(R.id.tabs)
        viewpager = view.findViewById(R.id.viewpager)
        viewpager.adapter = SearchPagerAdapter(childFragmentManager, searchVideosFragment,
                searchTvFragment)
        tabs.setupWithViewPager(viewpager)
        searchview.setOnQueryTextListener(this)
        // Disables and blanks SearchView's built-in close icon, leaving ibtn_clearClose as the
        // visible way to clear or leave.
        val closeBtn = searchview.findViewById<AppCompatImageView>(R.id.search_close_btn)
        closeBtn.let {
            closeBtn.isEnabled = false
            closeBtn.setImageDrawable(null)
        }
        searchview.setOnSearchClickListener {
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "DDDD")
            }
        }
        // With text present, this clears the field without submitting and empties both result
        // pages; with an empty field, it pops this screen off the back stack.
        ibtn_clearClose.setOnClickListener {
            if (searchview.query.isNotEmpty()) {
                searchview.setQuery("", false)
                searchTvFragment.clear()
                searchVideosFragment.clear()
            } else {
                findNavController().popBackStack()
            }
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                    positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Branches on currentItem; for example, submitting "news" on the TV tab and then
                // swiping to videos runs the video search for "news".
                when (viewpager.currentItem) {
                    ORD_TV -> {
                        ibtn_fitler.visibility = View.VISIBLE
                        if (lastQuery.isNotEmpty()) {
                            searchTvFragment.searchFor(lastQuery)
                        }
                    }
                    ORD_VIDEOS -> {
                        ibtn_fitler.visibility = View.GONE
                        if (lastQuery.isNotEmpty()) {
                            searchVideosFragment.searchFor(lastQuery)
                        }
                    }
                }
            }

        })

        ibtn_fitler.setOnClickListener {
            SearchEpgFilterFragmentDialog.show(childFragmentManager)
        }

        // arguments!! throws if the fragment was opened without arguments; mode picks the first
        // page, so mode 1 opens the videos tab with no visibility change made here.
        val orderType = CombinedSearchFragmentArgs.fromBundle(arguments!!).mode
        viewpager.currentItem = orderType
        if (orderType == ORD_TV) {
            ibtn_fitler.visibility = View.VISIBLE
        }
        // Hands the filter button to the TV search fragment so that fragment can use it directly.
        searchTvFragment.ib_filter = ibtn_fitler
    }

    /**
     * Returning false leaves SearchView to carry on with its own submit handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        lastQuery = query
        when (viewpager.currentItem) {
            ORD_TV -> {
                searchTvFragment.searchFor(query)
            }
            ORD_VIDEOS -> {
                searchVideosFragment.searchFor(query)
            }
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * The icon reflects whether a filter is selected; hasSelection = true switches to the
     * filter-list drawable.
     */
    override fun onFilterIconChanged(hasSelection: Boolean) {
        if (hasSelection) {
            ibtn_fitler.setImageResource(R.drawable.ic_filter_list_black)
        } else {
            ibtn_fitler.setImageResource(R.drawable.ic_tv_filter_black)
        }
    }
}
