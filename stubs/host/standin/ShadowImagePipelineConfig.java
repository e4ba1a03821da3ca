// Host part for Robolectric: Fresco keeps downloaded bytes in Java buffers (its BUFFER memory chunk
// type) instead of native memory, and resizes and rotates with its Java transcoder instead of the
// native one; both native parts need libraries that can't load on the test JVM.
package standin;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    private static final int BUFFER_MEMORY = 1;
    private static final int JAVA_TRANSCODER = 1;

    @Implementation
    protected int getMemoryChunkType() {
        return BUFFER_MEMORY;
    }

    @Implementation
    protected Integer getImageTranscoderType() {
        return JAVA_TRANSCODER;
    }
}
