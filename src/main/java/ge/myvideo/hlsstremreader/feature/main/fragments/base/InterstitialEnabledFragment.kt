/*
 * Loads and shows interstitial ads for fragments, picking the ad network from the provider string
 * and ad data that subclasses supply. onResume calls refreshInterstitial when the subclass allows
 * it, and refreshInterstitial either loads an AdMob ad or fetches OpenX HTML through apiHelperV2.
 * OpenX HTML is shown in OpenxActivity, and that activity's result is turned back into
 * openxListener calls. The failure, close, click and empty callbacks all end in onContinue, which
 * clears isRefreshing and calls requestContentResume. Pending OpenX fetches are held in
 * openxDisposable and cleared in onDestroy.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.base

import android.app.Activity
import android.content.Intent

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import dagger.android.support.DaggerFragment

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.feature.main.activities.OpenxActivity
import ge.myvideo.hlsstremreader.feature.main.listeners.OpenXPopupListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Subclasses turn ads on by overriding canShowInterstitialAd, getIntestitialAdProvider and
 * getIntestitialAdData, and react through the requestContentPause and requestContentResume hooks.
 */
abstract class InterstitialEnabledFragment : DaggerFragment() {

	@Inject
	lateinit var apiHelperV2: ApiHelperV2

	/**
	 * Stays true from dispatch until onContinue, so a second onResume before the ad finishes does
	 * not start another request.
	 */
	var isRefreshing = false
	/**
	 * Replaced with a new instance on each AdMob refresh and read by showIntestitial.
	 */
	private var admobInterstitial: InterstitialAd? = null
	val openxDisposable: CompositeDisposable = CompositeDisposable()

