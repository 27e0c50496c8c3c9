package com.galmevia.gesture;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
