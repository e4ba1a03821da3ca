// Host part for Robolectric's legacy graphics, whose Paint can't compare text measurement
// natively: text that AppCompat measured ahead (PrecomputedText) is measured again by the
// TextView instead of being refused.
package standin;

import android.graphics.text.LineBreakConfig;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PrecomputedText.Params.class, minSdk = 34)
public class ShadowPrecomputedTextParams {
    private static final int NEED_RECOMPUTE = 1;

    @Implementation
    protected int checkResultUsable(TextPaint paint, TextDirectionHeuristic textDir, int strategy, int frequency, LineBreakConfig lbConfig) {
        return NEED_RECOMPUTE;
    }
}
