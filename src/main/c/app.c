/* libapp.so: the app's native layer (JNI). Each view-model load POSTs its request JSON over plain
 * HTTP/1.1 to the URL in the system property app.server.url and hands the reply body (or "" on any
 * failure) to the matching on...DataReceived(String) of the same object, on the calling thread.
 * NativeConfig reads its values from system properties; NativeDecryption holds no hash (the
 * certificate check stays closed) and only keeps the key material it is given. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>

typedef struct { char *p; size_t n; } buf;

/* System.getProperty(name) as a malloc'd UTF-8 string, or NULL when unset. */
static char *prop(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    if (!v) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, v, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, v, c);
    return r;
}

/* The Java string's UTF-8 bytes (String.getBytes("UTF-8")). */
static buf utf8(JNIEnv *env, jstring s) {
    buf b = {NULL, 0};
    if (!s) return b;
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jmethodID gb = (*env)->GetMethodID(env, str, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray a = (jbyteArray)(*env)->CallObjectMethod(env, s, gb, (*env)->NewStringUTF(env, "UTF-8"));
    if (!a) return b;
    b.n = (*env)->GetArrayLength(env, a);
    b.p = malloc(b.n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, (jsize)b.n, (jbyte *)b.p);
    b.p[b.n] = 0;
    return b;
}

static jstring jstr(JNIEnv *env, const char *p, size_t n) {
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, str, "<init>", "([BLjava/lang/String;)V");
    jbyteArray a = (*env)->NewByteArray(env, (jsize)n);
    (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)p);
    return (jstring)(*env)->NewObject(env, str, ctor, a, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Decodes a chunked body in place; returns its length or -1. */
static long unchunk(char *p, size_t n) {
    char *in = p, *end = p + n, *out = p;
    for (;;) {
        char *e;
        long len = strtol(in, &e, 16);
        if (e == in || len < 0) return -1;
        char *nl = memchr(e, '\n', end - e);
        if (!nl) return -1;
        in = nl + 1;
        if (len == 0) return out - p;
        if (in + len > end) return -1;
        memmove(out, in, len);
        out += len;
        in += len + 2;
        if (in > end) return -1;
    }
}

/* POSTs body to url (http://host[:port][/path]); returns the body of a 200 reply, or NULL. */
static char *http_post(const char *url, const buf *body, size_t *outlen) {
    if (!url || strncmp(url, "http://", 7)) return NULL;
    char host[256], port[8] = "80";
    const char *h = url + 7, *path = strchr(h, '/');
    size_t hl = path ? (size_t)(path - h) : strlen(h);
    if (!path) path = "/";
    if (hl == 0 || hl >= sizeof host) return NULL;
    memcpy(host, h, hl);
    host[hl] = 0;
    char *colon = strrchr(host, ':');
    if (colon) { snprintf(port, sizeof port, "%s", colon + 1); *colon = 0; }

    struct addrinfo hints = {0}, *ai, *a;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &ai)) return NULL;
    int fd = -1;
    for (a = ai; a; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd < 0) continue;
        struct timeval tv = {30, 0};
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        if (!connect(fd, a->ai_addr, a->ai_addrlen)) break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(ai);
    if (fd < 0) return NULL;

    char head[1024];
    int k = snprintf(head, sizeof head, "POST %s HTTP/1.1\r\nHost: %s:%s\r\nContent-Type: application/json; charset=utf-8\r\n"
                     "Content-Length: %zu\r\nConnection: close\r\n\r\n", path, host, port, body->n);
    buf r = {malloc(8192), 0};
    size_t cap = 8192;
    int ok = k > 0 && k < (int)sizeof head && write(fd, head, k) == k
             && (body->n == 0 || write(fd, body->p, body->n) == (ssize_t)body->n);
    for (ssize_t got; ok && (got = read(fd, r.p + r.n, cap - r.n - 1)) > 0;) {
        r.n += got;
        if (cap - r.n < 4096) r.p = realloc(r.p, cap *= 2);
    }
    close(fd);
    r.p[r.n] = 0;

    char *sep = strstr(r.p, "\r\n\r\n");
    int status = 0;
    if (!ok || !sep || sscanf(r.p, "HTTP/%*s %d", &status) != 1 || status != 200) { free(r.p); return NULL; }
    *sep = 0;
    char *data = sep + 4;
    long len = (long)(r.n - (data - r.p));
    for (char *line = strstr(r.p, "\r\n"); line; line = strstr(line + 2, "\r\n")) {
        if (!strncasecmp(line + 2, "Transfer-Encoding:", 18) && strstr(line + 2, "chunked")) len = unchunk(data, len);
        else if (!strncasecmp(line + 2, "Content-Length:", 15)) len = atol(line + 17) <= len ? atol(line + 17) : -1;
    }
    if (len < 0) { free(r.p); return NULL; }
    memmove(r.p, data, len);
    *outlen = (size_t)len;
    return r.p;
}

