/*
 * Guava Function whose kind, fixed at construction, picks the mapping: a CuesWithTiming to its
 * start time, or a Cue to its serializable bundle.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;

import com.google.common.base.Function;

public final class CueFunction implements Function {
    public final int kind;

    public CueFunction(int type) {
        this.kind = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Only selector 0 maps timed cues. Every other value treats the argument as a Cue and
        // turns it into a bundle.
        switch (this.kind) {
            case 0:
                // C.TIME_UNSET becomes 0L, so an unset start reads as zero; an argument of the
                // wrong type throws ClassCastException.
                return ((CuesWithTiming) obj).startTimeUs == C.TIME_UNSET ? 0L : ((CuesWithTiming) obj).startTimeUs;
            default:
                return ((Cue) obj).toSerializableBundle();
        }
    }
}
