// Stand-in for the IMA SDK's (3.11-era) com.google.ads.interactivemedia.v3.api.ImaSdkFactory.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {

  private static ImaSdkFactory instance;

  private ImaSdkFactory() {}

  public static synchronized ImaSdkFactory getInstance() {
    if (instance == null) instance = new ImaSdkFactory();
    return instance;
  }

  public ImaSdkSettings createImaSdkSettings() {
    return new ImaSdkSettings();
  }
}
