/*
 * A fragment that shows the FAQ list in a RecyclerView with vertical overscroll. The view uses the
 * adapter of a FaqController that the fragment keeps, and the FaqVM's faq LiveData is observed
 * through FaqResourceObserver, tied to the view lifecycle. setUpToolbar shows a titled toolbar
 * whose back button pops the back stack.
 */
package pro.maximus.atlas.ui.faq

import android.os.Bundle
import app.ui.faq.listeners.FaqResourceObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView


import kotlinx.android.synthetic.main.fragment_faq.*

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.koin.androidx.viewmodel.ext.android.getViewModel

import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class FAQFragment : DynamicToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_faq, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
        // The controller lives as long as the fragment, so clearing the adapter stops it from
        // keeping the destroyed RecyclerView attached.
        rv_faq_content.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OverScrollDecoratorHelper.setUpOverScroll(rv_faq_content, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
        // The same lazily created adapter is reattached each time the view is recreated.
        rv_faq_content.adapter = controller.adapter
        // Observe faqs data
        vm.faq.observe(viewLifecycleOwner, FaqResourceObserver(this))
    }

    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.topbar_screen_name)
        activity.toolbarVisibility(true)
        activity.setTopRightImage(R.drawable.more_top)
        // If setToolbar leaves toolbar null, the title and back button are skipped.
        toolbar?.apply {
            findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.faq)
            // fragmentManager is null once the fragment is detached, and then the click does
            // nothing.
            findViewById<ImageView>(R.id.btn_back).setOnClickListener { fragmentManager?.popBackStack() }
        }

    }

    val controller by lazy { FaqController() }

    /**
     * Koin resolves the view model, with its repository, on first access.
     */
    private val vm: FaqVM by lazy { getViewModel<FaqVM>() }
}
