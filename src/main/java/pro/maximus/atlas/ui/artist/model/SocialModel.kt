/*
 * Renders an artist's social links as a row of buttons in an Epoxy list, showing only the buttons
 * whose link is set. Epoxy fills the five link attributes and calls bind with a Holder whose
 * bindView has already looked up the buttons. Each visible button's click hands its link to
 * openLink, which asks the system to open it.
 */
package pro.maximus.atlas.ui.artist.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_artist_social_item)
abstract class SocialModel : EpoxyModelWithHolder<SocialModel.Holder>() {

    /**
     * Each link is optional: a null, empty or whitespace-only value leaves the matching button
     * hidden.
     */
    @EpoxyAttribute
    var webLink: String? = null

    @EpoxyAttribute
    var fbLink: String? = null

    @EpoxyAttribute
    var youtubeLink: String? = null

    @EpoxyAttribute
    var instLink: String? = null

    @EpoxyAttribute
    var twitterLink: String? = null

    /**
     * Starts whatever activity handles viewing this URI, so an https link would usually open in a
     * browser or a matching app. The link is parsed exactly as given, with no scheme added.
     */
    private fun openLink(link: String, context: Context) {
        val i = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        }
        context.startActivity(i)
    }

    override fun bind(holder: Holder) {
        with(holder) {
            // All buttons are hidden first because a recycled view keeps the visibility from its
            // previous bind. Without this, a button could stay visible for a link this model does
            // not have.
            webBtn.visibility = View.GONE
            fbBtn.visibility = View.GONE
            youtubeBtn.visibility = View.GONE
            instBtn.visibility = View.GONE
            twitterBtn.visibility = View.GONE
            // takeIf turns a blank link into null, so a value such as "  " skips this block just
            // as null does.
            webLink?.takeIf { it.isNotBlank() }?.let { link ->
                webBtn.visibility = View.VISIBLE
                webBtn.setOnClickListener {
                    openLink(link, fbBtn.context)
                }
            }
            fbLink?.takeIf { it.isNotBlank() }?.let { link ->
                fbBtn.visibility = View.VISIBLE
                fbBtn.setOnClickListener {
                    openLink(link, youtubeBtn.context)
                }
            }
            youtubeLink?.takeIf { it.isNotBlank() }?.let { link ->
                youtubeBtn.visibility = View.VISIBLE
                youtubeBtn.setOnClickListener {
                    openLink(link, youtubeBtn.context)
                }
            }
            instLink?.takeIf { it.isNotBlank() }?.let { link ->
                instBtn.visibility = View.VISIBLE
                instBtn.setOnClickListener {
                    openLink(link, youtubeBtn.context)
                }
            }
            twitterLink?.takeIf { it.isNotBlank() }?.let { link ->
                twitterBtn.visibility = View.VISIBLE
                twitterBtn.setOnClickListener {
                    openLink(link, youtubeBtn.context)
                }
            }
        }
    }

    /**
     * Buttons are held as plain View because only their visibility, click listener and context are
     * used.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var webBtn: View
        lateinit var fbBtn: View
        lateinit var youtubeBtn: View
        lateinit var instBtn: View
        lateinit var twitterBtn: View
        override fun bindView(itemView: View) {
            webBtn = itemView.findViewById<MaterialButton>(R.id.btn_artist_web)
            fbBtn = itemView.findViewById<MaterialButton>(R.id.btn_artist_fb)
            youtubeBtn = itemView.findViewById<MaterialButton>(R.id.btn_artist_youtube)
            instBtn = itemView.findViewById<MaterialButton>(R.id.btn_artist_inst)
            twitterBtn = itemView.findViewById<MaterialButton>(R.id.btn_artist_twitter)
        }
    }
}
