package com.zenvidex.app.utils

import java.util.concurrent.Executors

/**
 * Runs database work off the main thread on one worker, so tasks run one after another in the
 * order they were queued.
 */
class TaskExecutors private constructor() {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Unit) {
        executor.execute { task() }
    }

    companion object {
        private val instance = TaskExecutors()

        fun getInstance(): TaskExecutors? = instance
    }
}
