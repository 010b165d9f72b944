// Stand-in for Toro 3.x's im.ene.toro.CacheManager: maps an item's order to a stable key, so saved
// playback infos follow the items.
package im.ene.toro;

public interface CacheManager {

  Object getKeyForOrder(int order);

  Integer getOrderForKey(Object key);
}
