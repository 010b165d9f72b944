/*
 * Supplies the six pages of an intro pager. Each page is an IntroFragment built from two
 * drawables, its position, and a title and description string. Page n pairs art n+1 with art n+2,
 * so position 2 uses intro_art_p3 and intro_art_p4.
 */
package ge.myvideo.hlsstremreader.feature.main.misc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.fragments.IntroFragment

class IntroAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Positions 1 to 5 are matched explicitly. Everything else, including 0, falls to the first
     * page. The last page, position 5, passes 0 where the others pass the following drawable.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> IntroFragment.newInstance(
                R.drawable.intro_art_p2, R.drawable.intro_art_p3,
                position, R.string.intro_title_2, R.string.intro_description_2
            )
            2 -> IntroFragment.newInstance(
                R.drawable.intro_art_p3, R.drawable.intro_art_p4,
                position, R.string.intro_title_3, R.string.intro_description_3
            )
            3 -> IntroFragment.newInstance(
                R.drawable.intro_art_p4, R.drawable.intro_art_p5,
                position, R.string.intro_title_4, R.string.intro_description_4
            )
            4 -> IntroFragment.newInstance(
                R.drawable.intro_art_p5, R.drawable.intro_art_p6,
                position, R.string.intro_title_5, R.string.intro_description_5
            )
            5 -> IntroFragment.newInstance(
                R.drawable.intro_art_p6, 0,
                position, R.string.intro_title_6, R.string.intro_description_6
            )
            else -> IntroFragment.newInstance(
                R.drawable.intro_art_p1,
                R.drawable.intro_art_p2,
                position,
                R.string.intro_title_1,
                R.string.intro_description_1
            )
        }
    }

    /**
     * Must stay in step with the branches in getItem, since the pager only requests positions 0 to
     * 5.
     */
    override fun getCount(): Int {
        return 6
    }
}
