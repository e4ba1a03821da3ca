/*
 * Shows one Info item passed in the fragment arguments: its image, its title, and its description
 * rendered as HTML in a transparent WebView. onViewCreated fills these views, or pops the back
 * stack when no item was passed. setUpToolbar sets up the screen-name top bar with a back button
 * that also pops the back stack. Links tapped in the page load in the same WebView, except mailto
 * links, which go to another app through an intent.
 */
package pro.maximus.atlas.ui.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.ref.WeakReference
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.util.ImageHelper

class SpecificInfoFragment: DynamicToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_specific_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background is made transparent so the fragment's layout shows behind the page. The
        // HTML styles the text white and the links yellow.
        requireView().findViewById<WebView>(R.id.info_wv).setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))

        // The caller must put a Parcelable Info under the key "info". Without it the screen closes
        // itself in the else branch.
        val info = arguments?.getParcelable<Info>("info")
        if (info != null){

            val ivSpecificInfo = requireView().findViewById<SimpleDraweeView>(R.id.iv_specific_info)
            ImageHelper.loadImage(ivSpecificInfo, info.image)

            requireView().findViewById<TextView>(R.id.tv_specific_info).text = info.title
            requireView().findViewById<WebView>(R.id.info_wv).settings.javaScriptEnabled = true
            requireView().findViewById<WebView>(R.id.info_wv).settings.setSupportZoom(true)

            // The WebViewClient outlives this call, so it holds the activity only weakly. Once the
            // activity is gone, get() returns null and a mailto tap is ignored.
            val activityRef = WeakReference(requireActivity())
            // The client is installed only on Lollipop and newer. On older versions no client is
            // set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // mailto links go to an e-mail app, everything else stays in the WebView
                requireView().findViewById<WebView>(R.id.info_wv).webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        if (request?.url.toString().startsWith("mailto:")) {
                            activityRef.get()?.apply {
                                val intent = Intent(Intent.ACTION_SENDTO, request?.url).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Without an e-mail app the tap does nothing.
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            view?.loadUrl(request?.url.toString())
                        }
                        // Returning true marks every load as handled here. That is why non-mailto
                        // URLs must be loaded explicitly with loadUrl.
                        return true
                    }
                }
            }
            // The description goes into the page as raw HTML. loadDataWithBaseURL takes it as it is,
            // so a '#' does not end the page as a data URL's fragment would. The style draws each
            // list bullet as a small dot placed 20px to the left, replacing the default marker.
            val dataHTML = "<html><head><style>a:link { color: #faea1f; } li { color:#faea1f; position:relative } li:before { content:\"\"; position:absolute; width: 6px; height: 6px; background: #faea1f; border-radius: 50%; top: 5px; left: -20px;}ul { list-style:none; padding-left: 20px; }</style><meta http-equiv=\"Content-Type\" " +
                "content=\"text/html; charset=utf-8\"> </head><body><p><font size=\"3\" color=\"white\" face=\"HelveticaNeue\">" + info.description +
                "</font></p></body></html>"
            // textZoom is a percentage. getDimension returns the resource value converted for this
            // screen's density, and the result is truncated to an Int.
            requireView().findViewById<WebView>(R.id.info_wv).settings?.textZoom = resources.getDimension(R.dimen.text_webview_zoom).toInt()
            // A null base URL and a null history URL mean the page has no origin for resolving
            // relative links.
            requireView().findViewById<WebView>(R.id.info_wv).loadDataWithBaseURL(null, dataHTML, "text/html; charset=utf-8", "UTF-8", null)
        }
        else fragmentManager?.popBackStack()
    }

    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.topbar_screen_name)
        activity.toolbarVisibility(true)
        activity.setTopRightImage(R.drawable.more_top)
        // toolbar can be null after setToolbar, and in that case the title and back button are
        // left unset.
        toolbar?.let{ toolbar ->
            toolbar.findViewById<TextView>(R.id.tv_title).text = toolbar.context.getString(R.string.information)
            toolbar.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
                fragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
