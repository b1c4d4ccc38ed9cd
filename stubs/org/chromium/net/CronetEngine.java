package org.chromium.net;

/** Stand-in for Cronet's CronetEngine (Cronet is not on Maven Central); no engine is ever built here. */
public abstract class CronetEngine {
}
