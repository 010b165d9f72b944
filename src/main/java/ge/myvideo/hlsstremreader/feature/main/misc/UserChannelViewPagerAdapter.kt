package ge.myvideo.hlsstremreader.feature.main.misc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tabs of a user channel. Pages are added in order with addFrag, each with the title its tab shows;
 * clear drops them all so the tabs can be built again.
 */
class UserChannelViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var baseId = 0L

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return baseId + position
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object`)
        return if (index >= 0) index else POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    fun addFrag(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Observers (an attached pager) are told at once, so they never see a count that changed
     * without notice.
     */
    fun clear() {
        baseId += fragments.size
        fragments.clear()
        titles.clear()
        notifyDataSetChanged()
    }
}
