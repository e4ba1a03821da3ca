/*
 * Click handler for the social row. The index fixed at construction picks which link to open in an
 * ACTION_VIEW intent. Index 0 opens a constant site address. Indexes 1 to 4 read socFb, socYt,
 * socIg and socTg from model.socialLinks at click time, so they reflect the links the model holds
 * at that moment. The holder supplies only a view whose Context starts the activity.
 */
package pro.maximus.atlas.ui.more.model

import android.content.Intent
import android.net.Uri
import android.view.View

class SocialClickListener(
        private val index: Int,
        private val model: SocialModel,
        private val holder: SocialModel.Holder
) : View.OnClickListener {
    /**
     * An index other than 0 to 4 matches no branch, and the click does nothing.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                holder.webBtn.run {
                    context.startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                // The address is fixed and does not depend on socialLinks, so this
                                // button works even when the links are null.
                                data = Uri.parse("https://festival.example/")
                            }
                    )
                }
            }

            1 -> {
                // Both socialLinks and the chosen field must be non-null. For example, socialLinks
                // with socFb set to null makes a tap on index 1 do nothing.
                model.socialLinks?.let {
                    it.socFb?.let { fb ->
                        holder.tgBtn.run {
                            context.startActivity(
                                    Intent(Intent.ACTION_VIEW).apply {
                                        // Uri.parse does not validate the string, so a malformed
                                        // link still produces an intent.
                                        data = Uri.parse(fb)
                                    }
                            )
                        }
                    }
                }
            }

            2 -> {
                model.socialLinks?.let {
                    it.socYt?.let { yt ->
                        holder.tgBtn.run {
                            context.startActivity(
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(yt)
                                    }
                            )
                        }
                    }
                }
            }

            3 -> {
                model.socialLinks?.let {
                    it.socIg?.let { ig ->
                        holder.tgBtn.run {
                            context.startActivity(
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(ig)
                                    }
                            )
                        }
                    }
                }
            }

            4 -> {
                model.socialLinks?.let {
                    it.socTg?.let { tg ->
                        holder.tgBtn.run {
                            context.startActivity(
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(tg)
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
