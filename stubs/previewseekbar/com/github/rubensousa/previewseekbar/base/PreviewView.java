// Stand-in for previewseekbar 2.x's com.github.rubensousa.previewseekbar.base.PreviewView: a seek
// control whose scrubbing shows a preview.
package com.github.rubensousa.previewseekbar.base;

public interface PreviewView {

  interface OnPreviewChangeListener {
    void onStartPreview(PreviewView previewView);

    void onStopPreview(PreviewView previewView);

    void onPreview(PreviewView previewView, int progress, boolean fromUser);
  }

  int getProgress();

  int getMax();

  void addOnPreviewChangeListener(OnPreviewChangeListener listener);

  void removeOnPreviewChangeListener(OnPreviewChangeListener listener);
}
