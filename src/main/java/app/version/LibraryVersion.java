/*
 * Immutable pair of a library name and a version string, whose equality and hashing use both
 * fields.
 */
package app.version;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version fails here with a NullPointerException naming it.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    LibraryVersion other;
    return o instanceof LibraryVersion
        && libraryName.equals((other = (LibraryVersion) o).libraryName)
        && version.equals(other.version);
  }

  @Override
  public int hashCode() {
    // Starts from 1000003, XORs in the name hash, multiplies by 1000003 and then XORs in the
    // version hash.
    int h = 1 * 1000003;
    h = h ^ libraryName.hashCode();
    h = (h * 1000003) ^ version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{" + "libraryName=" + libraryName + ", " + "version=" + version + "}";
  }
}
