/*
 * Epoxy model for the loading layout that fills a whole grid row, with a holder that shrinks the
 * layout's Lottie animation when the view is bound.
 */
package pro.maximus.atlas.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.lottie.LottieAnimationView
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.layout_loading)
abstract class LoadingModel : EpoxyModelWithHolder<LoadingModel.Holder>() {

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    class Holder : EpoxyHolder() {

        /**
         * Expects the root to be a ViewGroup whose first child is a LottieAnimationView; if it
         * isn't, or there are no children, the exception is swallowed and the scale stays as the
         * layout sets it.
         */
        override fun bindView(itemView: View) {
            try {
                ((itemView as ViewGroup).children.first() as LottieAnimationView).setScale(0.15f)
            } catch (e: Exception) {
            }
        }
    }

}
