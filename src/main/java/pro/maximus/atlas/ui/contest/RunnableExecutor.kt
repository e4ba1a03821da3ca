/*
 * Provides the four executors that ContestVM passes to its paged photo lists for fetching and
 * notifying.
 */
package pro.maximus.atlas.ui.contest

import java.util.concurrent.Executor

// Runs each task directly on the calling thread.
internal class RunnableExecutor : Executor {


    override fun execute(runnable: Runnable) {
        runnable.run()
    }

    /**
     * The four instances share no state, and each one runs its tasks inline.
     */
    companion object {
        val fetchPhotosExecutor = RunnableExecutor()
        val notifyNewExecutor = RunnableExecutor()
        val fetchPopularExecutor = RunnableExecutor()
        val notifyPopularExecutor = RunnableExecutor()
    }
}
