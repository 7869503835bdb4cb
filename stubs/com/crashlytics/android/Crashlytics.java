package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves. Fabric.with
 * receives it and logs it; it reports nothing.
 */
public final class Crashlytics {
}
