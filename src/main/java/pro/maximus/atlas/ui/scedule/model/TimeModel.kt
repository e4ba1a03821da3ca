/*
 * Epoxy model for a time header row: the row's root view is a TextView, and bind writes the time
 * string into it.
 */
package pro.maximus.atlas.ui.scedule.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_schedule_time)
abstract class TimeModel : EpoxyModelWithHolder<TimeModel.Holder>() {
    @EpoxyAttribute
    lateinit var time: String

    class Holder : EpoxyHolder() {

        lateinit var tv: TextView

        override fun bindView(itemView: View) {
            // The cast requires the row layout's root view to be a TextView.
            tv = itemView as TextView
        }
    }

    override fun bind(holder: Holder) {
        holder.tv.text = time
    }
}
