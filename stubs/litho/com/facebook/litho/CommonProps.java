// Stand-in for Litho's common props (com.facebook.litho:litho-core): size, spacing, position,
// background and click handler of a component, in px. Unset values are NaN or null.
package com.facebook.litho;

import android.graphics.drawable.Drawable;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaPositionType;
import java.util.Arrays;

final class CommonProps {
  private static final int EDGES = YogaEdge.values().length;

  float width = Float.NaN;
  float height = Float.NaN;
  float widthPercent = Float.NaN;
  float heightPercent = Float.NaN;
  float aspectRatio = Float.NaN;
  float flexShrink = Float.NaN;
  final float[] margin = newEdges();
  final float[] padding = newEdges();
  final float[] position = newEdges();
  final float[] positionPercent = newEdges();
  YogaPositionType positionType;
  YogaAlign alignSelf;
  Drawable background;
  int backgroundRes;
  int foregroundRes;
  EventHandler<ClickEvent> clickHandler;

  private static float[] newEdges() {
    float[] edges = new float[EDGES];
    Arrays.fill(edges, Float.NaN);
    return edges;
  }

  /** Copies every value set on other over this one. */
  void mergeFrom(CommonProps other) {
    if (other == null) {
      return;
    }
    width = pick(other.width, width);
    height = pick(other.height, height);
    widthPercent = pick(other.widthPercent, widthPercent);
    heightPercent = pick(other.heightPercent, heightPercent);
    aspectRatio = pick(other.aspectRatio, aspectRatio);
    flexShrink = pick(other.flexShrink, flexShrink);
    for (int i = 0; i < EDGES; i++) {
      margin[i] = pick(other.margin[i], margin[i]);
      padding[i] = pick(other.padding[i], padding[i]);
      position[i] = pick(other.position[i], position[i]);
      positionPercent[i] = pick(other.positionPercent[i], positionPercent[i]);
    }
    if (other.positionType != null) positionType = other.positionType;
    if (other.alignSelf != null) alignSelf = other.alignSelf;
    if (other.background != null || other.backgroundRes != 0) {
      background = other.background;
      backgroundRes = other.backgroundRes;
    }
    if (other.foregroundRes != 0) foregroundRes = other.foregroundRes;
    if (other.clickHandler != null) clickHandler = other.clickHandler;
  }

  private static float pick(float preferred, float fallback) {
    return Float.isNaN(preferred) ? fallback : preferred;
  }

  boolean isAbsolute() {
    return positionType == YogaPositionType.ABSOLUTE;
  }

  boolean hasPadding() {
    for (float p : padding) {
      if (!Float.isNaN(p)) return true;
    }
    return false;
  }

  /** One physical edge (LEFT, TOP, RIGHT or BOTTOM) of an edge array; NaN when unset. */
  static float edge(float[] edges, YogaEdge physical) {
    float v = edges[physical.intValue()];
    if (!Float.isNaN(v)) return v;
    boolean horizontal = physical == YogaEdge.LEFT || physical == YogaEdge.RIGHT;
    if (horizontal) {
      // START is always read as LEFT and END as RIGHT, whatever the layout direction, unlike Yoga,
      // which maps START to the right edge in a right-to-left layout.
      v = edges[(physical == YogaEdge.LEFT ? YogaEdge.START : YogaEdge.END).intValue()];
      if (!Float.isNaN(v)) return v;
    }
    v = edges[(horizontal ? YogaEdge.HORIZONTAL : YogaEdge.VERTICAL).intValue()];
    return Float.isNaN(v) ? edges[YogaEdge.ALL.intValue()] : v;
  }

  static int edgePx(float[] edges, YogaEdge physical) {
    float v = edge(edges, physical);
    return Float.isNaN(v) ? 0 : Math.round(v);
  }
}
