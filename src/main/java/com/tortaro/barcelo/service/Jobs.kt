package com.tortaro.barcelo.service

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Global Jobs factory to return a CoroutineScope object
 */
internal class Jobs {
    companion object JobFactory {
        /**
         * Every scope from get() shares this parent job and runs on Dispatchers.Default. A failing
         * child cancels the parent, and with it all scopes, including ones created later.
         */
        private val job: CompletableJob = Job()

        private val coroutineContext: CoroutineContext
            get() = job + Dispatchers.Default

        fun get(): CoroutineScope {
            return CoroutineScope(coroutineContext)
        }
    }
}
