/*
 * Shows one FAQ entry as a title with an HTML answer that expands and collapses on tap. The model
 * keeps the expanded flag. Bind applies that flag to the holder's views without animation, and the
 * click listener set in bind animates the change and then flips the flag. The holder owns the
 * views and one animator, which is cancelled before each new resize so two animations do not fight
 * over the answer's height.
 */
package pro.maximus.atlas.ui.faq.model

import android.animation.ValueAnimator
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_faq_section_item)
internal abstract class FaqSectionModel : EpoxyModelWithHolder<FaqSectionModel.Holder>() {

    @EpoxyAttribute
    var title: String? = null
    @EpoxyAttribute
    var answer: String? = null

    /**
     * Not an Epoxy attribute, so it is state held by this model instance, and bind reads it to
     * restore the open or closed look.
     */
    private var expanded = false

    override fun bind(holder: Holder) {
        holder.tvTitle.setText(title)

        // FROM_HTML_MODE_LEGACY needs API 24, so older versions use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            holder.tvAnswer.text = Html.fromHtml(answer, Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.tvAnswer.text = Html.fromHtml(answer)
        }
        // LinkMovementMethod makes links in the parsed answer respond to taps.
        holder.tvAnswer.movementMethod = LinkMovementMethod.getInstance()

        if(!expanded) {
            holder.collapseAnswer(false)
        } else {
            holder.expandAnswer(false)
        }

        // A new listener is set on each bind so that it refers to the current holder and model.
        holder.container.setOnClickListener(AnswerToggleListener(holder, this))
    }

    internal class AnswerToggleListener(
        private val holder: Holder, private val model: FaqSectionModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if(!model.expanded) {
                holder.expandAnswer(true)
            } else {
                holder.collapseAnswer(true)
            }
            // The flag is flipped only after the animation starts, so the branch above acts on the
            // state from before the tap.
            model.expanded = !model.expanded
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var container: View
        lateinit var tvTitle: TextView
        lateinit var tvAnswer: TextView
        lateinit var ivStatus: ImageView
        var animator: ValueAnimator? = null

        override fun bindView(itemView: View) {
            container = itemView
            tvTitle = itemView.findViewById(R.id.tv_faq_title)
            tvAnswer = itemView.findViewById(R.id.tv_faq_answer)
            ivStatus = itemView.findViewById(R.id.iv_faq_section_status)
        }

        fun collapseAnswer(withAnimation: Boolean) {
            // A running animation would go on resizing this view after a rebind to another item.
            animator?.cancel()
            ivStatus.isSelected = false
            if(!withAnimation) {
                // A height of 0 hides the answer but leaves it in the layout.
                tvAnswer.layoutParams.height = 0
                tvAnswer.requestLayout()
            } else {
                // The animation starts from the height shown now, so a collapse begun during an
                // expansion goes on from where the cancelled animation stopped.
                val collapseAnimator = ValueAnimator.ofInt(tvAnswer.height, 0).also { animator = it }
                collapseAnimator.addUpdateListener { animator ->
                    tvAnswer.layoutParams.height = animator.animatedValue as Int
                    tvAnswer.requestLayout()
                }
                collapseAnimator.start()
            }

        }

        fun expandAnswer(withAnimation: Boolean) {
            animator?.cancel()
            ivStatus.isSelected = true
            if(!withAnimation) {
                tvAnswer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvAnswer.requestLayout()
            } else {
                // Measures at the current width with no height limit to get the full text height.
                // If that height is 240 px, for example, the animator steps from 0 to 240 and sets
                // each value as the layout height.
                tvAnswer.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        tvAnswer.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val expandAnimator = ValueAnimator.ofInt(0, tvAnswer.measuredHeight).also { animator = it }
                expandAnimator.addUpdateListener { animator ->
                    tvAnswer.layoutParams.height = animator.animatedValue as Int
                    tvAnswer.requestLayout()
                }
                expandAnimator.start()
            }
        }

    }
}
