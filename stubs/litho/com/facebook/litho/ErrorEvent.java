// Stand-in for Litho's ErrorEvent (com.facebook.litho:litho-core): sent to a component whose
// lifecycle method threw.
package com.facebook.litho;

public class ErrorEvent {
  public Exception exception;

  ErrorEvent(Exception exception) {
    this.exception = exception;
  }
}
