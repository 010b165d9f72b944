// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.MediaSourceEventListener. The app
// only passes it through (a nullable parameter of Toro's MediaSourceBuilder); no events are sent.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {}
