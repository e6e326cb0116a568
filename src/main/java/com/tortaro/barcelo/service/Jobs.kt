package com.tortaro.barcelo.service

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Global Jobs factory to return a CoroutineScope object
 */
internal class Jobs {
    companion object JobFactory {
        /**
         * Every scope from get() has its own parent job and runs on Dispatchers.Default, so a
         * failing child cancels only its own scope.
         */
        private val coroutineContext: CoroutineContext
            get() = Job() + Dispatchers.Default

        fun get(): CoroutineScope {
            return CoroutineScope(coroutineContext)
        }
    }
}
