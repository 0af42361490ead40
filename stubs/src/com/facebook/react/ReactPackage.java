package com.facebook.react;

/**
 * Stand-in for React Native's package of native modules (React Native is a JS engine and
 * renderer, not rebuilt here).
 */
public interface ReactPackage {
}
