/*
 * Application class marked for Hilt, which generates the Hilt_App base it extends.
 */
package com.tortaro.barcelo.feature_main

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App: Hilt_App()
