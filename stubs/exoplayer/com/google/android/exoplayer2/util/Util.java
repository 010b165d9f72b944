// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.util.Util: the helpers the app and the
// stand-in use.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Util {

  private Util() {}

  /** "applicationName/versionName (Linux;Android release) ExoPlayerLib/2.9.6". */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      String packageName = context.getPackageName();
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
        + ") ExoPlayerLib/2.9.6";
  }

  public static Looper getLooper() {
    Looper myLooper = Looper.myLooper();
    return myLooper != null ? myLooper : Looper.getMainLooper();
  }

  public static byte[] toByteArray(InputStream inputStream) throws IOException {
    byte[] buffer = new byte[16 * 1024];
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    int bytesRead;
    while ((bytesRead = inputStream.read(buffer)) != -1) {
      outputStream.write(buffer, 0, bytesRead);
    }
    return outputStream.toByteArray();
  }

  /** The content type from the URI's last path segment, or from the overriding extension. */
  public static int inferContentType(Uri uri, @Nullable String overrideExtension) {
    String name = overrideExtension != null && overrideExtension.length() > 0
        ? "." + overrideExtension : uri.getLastPathSegment();
    return inferContentType(name == null ? "" : name);
  }

  public static int inferContentType(String fileName) {
    // Lower-cases with the device's default locale, where ExoPlayer uses a fixed US locale; under
    // a Turkish default, for example, ".ISM" turns into a dotless i and no longer matches.
    fileName = fileName.toLowerCase();
    if (fileName.endsWith(".mpd")) return C.TYPE_DASH;
    if (fileName.endsWith(".m3u8")) return C.TYPE_HLS;
    if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) return C.TYPE_SS;
    return C.TYPE_OTHER;
  }

  public static long constrainValue(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }
}
