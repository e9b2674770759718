#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes), makes R for the app and
# every library with Debian's aapt, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
# The build's sources: src/main/java less the paths that build-excluded.txt lists.
rm -rf $T/sources && mkdir -p $T/sources
skip=$(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' build-excluded.txt | paste -sd'|')
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -Ev "^(${skip:-$^})" || true) | while read -r f; do
  mkdir -p "$T/sources/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$T/sources/$f"
done
res=() pkgs=()
for f in $T/aar/*.aar; do
  a=${f%.aar}
  if [ ! -d "$a" ]; then
    unzip -qo "$f" -d "$a"
    [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -x 'META-INF/*' -d $T/classes >/dev/null 2>&1 || [ $? = 1 ] # 1: warnings only (an empty classes.jar)
    for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes >/dev/null; done
  fi
  # the old support library AARs (support-*) are there for their classes only: androidx res defines the same attributes
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ] && [[ $(basename "$a") != support-* ]]; then
    res+=(-S "$a/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.spark.chat
PROPS
