/*
 * Holds a set of library versions behind a shared static instance, and getVersions hands out a
 * read-only view of it.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistry {
  public final HashSet versions;

  public LibraryVersionRegistry(int type) {
    switch (type) {
      case 1:
        this.versions = new HashSet();
        break;
      default:
        this.versions = new HashSet();
        break;
    }
  }

  public static volatile LibraryVersionRegistry instance;

  public Set getVersions() {
    Set set = versions;
    // The lock covers only creating the view, and later reads through the view see the live set
    // without this lock.
    synchronized (set) {
      return Collections.unmodifiableSet(versions);
    }
  }
}
