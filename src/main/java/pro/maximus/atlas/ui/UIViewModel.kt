/*
 * Base ViewModel with empty save and restore hooks for subclasses, and a Job that onCleared
 * cancels, ending any coroutines started as its children.
 */
package pro.maximus.atlas.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

open class UIViewModel : ViewModel() {

    val job: CompletableJob = Job()

    open fun onSaveInstanceState(bundle: Bundle) {

    }

    open fun onRestoreInstanceState(bundle: Bundle) {

    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
