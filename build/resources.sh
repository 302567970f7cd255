#!/usr/bin/env bash
# Resource step of the build: unpacks each AAR (its classes into target/classes), then runs Debian's aapt over the
# app's res and every AAR's res, making R for the app, each library package and com.alterel.widerpay.myutils, and
# the resource table that Robolectric loads (target/resources.ap_).
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
x=$target/aars-x
rdir=$target/generated-sources/r
rm -rf "$x" "$rdir"
mkdir -p "$x" "$rdir" "$target/classes"
manifest=$target/AndroidManifest.xml
if [ -f "$base/src/main/AndroidManifest.xml" ]; then
    cp "$base/src/main/AndroidManifest.xml" "$manifest"
else
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.zenvidex.app"/>' > "$manifest"
fi
res=()
[ -d "$base/src/main/res" ] && res+=(-S "$base/src/main/res")
pkgs=com.alterel.widerpay.myutils
for aar in "$target"/aars/*.aar; do
    d=$x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs=$pkgs:$pkg
done
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" -I "$framework" -J "$rdir" \
    -F "$target/resources.ap_" --extra-packages "$pkgs"
