package androidx.media3.datasource.cronet;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.Executor;

/** Stand-in for media3-datasource-cronet's CronetDataSource (not on Maven Central): its factory reads over HttpURLConnection. */
public final class CronetDataSource {
    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine engine, Executor executor) {
        }

        @Override
        public HttpDataSource createDataSource() {
            return http.createDataSource();
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> properties) {
            http.setDefaultRequestProperties(properties);
            return this;
        }
    }
}
