// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config 19.x; not served): only the
// members the app calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /**
     * The value as a long; 0 when the key has no value. Throws IllegalArgumentException when the
     * value is not a number.
     */
    long asLong() throws IllegalArgumentException;
}
