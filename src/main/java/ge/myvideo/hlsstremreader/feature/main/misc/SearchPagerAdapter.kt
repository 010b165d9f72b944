/*
 * Two-tab search pager: tab 0 shows the TV search fragment and tab 1 the video search fragment,
 * both the instances passed to the constructor.
 */
package ge.myvideo.hlsstremreader.feature.main.misc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ge.myvideo.hlsstremreader.feature.main.fragments.SearchVideosFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment

class SearchPagerAdapter(fragmentManager: FragmentManager, private val searchVideosFragment: SearchVideosFragment, private val searchTvFragment: SearchFragment) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Any position other than 0 maps to the video fragment. getPageTitle uses the same split, so
     * titles stay aligned with pages.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> searchTvFragment
            else -> searchVideosFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "ტელევიზია"
            else -> "ვიდეოები"
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
