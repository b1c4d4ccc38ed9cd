package app.net;

/** The HTTP client the graph provides; the native layer does the HTTP, so it holds nothing. */
public final class HttpClient {
}
