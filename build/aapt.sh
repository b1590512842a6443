#!/bin/bash
# Unpacks each AAR (one folder each) and brings its classes onto the class path (target/classes) and runs Debian's aapt:
# R for org.tordeno and the AAR packages into target/generated-sources/r, resources into target/resources.ap_.
set -e
B=$1; T=${2:-$B/target}
mkdir -p "$T/classes" "$T/generated-sources/r"
A="-A $B/src/main/assets"
S="-S $B/src/main/res"; [ -d "$B/stubs/android/res" ] && S="$S -S $B/stubs/android/res"
P=""
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"; [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a"); }
done
for d in "$T"/aars/*/; do
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" $S \
  $A -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "${P#:}"
