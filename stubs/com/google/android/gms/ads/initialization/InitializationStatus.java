// Stand-in for Google Play services ads (not served here): the ads SDK's start state.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
