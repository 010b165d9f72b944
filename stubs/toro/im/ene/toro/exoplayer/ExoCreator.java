// Stand-in for Toro 3.x's im.ene.toro.exoplayer.ExoCreator.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {

  Context getContext();

  SimpleExoPlayer createPlayer();

  MediaSource createMediaSource(Uri uri, String fileExt);

  Playable createPlayable(Uri uri, String fileExt);
}
