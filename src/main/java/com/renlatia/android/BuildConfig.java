package com.renlatia.android;

public final class BuildConfig {public static final boolean DEBUG = Boolean.parseBoolean("false");}
