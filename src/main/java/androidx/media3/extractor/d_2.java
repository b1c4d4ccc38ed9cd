package androidx.media3.extractor;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import functions.Condition;

/**
 * One predicate serves several callers. The selector picks the static test and the type the
 * argument is cast to, so a mismatched argument throws ClassCastException.
 */
public final class d_2 implements Condition {
    public final int s;

    public d_2(int type) {
        this.s = type;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.s) {
            case 0:
                return GaplessInfoHolder.a((CommentFrame) obj);
            case 1:
                return GaplessInfoHolder.b((InternalFrame) obj);
            case 2:
                return Mp3Extractor.a((TextInformationFrame) obj);
            case 3:
                return Mp4Extractor.f((MdtaMetadataEntry) obj);
            case 4:
                return Mp4Extractor.b((MdtaMetadataEntry) obj);
            // Selector 5 and any value outside 0 to 4 land here, so an unknown selector is never
            // rejected.
            default:
                return Mp4Extractor.e((MdtaMetadataEntry) obj);
        }
    }
}
