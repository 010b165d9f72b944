// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (firebase-config 19.x; not served): only the
// members the app calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
