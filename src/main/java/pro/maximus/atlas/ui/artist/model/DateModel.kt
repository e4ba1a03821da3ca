/*
 * Epoxy model that shows one Timetable entry in a single TextView as date, time and scene joined
 * by slashes, with each slash drawn as the ic_slash vector icon. The Holder caches the TextView,
 * and bind builds the spannable text from the date attribute.
 */
package pro.maximus.atlas.ui.artist.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Timetable

@EpoxyModelClass(layout = R.layout.rv_artist_date_item)
abstract class DateModel : EpoxyModelWithHolder<DateModel.Holder>() {
    @EpoxyAttribute
    var date: Timetable? = null

    override fun bind(holder: Holder) {
        // When date is null, nothing is set, so a recycled view keeps whatever text it showed
        // before.
        date?.let { timetable ->
            val text = SpannableString("${timetable.date}   /   ${timetable.time}   /   ${timetable.scene}")

            // forEach gives no position, so i counts characters. Each '/' gets an ImageSpan over
            // exactly that one character, including any slash that appears inside the date, time
            // or scene values themselves.
            var i = 0
            text.forEach {
                if (it == '/') {
                    // A separate drawable is created for each slash, and its bounds are set to the
                    // intrinsic size because ImageSpan draws nothing without bounds.
                    val vectorDrawable = VectorDrawableCompat.create(
                            holder.textView.resources,
                            R.drawable.ic_slash,
                            null
                    )?.let { vector ->
                        vector.current.setBounds(0, 0, vector.getIntrinsicWidth(), vector.getIntrinsicHeight())
                        vector.current
                    }
                    text.setSpan(ImageSpan(vectorDrawable!!), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                i++
            }

            holder.textView.text = text
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var textView: TextView

        override fun bindView(itemView: View) {
            textView = itemView as TextView
        }
    }
}
