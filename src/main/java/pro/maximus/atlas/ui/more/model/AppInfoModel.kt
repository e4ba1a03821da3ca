/*
 * Epoxy model for a full-width app info card that shows a fixed version string and a privacy
 * notice with a colored link phrase. Its holder wires two click handlers that open web pages
 * through ACTION_VIEW intents. All binding happens once, in the holder's bindView, and a shared
 * listener instance picks its page by an integer kind.
 */
package pro.maximus.atlas.ui.more.model

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.layout_app_info)
abstract class AppInfoModel : EpoxyModelWithHolder<AppInfoModel.Holder>() {
	/**
	 * Returning the whole span count makes this item fill an entire row in a grid.
	 */
	override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
		return totalSpanCount
	}

	class Holder : EpoxyHolder() {
		/**
		 * Everything is set here from fixed text and resources, so the model carries no per-item
		 * data.
		 */
		override fun bindView(itemView: View) {
			itemView.findViewById<TextView>(R.id.tv_version).text =
				"App version 1.3"
			itemView.findViewById<TextView>(R.id.tv_maximus)
				.setOnClickListener(LinkClickListener.siteClickListener)

			val textPrivacy = itemView.findViewById<TextView>(R.id.tv_privacy)

			// The span offsets 62 and 76 count the "\n" as one character and cover exactly
			// "Privacy Policy", so any edit to this text must recompute them.
			val privacyText =
				SpannableString("By using this app, you are indicating \nthat you have read the Privacy Policy")
			val color = ContextCompat.getColor(
				itemView.findViewById<TextView>(R.id.tv_maximus).context,
				R.color.scheme_background_color
			)
			// Colors the "Privacy Policy" part of the text
			privacyText.setSpan(ForegroundColorSpan(color), 62, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			textPrivacy.text = privacyText


			// The listener covers the whole privacy TextView, not only the colored words.
			itemView.findViewById<TextView>(R.id.tv_privacy)
				.setOnClickListener(LinkClickListener.rulesClickListener)
		}

		/**
		 * Kind 0 opens the site page and 1 the rules page; any other value does nothing, as the
		 * when has no else branch.
		 */
		private class LinkClickListener(private val kind: Int) : View.OnClickListener {
			override fun onClick(view: View) {
				when (kind) {
					0 -> view.context.startActivity(
						Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://www.studio.example/")
						)
					)
					1 -> view.context.startActivity(
						Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://festival.example/info/rules")
						)
					)
				}
			}

			/**
			 * These instances keep no per-view state, so every bound holder can share them.
			 */
			companion object {
				val siteClickListener = LinkClickListener(0)
				val rulesClickListener = LinkClickListener(1)
			}

		}
	}
}
