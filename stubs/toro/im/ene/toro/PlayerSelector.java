// Stand-in for Toro 3.x's im.ene.toro.PlayerSelector: picks which of the items that want to play
// (in order) are played.
package im.ene.toro;

import im.ene.toro.widget.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface PlayerSelector {

  Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

  PlayerSelector reverse();

  /** Plays the first item that wants to play. */
  PlayerSelector DEFAULT = new PlayerSelector() {
    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
      return items.isEmpty() ? Collections.<ToroPlayer>emptyList()
          : Collections.singletonList(items.get(0));
    }

    @Override
    public PlayerSelector reverse() {
      return DEFAULT_REVERSE;
    }
  };

  /** Plays the last item that wants to play. */
  PlayerSelector DEFAULT_REVERSE = new PlayerSelector() {
    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
      return items.isEmpty() ? Collections.<ToroPlayer>emptyList()
          : Collections.singletonList(items.get(items.size() - 1));
    }

    @Override
    public PlayerSelector reverse() {
      return DEFAULT;
    }
  };

  /** Plays nothing. */
  PlayerSelector NONE = new PlayerSelector() {
    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
      return new ArrayList<>();
    }

    @Override
    public PlayerSelector reverse() {
      return this;
    }
  };
}
