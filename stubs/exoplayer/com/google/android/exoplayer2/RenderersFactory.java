// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.RenderersFactory.
package com.google.android.exoplayer2;

public interface RenderersFactory {

  /** Stand-in: the track types of the renderers a player built with this factory has, in order. */
  int[] getRendererTypes();
}
