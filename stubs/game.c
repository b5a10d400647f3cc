/* Stand-in for libgame, the native game: prints, through Java's System.out, what the game is told of a purchase. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_midetia_pay_MidetiaPlanePay_nativeMidetiaGameBuyCallback(JNIEnv *env, jclass cls, jboolean isOK)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, isOK ? "libgame: buy ok = true" : "libgame: buy ok = false"));
}
