/*
 * Builds the header row of a contest list: it shows the contest title, styles one button by
 * whether a photo is set, and turns tab choices into a photo mode. The holder looks up its views
 * once in bindView, where it also attaches the tab listener, and bind then fills those views from
 * the model's attributes. A button click sends the current photo, null or not, to listener, and a
 * tab selection sends NEW or POPULAR to onPhotoMode.
 */
package pro.maximus.atlas.ui.contest.model

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo

@EpoxyModelClass(layout = R.layout.rv_contest_header_item)
abstract class ContestHeaderModel : EpoxyModelWithHolder<ContestHeaderModel.Holder>() {

    @EpoxyAttribute
    var contest: Contest? = null

    @EpoxyAttribute
    var photo: Photo? = null

    /**
     * DoNotHash leaves the listener out of the model's equality, so passing a new lambda alone
     * does not count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ((Photo?) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onPhotoMode: ((PhotoMode) -> Unit)? = null

    override fun bind(holder: Holder) {
        holder.tvName.text = contest?.title
        // The name is keyed by contest id, e.g. id 7 gives "contest_name_7"; a null contest gives
        // "contest_name_null".
        ViewCompat.setTransitionName(holder.tvName, "contest_name_${contest?.id}")
        // With a photo set, the button is green with white "show my photo" text; without one, it
        // is yellow with twilight "add new photo" text.
        if (photo != null) {
            holder.addPhotoBtn.backgroundTintList = ContextCompat.getColorStateList(holder.addPhotoBtn.context, R.color.light_olive_green)
            holder.addPhotoBtn.setTextColor(ContextCompat.getColor(holder.addPhotoBtn.context, android.R.color.white))
            holder.addPhotoBtn.text = holder.addPhotoBtn.context.getString(R.string.show_my_photo)
        } else {
            holder.addPhotoBtn.backgroundTintList = ContextCompat.getColorStateList(holder.addPhotoBtn.context, R.color.sun_yellow)
            holder.addPhotoBtn.setTextColor(ContextCompat.getColor(holder.addPhotoBtn.context, R.color.twilight))
            holder.addPhotoBtn.text = holder.addPhotoBtn.context.getString(R.string.add_new_photo)
        }
        // A null photo means the user has not added one yet
        holder.addPhotoBtn.setOnClickListener {
            listener?.invoke(photo)
        }
    }

    /**
     * Always takes 3 spans whatever the total, so in a 3-span grid the header fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 3

    inner class Holder : EpoxyHolder() {
        lateinit var tvName: TextView
        lateinit var addPhotoBtn: MaterialButton

        override fun bindView(itemView: View) {
            tvName = itemView.findViewById(R.id.tv_contest_name)
            addPhotoBtn = itemView.findViewById(R.id.btn_contest_add_photo)

            // This listener is added once per holder here, not in bind, and it reads onPhotoMode
            // only when a tab is selected.
            val tabLayout = itemView.findViewById<TabLayout>(R.id.tl_contest)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab position 0 maps to NEW, and any other position, including a null tab,
                    // maps to POPULAR.
                    if (tab != null && tab.position == 0) {
                        onPhotoMode?.invoke(PhotoMode.NEW)
                    } else {
                        onPhotoMode?.invoke(PhotoMode.POPULAR)
                    }
                }

                // Unselecting or reselecting a tab does nothing, so tapping the current tab again
                // does not call onPhotoMode.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

        }
    }

    enum class PhotoMode {
        NEW, POPULAR
    }

}
