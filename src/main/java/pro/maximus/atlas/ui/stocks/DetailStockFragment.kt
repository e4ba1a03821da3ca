/*
 * Shows one stock passed in the fragment arguments under the key "stock": its image, its title and
 * an HTML description with tappable links, plus a back button that pops the navigation back stack.
 * onViewCreated fills the views. setUpToolbar, overriding DynamicToolbarFragment, installs the
 * stocks top bar, whose light-show button opens LightShowActivity. The description is parsed from
 * HTML, and its layout is precomputed before the text view shows it.
 */
package pro.maximus.atlas.ui.stocks

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.findNavController
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.startActivity
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.ui.light_show.LightShowActivity
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.util.ImageHelper

class DetailStockFragment : DynamicToolbarFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail_stock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no parcelable stored under "stock", the views keep their layout
        // contents; the back button below is wired either way.
        arguments?.let {
            val stock = it.getParcelable<Stock>("stock")

            if (stock != null) {
                val stockImage = requireView().findViewById<SimpleDraweeView>(R.id.iv_stock)
                ImageHelper.loadImage(stockImage, stock.image)

                val stockTitle = requireView().findViewById<TextView>(R.id.tv_title)

                stockTitle.text = stock.title

                val stockDescription = requireView().findViewById<AppCompatTextView>(R.id.tv_content)

                // LinkMovementMethod makes the links from the parsed HTML respond to taps; without
                // it the link spans are drawn but do not react.
                stockDescription.movementMethod = LinkMovementMethod.getInstance()

                // The Spanned text is measured ahead of time with tv_content's own text metrics
                // params, so the precomputed layout matches that view; passing a null executor
                // leaves the choice of executor to PrecomputedTextCompat.
                val textFuture = PrecomputedTextCompat.getTextFuture(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(stock.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(stock.description)
                    },
                    TextViewCompat.getTextMetricsParams(
                        requireView().findViewById<AppCompatTextView>(R.id.tv_content)
                    ),
                    null
                )

                // The view waits on the future when it is next measured and then shows the
                // precomputed description.
                requireView().findViewById<AppCompatTextView>(R.id.tv_content).setTextFuture(textFuture)
            }
        }

        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.main_topbar_stocks)

        activity.setTopRightImage(R.drawable.bird_stocks)

        toolbar?.apply {
            findViewById<MaterialButton>(R.id.btn_top_bar_light_show)?.setOnClickListener {
                requireContext().startActivity<LightShowActivity>()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
