/*
 * An Epoxy model that shows one contest as a list item. bind loads the contest image, fills in the
 * title and photo count, and gives the title view a transition name unique to that contest. The
 * Holder looks up its views once and sets one click listener. That listener reads whichever model
 * bound the holder last and passes the title view and contest to its callback.
 */
package pro.maximus.atlas.ui.contests.model

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView

import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_contest_item)
abstract class ContestModel : EpoxyModelWithHolder<ContestModel.Holder>() {

    @EpoxyAttribute
    var contest: Contest? = null

    /**
     * Leaving the callback out of the hash means a fresh lambda on each build is not seen as a
     * change and does not force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var contestSelected: ((TextView, Contest) -> Unit)? = null

    override fun bind(holder: Holder) {
        // The click listener set in bindView reads this field, so storing the current model here
        // routes clicks to its contest and callback.
        holder.model = this
        // With a null contest nothing is set, so the views keep whatever an earlier bind left in
        // them.
        contest?.let { contest ->
            ImageHelper.loadImage(holder.iv, contest.image)
//            Bind data
            holder.tvName.text = contest.title
            // For example, with photosCount 12 the text reads "12 photos".
            holder.tvPhotos.text = "${contest.photosCount} photos"
//            Transition name for the shared title view
            ViewCompat.setTransitionName(holder.tvName, "contest_name_${contest.id}")
        }
    }

    inner class Holder : EpoxyHolder() {
        // The model bound last: a recycled holder shows another contest than the model that made it
        var model = this@ContestModel
        lateinit var iv: SimpleDraweeView
        lateinit var tvName: TextView
        lateinit var tvPhotos: TextView

        override fun bindView(itemView: View) {
//            Find views
            iv = itemView.findViewById(R.id.iv_contest)
            tvName = itemView.findViewById(R.id.tv_contest_name)
            tvPhotos = itemView.findViewById(R.id.tv_contest_photos_count)
//            On item click listener
            itemView.setOnClickListener {
                // When the bound model has no contest, the click is dropped instead of invoking
                // the callback.
                model.contestSelected?.invoke(tvName, model.contest ?: return@setOnClickListener)
            }
        }
    }
}