	val admobListener: AdListener = object : AdListener() {
		override fun onAdImpression() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdImpression()")
			}
		}

		override fun onAdLeftApplication() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdLeftApplication()")
			}
		}

		override fun onAdClicked() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdClicked()")
			}
		}

		// A failed load resumes content and resets isRefreshing, so a later refresh can try again.
		override fun onAdFailedToLoad(p0: Int) {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdFailedToLoad(p0 = $p0)")
			}
			onContinue()
		}

		override fun onAdClosed() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdClosed()")
			}
			onContinue()
		}

		override fun onAdOpened() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdOpened()")
			}
		}

		// Loading only pauses content; the ad itself appears when showIntestitial is called.
		override fun onAdLoaded() {
			if (Timber.treeCount() > 0) {
				Timber.d("popup onAdLoaded()")
			}
			requestContentPause()
		}
	}

	val openxListener: OpenXPopupListener = object : OpenXPopupListener {
		override fun onAdLoaded(html: String) {
			if (Timber.treeCount() > 0) {
				Timber.d("openxListener onAdLoaded")
			}
			// The HTML is passed under the HTML key, and the outcome returns to onActivityResult
			// under OPENX_RC.
			val i = Intent(requireContext(), OpenxActivity::class.java)
			i.putExtra(HTML, html)
			startActivityForResult(i, OPENX_RC)
		}

		override fun onAdClicked() {
			if (Timber.treeCount() > 0) {
				Timber.d("openxListener onAdClicked")
			}
			onContinue()
		}

		override fun onAdClosed() {
			if (Timber.treeCount() > 0) {
				Timber.d("openxListener onAdClosed")
			}
			onContinue()
		}

		override fun onAdEmpty() {
			if (Timber.treeCount() > 0) {
				Timber.d("openxListener onAdEmpty")
			}
			onContinue()
		}
	}

	private fun onContinue() {
		isRefreshing = false
		requestContentResume()
	}

	open fun canShowInterstitialAd(): Boolean {
		return false
	}

	open fun getIntestitialAdProvider(): String? {
		return null
	}

	open fun getIntestitialAdData(): String? {
		return null
	}

	open fun requestContentPause() {}

	open fun requestContentResume() {}

	/**
	 * Checks run in order: a pending refresh returns first, then missing ad data returns without
	 * setting the flag, and only then does "google" go to AdMob or "vast" go to OpenX.
	 */
	fun refreshInterstitial() {
		if (isRefreshing) {
			if (Timber.treeCount() > 0) {
				Timber.d("InterstitialEnabledFragment already refreshing")
			}
			return
		}

		if (getIntestitialAdProvider() != null) {
			if (Timber.treeCount() > 0) {
				Timber.d("InterstitialEnabledFragment popup refreshInterstitial() called ${getIntestitialAdProvider()}")
			}
		}

		if (getIntestitialAdData() == null) {
			if (Timber.treeCount() > 0) {
				Timber.d("InterstitialEnabledFragment popup noAdUnit set, ignoring")
			}
			return
		}

		when (getIntestitialAdProvider()) {
			"google" -> showAdmobInterstetialAd()
			"vast" -> showOpenxInterstitialAd()
			"facebook" -> showFacebookInterstitialAd()
		}
		isRefreshing = true
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (Timber.treeCount() > 0) {
			Timber.d("InterstitialEnabledFragment requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
		}
		// RESULT_OK is treated as a click and RESULT_CANCELED as a close, so either one resumes
		// content; any other result code leaves isRefreshing set.
		if (requestCode == OPENX_RC) {
			if (resultCode == Activity.RESULT_OK) {
				openxListener.onAdClicked()
			} else if (resultCode == Activity.RESULT_CANCELED) {
				openxListener.onAdClosed()
			}
		}
	}

	private fun showFacebookInterstitialAd() {
		if (Timber.treeCount() > 0) {
			Timber.d("InterstitialEnabledFragment showFacebookInterstitialAd")
		}
	}

	private fun showAdmobInterstetialAd() {
		if (Timber.treeCount() > 0) {
			Timber.d("InterstitialEnabledFragment showAdmobInterstetialAd")
		}
		admobInterstitial = InterstitialAd(requireContext())
		admobInterstitial!!.adUnitId = getIntestitialAdData()

		admobInterstitial!!.adListener = admobListener
		admobInterstitial!!.loadAd(AdRequest.Builder().addTestDevice("B3D6A4FB8D516DBA8F9A7041A87166B7").build())
	}

	private fun showOpenxInterstitialAd() {
		// The ad data is used as the URL for getOpenxData; null ends the call here.
		val vpaidUrl = getIntestitialAdData() ?: return
		if (Timber.treeCount() > 0) {
			Timber.d("InterstitialEnabledFragment showOpenxInterstitialAd $vpaidUrl")
		}

		// The fetch runs on the io scheduler and its callbacks run on the main thread, because
		// they start an activity from the fragment.
		openxDisposable.add(apiHelperV2.getOpenxData(vpaidUrl).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe({
				if (Timber.treeCount() > 0) {
					Timber.d("getOpenxData $it")
				}
				val html: String? = it.first().html
				if (Timber.treeCount() > 0) {
					Timber.d("openxListener html = $html")
				}

				// An empty or beacon-only response carries no ad to show
				if ((html == null) || html.startsWith("<div id='beacon") || html.isEmpty()) {
					openxListener.onAdEmpty()
				} else {
					openxListener.onAdLoaded(html)
				}
			}, {
				if (Timber.treeCount() > 0) {
					Timber.e(it, "getOpenxData")
				}
				openxListener.onAdEmpty()
			}))
	}

	fun showIntestitial() {
		// Only an AdMob ad that has finished loading is shown; otherwise the call does nothing.
		if (admobInterstitial?.isLoaded == true) {
			admobInterstitial?.show()
		}
	}

	override fun onResume() {
		super.onResume()
		if (canShowInterstitialAd()) {
			refreshInterstitial()
		}
	}

	override fun onDestroy() {
		// The pending OpenX fetch is disposed before the fragment is torn down, so its callbacks
		// stop.
		openxDisposable.clear()
		super.onDestroy()
	}

	companion object {
		/**
		 * Request code that onActivityResult matches to recognise OpenxActivity's result.
		 */
		const val OPENX_RC = 3231
		const val HTML = "html"
	}
}
