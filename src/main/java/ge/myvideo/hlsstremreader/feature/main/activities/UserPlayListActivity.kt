/*
 * Shows the playlist layout, makes the toolbar's navigation button close the activity, and uses
 * the playlist name from the launch extras as the toolbar title.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import ge.myvideo.hlsstremreader.R

class UserPlayListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        // The !! throws if the intent carries no extras, and fromBundle throws if a required key
        // is missing.
        val args = UserPlayListActivityArgs.fromBundle(this.intent.extras!!)
        toolbar.title = args.playlistName

    }
}
