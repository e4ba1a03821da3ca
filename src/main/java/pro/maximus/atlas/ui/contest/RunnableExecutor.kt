package pro.maximus.atlas.ui.contest

import java.util.concurrent.Executor

// Runs each task directly on the calling thread.
internal class RunnableExecutor(private val index: Int) : Executor {


    /**
     * Nothing is queued: PagedList loads and notifications block whichever thread triggers them.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }

    companion object {
        val fetchPhotosExecutor = RunnableExecutor(0)
        val notifyNewExecutor = RunnableExecutor(1)
        val fetchPopularExecutor = RunnableExecutor(2)
        val notifyPopularExecutor = RunnableExecutor(3)
    }
}
