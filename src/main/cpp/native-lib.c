/* native-lib: the app's backend endpoints, each in the form CallLauncherActivity.decodeEncoded reads
 * (a filler character before every character of the Base64 text). */
#include <jni.h>

#define ENDPOINT(name, encoded) \
    JNIEXPORT jstring JNICALL Java_com_live_video_call_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, encoded); \
    }

ENDPOINT(Ads_Activity_CallSplashActivity_VideoUrl, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz3kZwpqZzGkVwvqLznkBwoqczAk=w=")
ENDPOINT(Ads_Activity_CallSplashActivity_VideoUrl2, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz3kZwpqZzGkVwvqMzik5wwqazHkAw=")
ENDPOINT(Ads_Activity_CallSplashActivity_getAgoraAppIdOtherUrl, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz0kFwnqbz3kJwhqSzUkQwuqczGkhww")
ENDPOINT(Activity_MainActivity_AgoraUrl, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz0kFwnqbz3kJwhqLznkBwoqczAk=w=")
ENDPOINT(Activity_MainActivity_MainUrl, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz0k1whqazWk4wuqczGkhww")
ENDPOINT(Activity_MainActivity_AgoraUrlOther, "qazHkRw0qczDkowvqLz2kJwhqYz2ktwlqbzmkQwuqZzXkhwhqbzXkBwsqZzSk9wBqczHkBwzqLz0kxwpqdzmkVwDqYzWkxwsqQzVkBwJqLz0kFwnqbz3kJwhqcz2kVwjqbz2k5wkqLznkBwoqczAk=w=")
