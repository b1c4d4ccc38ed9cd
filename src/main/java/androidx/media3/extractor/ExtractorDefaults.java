/*
 * Static fallbacks for Extractor methods: no underlying implementation other than the extractor
 * itself, and no sniff failure details.
 */
package androidx.media3.extractor;

import java.util.List;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

public abstract class ExtractorDefaults {
  public static Extractor getUnderlyingImplementation(Extractor extractor) {
      // Identity: the argument is returned as is, null included.
      return extractor;
  }

  /**
   * Always returns the same empty list, whatever extractor is passed.
   */
  public static List getSniffFailureDetails(Extractor extractor) {
      // Reading this field makes sure the list classes are loaded first.
      UnmodifiableListIterator holder = ImmutableList.of().listIterator();
      return ImmutableList.of();
  }
}
