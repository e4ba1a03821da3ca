package app.epoxy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder

class SingleModelAdapter : RecyclerView.Adapter<EpoxyViewHolder>() {
    /**
     * 要表示的视图模型
     */
    @JvmField
    var model: EpoxyModel<*>? = null

    override fun getItemCount() = 1

    /**
     * model must be set before the first holder is created; a null model throws at the !! below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpoxyViewHolder {
        val model = model
        val view = model!!.buildView(parent)
        val shouldSaveViewState = model.shouldSaveViewState()
        return EpoxyViewHolder(view, shouldSaveViewState)
    }

    /**
     * Binding is skipped, so replacing model later does not change an existing view.
     */
    override fun onBindViewHolder(holder: EpoxyViewHolder, position: Int) {
        // Does nothing
    }
}
