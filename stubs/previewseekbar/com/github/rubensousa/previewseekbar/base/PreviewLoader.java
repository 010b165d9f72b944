// Stand-in for previewseekbar 2.x's com.github.rubensousa.previewseekbar.base.PreviewLoader.
package com.github.rubensousa.previewseekbar.base;

public interface PreviewLoader {

  void loadPreview(long currentPosition, long max);
}
