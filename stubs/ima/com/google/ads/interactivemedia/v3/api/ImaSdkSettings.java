// Stand-in for the IMA SDK's (3.11-era) com.google.ads.interactivemedia.v3.api.ImaSdkSettings.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

  private boolean debugMode;
  private String language = "en";

  public boolean isDebugMode() {
    return debugMode;
  }

  public void setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
