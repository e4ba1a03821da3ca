// Part of the cropper stand-in (see CropImage): picks an image and crops it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's activity, no crop screen is shown: the picked image's centred square is cut
 * and saved without user input.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            try {
                result.putExtra(CropImage.EXTRA_RESULT_URI, crop(data.getData()));
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                result.putExtra(CropImage.EXTRA_ERROR, String.valueOf(e.getMessage()));
                setResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE + 1, result);
            }
        }
        finish();
    }

    private Uri crop(Uri source) throws Exception {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new Exception("Not an image: " + source);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int minSize = getIntent().getIntExtra(CropImage.EXTRA_MIN_SIZE, 0);
        if (side < minSize) throw new Exception("Image is smaller than " + minSize + " px");
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        int requested = getIntent().getIntExtra(CropImage.EXTRA_REQUESTED_SIZE, 0);
        if (requested > 0 && requested != side) square = Bitmap.createScaledBitmap(square, requested, requested, true);
        // This is one fixed file name, so each crop overwrites the last one, whereas the library
        // creates a new temporary file for each crop.
        File file = new File(getCacheDir(), "cropped.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
