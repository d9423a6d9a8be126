#!/usr/bin/env bash
# Android side of the build (no Android SDK here): unpacks the AARs that Maven copied aside, puts their
# classes on the class paths, and runs Debian's aapt over the app's and the libraries' resources to make
# R.java for every package and the resources apk that Robolectric reads.
# Usage: android-res.sh <target dir> <src/main dir>
set -euo pipefail
T=$1
MAIN=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# unpack <aar dir> <classes dir>: each AAR's classes.jar and libs/*.jar into the classes dir, the rest aside
unpack() {
  local from=$1 classes=$2
  mkdir -p "$classes" "$T/aar"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$T/aar/$(basename "$aar" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    rm -rf "$d/jni"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    if [ -d "$d/res" ]; then
      # aapt 1 can't read the <id name="..."/> shorthand, nor android:lStar (API 31) against API 29's framework
      { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
      { grep -rl 'name="android:lStar"' "$d/res" || true; } | xargs -r sed -i '/<attr name="android:lStar"\/>/d'
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

res_args=(-S "$MAIN/res")
packages=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" -A "$MAIN/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# androidx.core's bytecode reads ColorStateListItem_android_lStar: alias it to the lStar index
core_r="$T/generated-sources/r/androidx/core/R.java"
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i -E 's/^(\s*)(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1\2\n\1public static final int ColorStateListItem_android_lStar=\4;/' "$core_r"
fi

# Robolectric reads these three keys from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.syrinix.bearcosuite
PROPS
