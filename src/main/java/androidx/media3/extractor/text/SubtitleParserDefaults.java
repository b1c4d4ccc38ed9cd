/*
 * Static defaults for SubtitleParser: reset does nothing, parse feeds the whole array to the full
 * parse method, and parseToLegacySubtitle gathers every result into an immutable list wrapped as a
 * CuesWithTimingSubtitle.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import app.ui.ActionDispatcher;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

public abstract class SubtitleParserDefaults {
  public static void reset(SubtitleParser subtitleParser) {
  }

  /**
   * Each parsed result goes through the dispatcher into the builder. The list is built only after
   * parse returns, so the parse must call back synchronously.
   */
  public static Subtitle parseToLegacySubtitle(SubtitleParser subtitleParser, byte[] data, int offset, int length) {
      Builder output = ImmutableList.builder();
      // allCues() asks for every cue, so none is dropped by start time before it reaches the
      // builder.
      subtitleParser.parse(data, offset, length, SubtitleParser.OutputOptions.allCues(), new ActionDispatcher(9, output));
      return new CuesWithTimingSubtitle(output.build());
  }

  public static void parse(SubtitleParser subtitleParser, byte[] data, SubtitleParser.OutputOptions outputOptions, Consumer output) {
      // Always parses the whole array, from offset 0 to its length.
      subtitleParser.parse(data, 0, data.length, outputOptions, output);
  }
}
