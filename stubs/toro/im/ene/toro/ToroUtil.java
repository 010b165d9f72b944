// Stand-in for Toro 3.x's im.ene.toro.ToroUtil.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ToroUtil {

  private ToroUtil() {}

  /** The fraction (0..1) of the player's view that lies inside the container's bounds. */
  public static float visibleAreaOffset(ToroPlayer player, ViewParent container) {
    View view = player.getPlayerView();
    Rect rect = new Rect();
    view.getDrawingRect(rect);
    long area = (long) rect.width() * rect.height();
    if (area <= 0 || !(container instanceof ViewGroup)) return 0f;
    ViewGroup group = (ViewGroup) container;
    try {
      group.offsetDescendantRectToMyCoords(view, rect);
    } catch (IllegalArgumentException e) {
      return 0f;
    }
    if (!rect.intersect(0, 0, group.getWidth(), group.getHeight())) return 0f;
    return (float) ((long) rect.width() * rect.height()) / area;
  }
}
