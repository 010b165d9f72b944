/*
 * Holds the package's custom permission name as a constant string.
 */
package ge.myvideo.hlsstremreader;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ge.myvideo.hlsstremreader.permission.C2D_MESSAGE";
  }
}
