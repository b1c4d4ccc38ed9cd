package androidx.media3.extractor;

import java.util.List;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;

public abstract class b_2 {
  public static Extractor b(Extractor extractor) {
      return extractor;
  }

  /**
   * Always returns the same empty list, whatever extractor is passed.
   */
  public static List a(Extractor extractor) {
      // Reading this field makes sure the list classes are loaded first.
      FixedListIterator holder = FixedList.EMPTY_ITERATOR;
      return ArrayFixedList.EMPTY;
  }
}
