// Stand-in for Toro 3.x's im.ene.toro.widget.Container: a RecyclerView that manages its ToroPlayer
// children. Whenever scrolling settles (and after layout or a selector change) it asks them whether
// they want to play, lets the PlayerSelector choose, initializes and plays the chosen ones and pauses
// the rest. Playback infos are saved per item (keyed through the CacheManager) when a player leaves.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Container extends RecyclerView {

  public enum Filter {
    /** Players that are playing. */
    PLAYING,
    /** Every player the container manages (attached ToroPlayer children). */
    MANAGING
  }

  private static final Comparator<ToroPlayer> BY_ORDER = new Comparator<ToroPlayer>() {
    @Override
    public int compare(ToroPlayer a, ToroPlayer b) {
      return a.getPlayerOrder() - b.getPlayerOrder();
    }
  };

  private final Set<ToroPlayer> managed = new LinkedHashSet<>();
  private final Set<ToroPlayer> initialized = new HashSet<>();
  /**
   * Infos live only in this map and are lost with the view, unlike Toro's Container, which also
   * puts them into its saved instance state when a CacheManager is set.
   */
  private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
  private final Runnable dispatch = new Runnable() {
    @Override
    public void run() {
      dispatchUpdate();
    }
  };

  @Nullable private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
  @Nullable private CacheManager cacheManager;

  public Container(Context context) {
    this(context, null);
  }

  public Container(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Container(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Nullable
  public PlayerSelector getPlayerSelector() {
    return playerSelector;
  }

  public void setPlayerSelector(@Nullable PlayerSelector playerSelector) {
    if (this.playerSelector == playerSelector) return;
    this.playerSelector = playerSelector;
    dispatchUpdate();
  }

  @Nullable
  public CacheManager getCacheManager() {
    return cacheManager;
  }

  public void setCacheManager(@Nullable CacheManager cacheManager) {
    this.cacheManager = cacheManager;
  }

  public List<ToroPlayer> filterBy(Filter filter) {
    List<ToroPlayer> result = new ArrayList<>();
    for (ToroPlayer player : managed) {
      if (filter == Filter.MANAGING || player.isPlaying()) result.add(player);
    }
    Collections.sort(result, BY_ORDER);
    return result;
  }

  public void savePlaybackInfo(int order, @Nullable PlaybackInfo playbackInfo) {
    if (order < 0) return;
    if (playbackInfo == null) playbackInfos.remove(keyFor(order));
    else playbackInfos.put(keyFor(order), playbackInfo);
  }

  public PlaybackInfo getPlaybackInfo(int order) {
    PlaybackInfo info = order < 0 ? null : playbackInfos.get(keyFor(order));
    return info != null ? info : new PlaybackInfo();
  }

  private Object keyFor(int order) {
    Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
    return key != null ? key : order;
  }

  @Override
  public void onChildAttachedToWindow(View child) {
    super.onChildAttachedToWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof ToroPlayer && managed.add((ToroPlayer) holder)) {
      scheduleDispatch();
    }
  }

  @Override
  public void onChildDetachedFromWindow(View child) {
    super.onChildDetachedFromWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof ToroPlayer && managed.remove(holder)) {
      letGo((ToroPlayer) holder);
    }
  }

  private void letGo(ToroPlayer player) {
    if (initialized.remove(player)) {
      savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
      if (player.isPlaying()) player.pause();
      player.release();
    } else if (player.isPlaying()) {
      player.pause();
    }
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) scheduleDispatch();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    scheduleDispatch();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility != VISIBLE) {
      for (ToroPlayer player : filterBy(Filter.PLAYING)) player.pause();
    } else {
      scheduleDispatch();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(dispatch);
    for (ToroPlayer player : new ArrayList<>(managed)) letGo(player);
    managed.clear();
    super.onDetachedFromWindow();
  }

  private void scheduleDispatch() {
    removeCallbacks(dispatch);
    post(dispatch);
  }

  /** Plays what the selector chooses among the players that want to play; pauses the others. */
  private void dispatchUpdate() {
    if (getScrollState() != SCROLL_STATE_IDLE) return;
    List<ToroPlayer> candidates = new ArrayList<>();
    for (ToroPlayer player : filterBy(Filter.MANAGING)) {
      if (player.wantsToPlay()) candidates.add(player);
    }
    Collection<ToroPlayer> chosen = playerSelector == null
        ? Collections.<ToroPlayer>emptyList() : playerSelector.select(this, candidates);
    for (ToroPlayer player : filterBy(Filter.MANAGING)) {
      if (!chosen.contains(player) && player.isPlaying()) player.pause();
    }
    for (ToroPlayer player : chosen) {
      if (!managed.contains(player)) continue;
      if (initialized.add(player)) {
        player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
      }
      if (!player.isPlaying()) player.play();
    }
  }
}
