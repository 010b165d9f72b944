// Stand-in for Toro 3.x's im.ene.toro.exoplayer.BaseMeter: a bandwidth meter and a transfer listener in
// one (estimates come from the meter, transfers go to the listener).
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class BaseMeter implements BandwidthMeter, TransferListener {

  private final BandwidthMeter bandwidthMeter;
  private final TransferListener transferListener;

  public BaseMeter(BandwidthMeter bandwidthMeter, TransferListener transferListener) {
    this.bandwidthMeter = bandwidthMeter;
    this.transferListener = transferListener;
  }

  @Override
  public long getBitrateEstimate() {
    return bandwidthMeter.getBitrateEstimate();
  }

  @Override
  public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    transferListener.onTransferInitializing(source, dataSpec, isNetwork);
  }

  @Override
  public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    transferListener.onTransferStart(source, dataSpec, isNetwork);
  }

  @Override
  public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
      int bytesTransferred) {
    transferListener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
  }

  @Override
  public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    transferListener.onTransferEnd(source, dataSpec, isNetwork);
  }
}
