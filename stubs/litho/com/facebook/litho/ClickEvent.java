// Stand-in for Litho's ClickEvent (com.facebook.litho:litho-core): sent when a mounted view is clicked.
package com.facebook.litho;

import android.view.View;

public class ClickEvent {
  public View view;

  ClickEvent(View view) {
    this.view = view;
  }
}
