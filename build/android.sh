#!/bin/bash
# Android build steps Maven has no plugin for: unpacks the AARs that copy-dependencies put in
# target/aars/<scope>/, links every resource with Debian's aapt into R classes and
# target/resources.ap_, builds native-lib with gcc and makes the stand-in backend's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.infocusdatatech.livechatcall.freevideocall.randomvideocall
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/native
RES=(-S src/main/res)
PKGS=io.agora.rtc
for aar in $T/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        if [ "$scope" = test ]; then out=$T/test-classes; else out=$T/classes; fi
        unzip -qo "$dir/classes.jar" -d "$out"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # This aapt rejects the short <id name="x"/> form.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
        RES+=(-S "$dir/res")
        PKGS+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=%s\n' \
    $T $PKG > $T/test-classes/com/android/tools/test_config.properties
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" src/main/cpp/native-lib.c -o $T/native/libnative-lib.so
[ -f $T/stub-tls.p12 ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -storetype PKCS12 -keystore $T/stub-tls.p12 -storepass changeit -keypass changeit \
    -dname CN=adconfig.example -ext SAN=dns:adconfig.example,dns:backend.example,dns:promo.example 2>/dev/null
