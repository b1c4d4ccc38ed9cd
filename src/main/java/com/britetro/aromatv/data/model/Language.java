/*
 * Immutable triple of a display name, a flag and a language code, read back through getters.
 */
package com.britetro.aromatv.data.model;

/** A language offered by the intro's language spinner. */
public class Language {
    private final String name;
    private final String flag;
    private final String code;

    public Language(String name, String flag, String code) {
        this.name = name;
        this.flag = flag;
        this.code = code;
    }

    public String getName() { return name; }

    public String getFlag() { return flag; }

    public String getCode() { return code; }
}
