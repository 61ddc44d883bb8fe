package tasks

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs tasks on a fixed number of worker threads.
 */
class TaskDispatcher(threads: Int) : Executor by Executors.newFixedThreadPool(threads)
