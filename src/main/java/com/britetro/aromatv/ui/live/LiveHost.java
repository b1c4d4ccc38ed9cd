/*
 * Empty interface with no methods in the live UI package.
 */
package com.britetro.aromatv.ui.live;

public interface LiveHost {
}
