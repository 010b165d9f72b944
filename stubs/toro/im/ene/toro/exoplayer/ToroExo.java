// Stand-in for Toro 3.x's im.ene.toro.exoplayer.ToroExo: the entry point that hands out creators.
package im.ene.toro.exoplayer;

import android.content.Context;
import com.google.android.exoplayer2.util.Util;
import java.util.HashMap;
import java.util.Map;

public final class ToroExo {

  private static volatile ToroExo toroExo;

  public static ToroExo with(Context context) {
    Context application = context.getApplicationContext();
    synchronized (ToroExo.class) {
      if (toroExo == null || toroExo.context != application) toroExo = new ToroExo(application);
      return toroExo;
    }
  }

  final Context context;
  final String appName;
  private final Map<Config, ExoCreator> creators = new HashMap<>();

  private ToroExo(Context context) {
    this.context = context;
    this.appName = Util.getUserAgent(context, "ToroExo");
  }

  public ExoCreator getCreator(Config config) {
    synchronized (creators) {
      ExoCreator creator = creators.get(config);
      if (creator == null) {
        creator = new DefaultExoCreator(this, config);
        creators.put(config, creator);
      }
      return creator;
    }
  }

  public ExoCreator getDefaultCreator() {
    return getCreator(new Config.Builder().build());
  }
}
