package pro.maximus.atlas.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Image loading through Fresco's pipeline.
 */
object ImageHelper {

    /**
     * Shows the image at url in view; an empty url clears it.
     */
    fun loadImage(view: SimpleDraweeView, url: String) {
        view.setImageURI(if (url.isBlank()) null else Uri.parse(url), null)
    }

    /**
     * Fetches and decodes the image at url, blocking the calling thread, so call it off the main
     * thread. Returns a copy that stays valid after the pipeline releases its own; throws when the
     * image can't be had.
     */
    fun loadImage(url: String, context: Context): Bitmap {
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), context)
        try {
            val reference = DataSources.waitForFinalResult(dataSource)
                ?: throw IllegalStateException("No image at $url")
            try {
                val bitmap = (reference.get() as? CloseableBitmap)?.underlyingBitmap
                    ?: throw IllegalStateException("Not a bitmap at $url")
                return bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            } finally {
                CloseableReference.closeSafely(reference)
            }
        } finally {
            dataSource.close()
        }
    }
}
