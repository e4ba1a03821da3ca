// Host part for Robolectric's legacy graphics, whose BitmapFactory ignores Options.inBitmap: a
// bitmap decoded for a given one (Fresco's decoder hands one from its pool) is copied into it, as
// Android decodes into it, so the caller gets back the bitmap it gave.
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.InputStream;

@Implements(value = BitmapFactory.class, shadowPicker = ShadowReusingBitmapFactory.Picker.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        Bitmap target = opts == null ? null : opts.inBitmap;
        if (decoded == null || target == null || opts.inJustDecodeBounds) return decoded;
        int width = decoded.getWidth(), height = decoded.getHeight();
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        target.reconfigure(width, height, decoded.getConfig());
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }

    /** Native graphics keep Robolectric's own BitmapFactory, which decodes into inBitmap. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowReusingBitmapFactory.class, ShadowNativeBitmapFactory.class);
        }
    }
}
