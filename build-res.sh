#!/bin/sh
# Unpacks the AARs Maven copied to target/aar (their classes go to target/classes) and compiles
# the app's resources with theirs through Debian's aapt into R.java and target/resources.ap_,
# which Robolectric reads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
T=$(pwd)/target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=""
P=""
for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    # the support library's resources; the androidx twins that play-services brings repeat them
    case "$d" in */androidx.*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        S="$S -S $d/res"
        P="$P:$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')"
    fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${P#:}" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=vas.app.mizekar
P
