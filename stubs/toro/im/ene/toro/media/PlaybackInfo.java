// Stand-in for Toro 3.x's im.ene.toro.media.PlaybackInfo: where an item's playback resumes.
package im.ene.toro.media;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.exoplayer2.C;

public class PlaybackInfo implements Parcelable {

  private int resumeWindow;
  private long resumePosition;

  public PlaybackInfo() {
    this(C.INDEX_UNSET, C.TIME_UNSET);
  }

  public PlaybackInfo(int resumeWindow, long resumePosition) {
    this.resumeWindow = resumeWindow;
    this.resumePosition = resumePosition;
  }

  public PlaybackInfo(PlaybackInfo other) {
    this(other.resumeWindow, other.resumePosition);
  }

  public int getResumeWindow() {
    return resumeWindow;
  }

  public void setResumeWindow(int resumeWindow) {
    this.resumeWindow = resumeWindow;
  }

  public long getResumePosition() {
    return resumePosition;
  }

  public void setResumePosition(long resumePosition) {
    this.resumePosition = resumePosition;
  }

  public void reset() {
    resumeWindow = C.INDEX_UNSET;
    resumePosition = C.TIME_UNSET;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlaybackInfo)) return false;
    PlaybackInfo that = (PlaybackInfo) o;
    return resumeWindow == that.resumeWindow && resumePosition == that.resumePosition;
  }

  @Override
  public int hashCode() {
    return 31 * resumeWindow + (int) (resumePosition ^ (resumePosition >>> 32));
  }

  @Override
  public String toString() {
    return resumeWindow == C.INDEX_UNSET ? "Info:SCRAP"
        : "Info{window=" + resumeWindow + ", position=" + resumePosition + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(resumeWindow);
    dest.writeLong(resumePosition);
  }

  public static final Creator<PlaybackInfo> CREATOR = new Creator<PlaybackInfo>() {
    @Override
    public PlaybackInfo createFromParcel(Parcel source) {
      return new PlaybackInfo(source.readInt(), source.readLong());
    }

    @Override
    public PlaybackInfo[] newArray(int size) {
      return new PlaybackInfo[size];
    }
  };
}
