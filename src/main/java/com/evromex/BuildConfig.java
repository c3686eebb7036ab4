package com.evromex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
