// Stand-in for the edmodo Android-Image-Cropper (not served here): CropImageActivity lets the user
// pick an image, crops its centre square, scales it to the requested size and returns the file.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_REQUESTED_SIZE = "requested_size";
    static final String EXTRA_MIN_SIZE = "min_size";
    static final String EXTRA_RESULT_URI = "result_uri";
    static final String EXTRA_ERROR = "error";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        String error = data.getStringExtra(EXTRA_ERROR);
        // Only the message text survives, rebuilt as a plain Exception, whereas the library hands
        // back the exception it caught.
        return new ActivityResult(uri, error == null ? null : new Exception(error));
    }

    public static final class ActivityBuilder {
        private int requestedSize;
        private int minSize;

        /** Only square crops are made, so the aspect ratio is always fixed. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int width, int height) {
            // Width and height fold into the smaller one, so a 300 by 200 minimum becomes 200,
            // whereas the library keeps them apart.
            minSize = Math.min(width, height);
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedSize = Math.min(width, height);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_REQUESTED_SIZE, requestedSize)
                    .putExtra(EXTRA_MIN_SIZE, minSize);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
