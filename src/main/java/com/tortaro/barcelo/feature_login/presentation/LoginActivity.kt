/*
 * Login host activity: onCreate installs the splash screen, fills the shared BuildConfigApp fields
 * with fixed values, sets the inflated ActivityLoginBinding as content, initializes Firebase and
 * stores itself in Util.context.
 */
package com.tortaro.barcelo.feature_login.presentation

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.FirebaseApp
import com.tortaro.barcelo.config.BuildConfigApp
import com.tortaro.barcelo.core.databinding.ActivityLoginBinding
import com.tortaro.barcelo.util.Util
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity to login to the app
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        initAppProperties()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        FirebaseApp.initializeApp(this)
        // Login reads its blank-field messages through Util.context, so this must be set before
        // that use case runs.
        Util.context = this
    }

    /**
     * Runs early in onCreate so that later code reading BuildConfigApp sees these values.
     */
    private fun initAppProperties() {
        BuildConfigApp.APPLICATION_ID = "com.tortaro.barcelo"
        BuildConfigApp.BUILD_TYPE = "release"
        BuildConfigApp.DEBUG = false
        BuildConfigApp.FLAVOR = "pro"
        BuildConfigApp.VERSION_CODE = 1718621434
        BuildConfigApp.VERSION_NAME = "v1.7.4"
    }
}
