package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load error (see AdView): the app only receives it.
 */
public class LoadAdError {
}
