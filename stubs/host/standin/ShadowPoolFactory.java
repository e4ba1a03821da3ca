// Host part for Robolectric: Fresco keeps downloaded bytes in Java buffers (its BUFFER memory chunk
// type) instead of native memory, which needs a native library.
package standin;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.memory.PoolFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PoolFactory.class)
public class ShadowPoolFactory {
    private static final int BUFFER_MEMORY = 1;

    @RealObject
    private PoolFactory realPoolFactory;

    @Implementation
    protected PooledByteBufferFactory getPooledByteBufferFactory() {
        return realPoolFactory.getPooledByteBufferFactory(BUFFER_MEMORY);
    }
}
