/*
 * Loads one user's playlists from the API off the main thread and shows each as a Litho list item,
 * or an empty or error state. newInstance stores the navigation arguments in the fragment's
 * bundle. getData and openPlayList both read those arguments back, so the bundle must be set
 * before either runs. Tapping a playlist reuses the same arguments with the playlist name and id
 * swapped in, and navigates to the playlist screen.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import androidx.navigation.fragment.findNavController

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseDashboardFragment
import ge.myvideo.hlsstremreader.feature.main.listeners.PlayListOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.playlist.PlayListComponent
import ge.myvideo.hlsstremreader.feature.main.misc.DashboardErrorType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlayListsFragment : BaseDashboardFragment(), PlayListOpenListener {

    companion object {
        fun newInstance(args: UserPlayListActivityArgs): PlayListsFragment {

            val fragment = PlayListsFragment()
            fragment.arguments = args.toBundle()

            return fragment
        }
    }

    override fun getData() {
        showLoading()

        // The !! throws if the fragment was created without arguments, so it should be built
        // through newInstance.
        val args = UserPlayListActivityArgs.fromBundle(arguments!!)

        val userId = args.userId

        this.disposables.add(
            apiHelperV2
                .getUserPlayList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    // An empty result shows the empty state and never sets a component on
                    // lithoView.
                    if (it.data.isEmpty()) {
                        showEmpty()
                    } else {

                        // Items are appended in the order the API returns them, and each gets this
                        // fragment as its open listener.
                        for (datum in it.data) {

                            val item = PlayListComponent.create(c)
                                .userId(userId)
                                .playlistData(datum)
                                .playListOpenListener(this)
                                .build()

                            binder.appendItem(item)

                        }

                        // The recycler is attached only after every item has been appended, so the
                        // list appears in one step.
                        lithoView.setComponent(recycler)
                    }
                }, {
                    // Every failure maps to the UNKNOWN error type, whatever its cause.
                    showError(DashboardErrorType.UNKNOWN)
                })
        )
    }

    override fun openPlayList(userId: Int, playListId: Int, playListName: String) {
        val args = UserPlayListActivityArgs.fromBundle(arguments!!)

        args.copy()

        // copy keeps userId and every other field from this fragment's arguments and replaces only
        // the playlist name and id.
        val newArgs =
            args.copy(playlistName = playListName, playListId = playListId)

        findNavController().navigate(
            R.id.userPlayListActivity,
            newArgs.toBundle()
        )
    }

}