/* One load: POST the request, then obj.callback(body or "") on this thread. */
static void load(JNIEnv *env, jobject obj, jstring request, const char *callback) {
    char *url = prop(env, "app.server.url");
    buf req = utf8(env, request);
    size_t n = 0;
    char *body = url && req.p ? http_post(url, &req, &n) : NULL;
    jstring reply = body ? jstr(env, body, n) : (*env)->NewStringUTF(env, "");
    free(url); free(req.p); free(body);
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, callback, "(Ljava/lang/String;)V");
    if (m) (*env)->CallVoidMethod(env, obj, m, reply);
}

#define LOAD(cls, name, cb) \
    JNIEXPORT void JNICALL Java_com_britetro_aromatv_ui_##cls##_##name(JNIEnv *env, jobject self, jstring req) { load(env, self, req, cb); }

LOAD(intro_IntroViewModel, loadActivation, "onActivationDataReceived")
LOAD(home_HomeViewModel, loadLatestMoviesData, "onLatestMoviesDataReceived")
LOAD(home_HomeViewModel, loadLatestSeriesData, "onLatestSeriesDataReceived")
LOAD(home_HomeViewModel, loadTrendsData, "onTrendsDataReceived")
LOAD(live_LiveViewModel, loadLiveCategoriesData, "onLiveCategoriesDataReceived")
LOAD(live_LiveViewModel, loadLiveData, "onLiveDataReceived")
LOAD(live_LiveViewModel, loadLiveEPGData, "onLiveEPGDataReceived")
LOAD(movies_MoviesViewModel, loadMovieCategoriesData, "onMovieCategoriesDataReceived")
LOAD(movies_MoviesViewModel, loadMoviesData, "onMoviesDataReceived")
LOAD(movie_1info_MovieInfoViewModel, loadMovieInfoData, "onMovieInfoDataReceived")
LOAD(series_SeriesViewModel, loadSeriesCategoriesData, "onSeriesCategoriesDataReceived")
LOAD(series_SeriesViewModel, loadSeriesData, "onSeriesDataReceived")
LOAD(series_1info_SeriesInfoViewModel, loadSeriesInfoData, "onSeriesInfoDataReceived")

/* NativeConfig: settings from system properties, with defaults when unset. */
JNIEXPORT jstring JNICALL Java_com_britetro_aromatv_utils_NativeConfig_getBackgroundUrl(JNIEnv *env, jobject self) {
    char *v = prop(env, "app.background.url");
    jstring r = (*env)->NewStringUTF(env, v ? v : "");
    free(v);
    return r;
}

JNIEXPORT jboolean JNICALL Java_com_britetro_aromatv_utils_NativeConfig_isVpnEnabled(JNIEnv *env, jobject self) {
    char *v = prop(env, "app.vpn.enabled");
    jboolean r = v && !strcasecmp(v, "true");
    free(v);
    return r;
}

JNIEXPORT jint JNICALL Java_com_britetro_aromatv_utils_NativeConfig_getLiveStreamHistoryLimit(JNIEnv *env, jobject self) {
    char *v = prop(env, "app.live.history.limit");
    int r = v && atoi(v) > 0 ? atoi(v) : 20;
    free(v);
    return r;
}

/* NativeDecryption: no expected certificate hash is held, so no signature matches. */
static jbyteArray key_material;

JNIEXPORT jbyteArray JNICALL Java_com_britetro_aromatv_utils_NativeDecryption_getExpectedCertHash(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_britetro_aromatv_utils_NativeDecryption_setKeyMaterial(JNIEnv *env, jobject self, jbyteArray key) {
    if (key_material) (*env)->DeleteGlobalRef(env, key_material);
    key_material = key ? (*env)->NewGlobalRef(env, key) : NULL;
}
