/*
 * Runs the onboarding pager. IntroAdapter supplies the pages and the indicators view follows the
 * pager. Next advances one page, or finishes the intro on page 5, and Skip finishes it at once.
 * Finishing records a shared-preferences flag and opens MainActivity, handing on the intent data
 * this activity was started with.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.misc.IntroAdapter

import net.alexandroid.utils.indicators.IndicatorsView

class IntroActivity : BaseActivity() {
    /**
     * These lazy lookups must first be read after setContentView in onCreate, or findViewById
     * finds no views.
     */
    val mViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewpager) }

    val mIndicatorsView: IndicatorsView by lazy { findViewById<IndicatorsView>(R.id.indicatorsView) }

    val btn_skip: AppCompatButton by lazy { findViewById<AppCompatButton>(R.id.btn_skip) }

    val btn_next: AppCompatButton by lazy { findViewById<AppCompatButton>(R.id.btn_next) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        mViewPager.adapter = IntroAdapter(supportFragmentManager)
        mIndicatorsView.setViewPager(mViewPager)

        btn_next.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // This index must match the last-page case in onPageSelected, since both treat
                    // page 5 as the end.
                    if (mViewPager.currentItem == 5) {
                        end()

                    } else {
                        // The true argument makes the pager animate the scroll to the next page.
                        mViewPager.setCurrentItem(mViewPager.currentItem + 1, true)
                    }
                }
            }
        )


        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {


                // The last page (5), where Next ends the intro, hides Skip and changes the Next label;
                // all other pages restore both.
                when (position) {
                    5 -> {
                        btn_skip.visibility = View.GONE
                        btn_next.text = "დაწყება"
                    }
                    else -> {
                        btn_skip.visibility = View.VISIBLE
                        btn_next.text = "შემდეგი"
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })


        btn_skip.setOnClickListener { end() }

    }

    fun end() {
        // apply writes asynchronously, so the flag may not be on disk yet when MainActivity
        // starts.
        getSharedPreferences(getString(R.string.sharedPreferencesSettingsName), Context.MODE_PRIVATE)
            .edit().putBoolean(PASSED, true).apply()
        startActivity(Intent(this, MainActivity::class.java).also {
            // Forwards any deep-link URI that launched the intro so MainActivity can still act on
            // it.
            it.data = intent.data
        })
        // Finishing removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    companion object {
        /**
         * Shared-preferences key under which end stores true.
         */
        const val PASSED = "passedIntro"
    }
}
