package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;

import functions.Mapper;

public final class a_2 implements Mapper {
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Only selector 0 maps timed cues. Every other value treats the argument as a Cue and
        // turns it into a bundle.
        switch (this.a) {
            case 0:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
            default:
                return ((Cue) obj).toSerializableBundle();
        }
    }
}
