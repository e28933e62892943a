package com.pelverel.newgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
