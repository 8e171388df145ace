/*
 * The custom watch face's picture codec, WatchFaceEditFragment's getPicLen and getPicData: the
 * picture's ARGB pixels (row by row from the top) become the watch's RGB565, two bytes a pixel,
 * low byte first, for a screen of width x height; pixels the picture lacks are black.
 * getPicLen encodes and returns the length in bytes; getPicData hands those bytes over packed
 * four to an int, low byte first, and returns how many it gave.
 */
#include <jni.h>
#include <stdlib.h>

static unsigned char *encoded;
static jint encodedLen;

JNIEXPORT jint JNICALL
Java_com_norretro_hifitpro_function_device_dial_fragment_WatchFaceEditFragment_getPicLen(
        JNIEnv *env, jobject self, jintArray input, jint width, jint height) {
    jsize count = (*env)->GetArrayLength(env, input);
    jint *pixels = (*env)->GetIntArrayElements(env, input, NULL);
    jint n = width * height;
    free(encoded);
    encoded = malloc((size_t) n * 2);
    for (jint i = 0; i < n; i++) {
        unsigned int p = i < count ? (unsigned int) pixels[i] : 0;
        unsigned int c = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
        encoded[2 * i] = c & 0xFF;
        encoded[2 * i + 1] = c >> 8;
    }
    (*env)->ReleaseIntArrayElements(env, input, pixels, JNI_ABORT);
    encodedLen = n * 2;
    return encodedLen;
}

JNIEXPORT jint JNICALL
Java_com_norretro_hifitpro_function_device_dial_fragment_WatchFaceEditFragment_getPicData(
        JNIEnv *env, jobject self, jintArray output, jint len) {
    jsize count = (*env)->GetArrayLength(env, output);
    jint *out = (*env)->GetIntArrayElements(env, output, NULL);
    jint n = len < encodedLen ? len : encodedLen;
    if (n > count * 4) {
        n = count * 4;
    }
    for (jint i = 0; i < n; i++) {
        unsigned int word = i % 4 == 0 ? 0 : (unsigned int) out[i / 4];
        out[i / 4] = (jint) (word | (unsigned int) encoded[i] << (8 * (i % 4)));
    }
    (*env)->ReleaseIntArrayElements(env, output, out, 0);
    return n;
}
