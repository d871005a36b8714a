package com.cytelin.electricshock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
