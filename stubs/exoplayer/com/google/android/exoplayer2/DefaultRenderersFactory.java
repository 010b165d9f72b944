// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.DefaultRenderersFactory. There are no
// decoders on this host; the factory only says which renderers (track types) a player has.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

  public static final int EXTENSION_RENDERER_MODE_OFF = 0;
  public static final int EXTENSION_RENDERER_MODE_ON = 1;
  public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

  private final Context context;
  private final int extensionRendererMode;

  public DefaultRenderersFactory(Context context) {
    this(context, EXTENSION_RENDERER_MODE_OFF);
  }

  public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    this.context = context;
    this.extensionRendererMode = extensionRendererMode;
  }

  @Override
  public int[] getRendererTypes() {
    return new int[] {
      C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA
    };
  }
}
