/*
 * Draws the account screen as a Litho component tree and rebuilds it whenever the signed-in user
 * may have changed. onCreateView creates the ComponentContext and LithoView. refreshView later
 * fills that view with an AccountRootComponent built from the current user's attributes, with this
 * fragment as both the sign-in listener and the action-button listener. refreshView runs on every
 * onResume and on each UserAuthEvent from KBus. That subscription is kept in KBus._disposables
 * under this fragment, cleared when the view goes away and released in onDestroy. Button ids from
 * the component reach onClick, which turns them into a sign-out confirmation, a navigation or the
 * start of another activity.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView

import dagger.android.support.DaggerFragment

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.UserAuthEvent
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.base.helpers.DialogHelper
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivityArgs
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.listeners.SignInEventListener
import ge.myvideo.hlsstremreader.feature.main.lithography.account.AccountRootComponent

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class AccountFragment : DaggerFragment(), SignInEventListener,
  ActionButtonClickListener {

  @Inject
  lateinit var apiHelperV2: ApiHelperV2

  @Inject
  lateinit var authManager: AuthManager

  /**
   * Both are set in onCreateView; refreshView reads them, so it must not run before then or the
   * lateinit access throws.
   */
  lateinit var root: LithoView
  lateinit var c: ComponentContext

  init {
    Timber.d("CHANGE_DATA_EV init")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    c = ComponentContext(requireContext())
    root = LithoView(c)
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    Timber.d("WIRING ${javaClass.simpleName} subscribed for ${UserAuthEvent::class.java.simpleName}")

    // ofType lets only UserAuthEvent instances through, and each one rebuilds the view; an error
    // is logged, and the stream then ends as Rx requires.
    val disposable = KBus._publishSubject
      .ofType(UserAuthEvent::class.java)
      .subscribe({
          refreshView()
        }) {
          Timber.e(it, "doOnError $this")
        }

    // One CompositeDisposable per subscriber, released by KBus.unsubscribe
    var compositeDisposable = KBus._disposables[this]

    // The map is keyed by this fragment instance, so subscriptions from repeated view creation
    // share one container, which is cleared in onDestroyView and released in onDestroy.
    if (compositeDisposable == null) {
      compositeDisposable = CompositeDisposable()
      KBus._disposables[this] = compositeDisposable
    }

    compositeDisposable.add(disposable)
  }

  /**
   * Builds a fresh tree on each call from authManager.currentUser as it is at that moment; when
   * there is no user, the attributes passed are null, and layout is computed asynchronously.
   */
  private fun refreshView() {
    root.setComponentAsync(
      AccountRootComponent.create(c)
        .userAttributes(authManager.currentUser?.attributes)
        .signInEventListener(this)
        .actionButtonClickListener(this)
        .build())
  }

  override fun onClick(id: Int) {
    when (id) {
      // Sign-out happens only on the dialog's positive button; the view is refreshed right after
      // logOut so it shows the signed-out state without relying on an event.
      ACTION_SIGN_OUT -> {
        DialogHelper.constructAlertDialog(requireContext(),
          object : DialogHelper.AlertDialogCallback {
            override fun onPositive() {
              authManager.logOut()
              refreshView()
            }

            override fun onNegative() {}
          }, null, "ნამდვილად გსურთ სისტემიდან გამოსვლა?", "კი", "არა")
          .show()
      }
      ACTION_MY_CHANNEL -> {
        findNavController().navigate(R.id.userFragment)
      }
      ACTION_SETTINGS -> {
        val intent = Intent(requireActivity(), SettingsActivity::class.java)
        startActivity(intent)
      }
      // The address goes through WebViewActivityArgs.toBundle so that fromBundle in
      // WebViewActivity finds the required "url" key.
      ACTION_TOS -> {
        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        val args = WebViewActivityArgs("http://www.tos-host.example/?act=inc&p=agreement")
        intent.putExtras(args.toBundle())
        startActivity(intent)
      }
    }
  }

  /**
   * Rebuilding on each resume picks up changes made while another activity, such as AuthActivity
   * or SettingsActivity, was in front.
   */
  override fun onResume() {
    super.onResume()
    refreshView()
  }

  override fun onDestroyView() {
    // clear() disposes the current subscriptions but leaves the container usable, so the next
    // onViewCreated can add to it again.
    KBus._disposables[this]?.clear()
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Disposes the KBus subscriptions stored under this fragment and releases their container.
    KBus.unsubscribe(this)
    super.onDestroy()
  }

  override fun onSignInRequested() {
    val intent = Intent(requireActivity(), AuthActivity::class.java)
    startActivity(intent)
  }

  companion object {
    /**
     * These ids are compared in onClick; an id with no branch there is ignored.
     */
    const val ACTION_SIGN_IN = 0
    const val ACTION_MY_CHANNEL = 1
    const val ACTION_SWITCH_ACCOUNT = 2
    const val ACTION_SIGN_OUT = 3
    const val ACTION_SETTINGS = 4
    const val ACTION_TOS = 5
  }
}
