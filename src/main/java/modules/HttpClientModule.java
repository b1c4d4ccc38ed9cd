package modules;

import dagger.internal.Factory;

/** The HTTP client provision; the native layer does the HTTP, so there is no client object to give. */
public final class HttpClientModule implements Factory {
    @Override
    public Object get() {
        return new Object();
    }
}
