/*
 * Each get returns a new HttpClient; nothing is cached here, so sharing one client needs scoping
 * from outside.
 */
package modules;

import app.net.HttpClient;

import dagger.internal.Factory;

/** The HTTP client provision; the native layer does the HTTP, so the client it gives holds nothing. */
public final class HttpClientModule implements Factory {
    @Override
    public Object get() {
        return new HttpClient();
    }
}
