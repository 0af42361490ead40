package com.facebook.react.shell;

import java.io.File;

/**
 * Stand-in for React Native's main package settings: the image cache folder.
 */
public class MainPackageConfig {
    private final File frescoConfig;

    private MainPackageConfig(File frescoConfig) {
        this.frescoConfig = frescoConfig;
    }

    public static class Builder {
        private File frescoConfig;

        public Builder setFrescoConfig(File cacheDir) {
            frescoConfig = cacheDir;
            return this;
        }

        public MainPackageConfig build() {
            return new MainPackageConfig(frescoConfig);
        }
    }
}
