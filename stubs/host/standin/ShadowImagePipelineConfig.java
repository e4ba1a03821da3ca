// Host part for Robolectric: Fresco keeps downloaded bytes in Java buffers (its BUFFER memory chunk
// type) instead of native memory, which needs a native library.
package standin;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    private static final int BUFFER_MEMORY = 1;

    @Implementation
    protected int getMemoryChunkType() {
        return BUFFER_MEMORY;
    }
}
