package pro.maximus.atlas.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import java.io.IOException
import java.net.URL

/**
 * Image loading: views through Fresco, bitmaps for notifications and map markers directly.
 */
object ImageHelper {

    /**
     * Shows the image at url in view; an empty url clears it.
     */
    fun loadImage(view: SimpleDraweeView, url: String) {
        view.setImageURI(if (url.isBlank()) null else Uri.parse(url), null)
    }

    /**
     * Downloads and decodes the image at url, blocking the calling thread, so call it off the main
     * thread; throws when the image can't be had.
     */
    fun loadImage(url: String, context: Context): Bitmap =
        URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $url")
}
