#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to target/aar/.
# Maven puts no AAR on a class path and has no Android resource step, so this unpacks each AAR,
# puts its classes.jar into target/classes, and compiles src/main/res plus the AARs' res/ with
# Debian's aapt into target/resources.ap_ (Robolectric's android_resource_apk) and R.java for the
# app and every library package.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target
G="$T/generated-sources/android"
rm -rf "$G" && mkdir -p "$G" "$T/classes"
args=(-S src/main/res)
pkgs=()
for lib in "$T"/aar/*.aar; do
  [ -f "$lib" ] || continue
  d="${lib%.*}"
  rm -rf "$d" && unzip -qo "$lib" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I $FW \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$G" -F "$T/resources.ap_"
