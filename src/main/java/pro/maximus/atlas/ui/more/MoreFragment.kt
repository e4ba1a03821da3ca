/*
 * Hosts the More screen: a recycler view driven by MoreController and fed from MoreVM.data through
 * a MoreDataObserver tied to the view lifecycle. onViewCreated prepares the Custom Tabs intent
 * that openTicketsTabs uses, so that call needs the view to have been created first. Activity
 * results are passed on to FacebookAuth, and a toolbar button opens the light show screen.
 */
package pro.maximus.atlas.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.more.LoginClickListener
import app.more.MenuClickHandler
import app.more.MoreDataObserver
import app.more.MoreFragmentHolder
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_more.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.light_show.LightShowActivity
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.util.FacebookAuth
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class MoreFragment : DynamicToolbarFragment() {
    val vm: MoreVM by viewModel()

    /**
     * The lazy controller belongs to the fragment rather than its view, so it survives view
     * recreation and is reattached in onViewCreated.
     */
    val controller by lazy {
        // Every menu entry goes to its screen; login runs MoreVM.login.
        MoreController(
            MenuClickHandler(MoreFragmentHolder(this)),
            LoginClickListener(MoreFragmentHolder(this))
        )
    }
    private lateinit var customTabsIntent: CustomTabsIntent

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent is replaced by an empty Intent.
        FacebookAuth.setResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed recycler view drop the controller's adapter, which outlives
        // the view.
        rv_more_content?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is rebuilt on each view creation, and calling openTicketsTabs before it is set
        // throws on the lateinit access.
        customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.more_background_color))
            .setShowTitle(true)
            .setStartAnimations(
                requireContext(),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .build()
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)

        // The layout must declare a GridLayoutManager for the cast below, and the controller's
        // span lookup then applies the sponsor span overrides.
        rv_more_content.adapter = controller.adapter

        (rv_more_content.layoutManager as GridLayoutManager)
            .spanSizeLookup = controller.spanSizeLookup

        // Observing with viewLifecycleOwner stops updates once the view is destroyed and avoids
        // stacking observers after recreation.
        vm.data.observe(viewLifecycleOwner, MoreDataObserver(this))
    }

    fun openTicketsTabs() {
        // The ticket page has localized versions only for English and Russian.
        val language = if (Locale.getDefault().language == "en" || Locale.getDefault().language == "ru") {
            "/" + Locale.getDefault().language
        } else {
            ""
        }
        // For a Russian locale the path is /ru/webviewticket, while a German locale gets no
        // prefix. WebViewFallback is supplied for devices that cannot open a custom tab.
        CustomTabsHelper.openCustomTab(
            requireContext(),
            customTabsIntent,
            Uri.parse("https://festival.example$language/webviewticket"),
            WebViewFallback()
        )
    }

    //-----------------------------------------------------------------
    //---------------------------TOOLBAR-------------------------------
    //-----------------------------------------------------------------
    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.main_topbar_more)
        activity.setTopRightImage(R.drawable.more_top)
        activity.toolbarVisibility(true)
        // The null-safe lookup means that no listener is set if toolbar is null or lacks the
        // button.
        toolbar?.findViewById<MaterialButton>(R.id.btn_top_bar_light_show)
            ?.setOnClickListener {
                requireContext().startActivity<LightShowActivity>()
            }
    }
}
