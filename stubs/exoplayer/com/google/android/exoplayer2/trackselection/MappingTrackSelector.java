// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.MappingTrackSelector: maps
// each track group to the first renderer of its type, then lets the subclass select.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;
import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

  public static final class MappedTrackInfo {

    private final int[] rendererTypes;
    private final TrackGroupArray[] rendererTrackGroups;
    private final TrackGroupArray unmappedTrackGroups;

    MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups,
        TrackGroupArray unmappedTrackGroups) {
      this.rendererTypes = rendererTypes;
      this.rendererTrackGroups = rendererTrackGroups;
      this.unmappedTrackGroups = unmappedTrackGroups;
    }

    public int getRendererCount() {
      return rendererTypes.length;
    }

    public int getRendererType(int rendererIndex) {
      return rendererTypes[rendererIndex];
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return rendererTrackGroups[rendererIndex];
    }

    public TrackGroupArray getUnmappedTrackGroups() {
      return unmappedTrackGroups;
    }
  }

  @Nullable private MappedTrackInfo currentMappedTrackInfo;

  @Nullable
  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  /**
   * This stub routes each group by the MIME type of its first format to the first renderer of that
   * type. The library asks each renderer's capabilities which one supports the group best.
   */
  @Override
  public final TrackSelection[] selectTracks(int[] rendererTypes, TrackGroupArray trackGroups) {
    List<List<TrackGroup>> perRenderer = new ArrayList<>();
    for (int i = 0; i < rendererTypes.length; i++) perRenderer.add(new ArrayList<TrackGroup>());
    List<TrackGroup> unmapped = new ArrayList<>();
    for (int g = 0; g < trackGroups.length; g++) {
      TrackGroup group = trackGroups.get(g);
      int type = trackTypeOf(group);
      int renderer = C.INDEX_UNSET;
      for (int r = 0; r < rendererTypes.length && renderer == C.INDEX_UNSET; r++) {
        if (rendererTypes[r] == type) renderer = r;
      }
      if (renderer == C.INDEX_UNSET) unmapped.add(group);
      else perRenderer.get(renderer).add(group);
    }
    TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[rendererTypes.length];
    for (int r = 0; r < rendererTypes.length; r++) {
      rendererTrackGroups[r] = new TrackGroupArray(perRenderer.get(r).toArray(new TrackGroup[0]));
    }
    MappedTrackInfo info = new MappedTrackInfo(rendererTypes.clone(), rendererTrackGroups,
        new TrackGroupArray(unmapped.toArray(new TrackGroup[0])));
    currentMappedTrackInfo = info;
    return selectTracks(info);
  }

  protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo);

  private static int trackTypeOf(TrackGroup group) {
    if (group.length == 0) return C.TRACK_TYPE_UNKNOWN;
    String mimeType = group.getFormat(0).sampleMimeType;
    if (MimeTypes.isVideo(mimeType)) return C.TRACK_TYPE_VIDEO;
    if (MimeTypes.isAudio(mimeType)) return C.TRACK_TYPE_AUDIO;
    if (MimeTypes.isText(mimeType)) return C.TRACK_TYPE_TEXT;
    return C.TRACK_TYPE_UNKNOWN;
  }
}
