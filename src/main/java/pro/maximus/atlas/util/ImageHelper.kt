package pro.maximus.atlas.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
     * Downloads and decodes the image at url on the IO dispatcher; throws when the image can't be
     * had.
     */
    suspend fun loadImage(url: String, context: Context): Bitmap = withContext(Dispatchers.IO) {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $url")
    }
}
