/* libapp.so: the app's native layer (JNI). */
#include <jni.h>
