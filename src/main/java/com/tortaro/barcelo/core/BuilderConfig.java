/*
 * Holds one public constant, a base URL string ending in a slash.
 */
package com.tortaro.barcelo.core;

public class BuilderConfig {
    public static final String WS_BASE_URL_MERCHANDISE = "https://stores.example/mw/";
}
