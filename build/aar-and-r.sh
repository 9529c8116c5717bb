#!/usr/bin/env bash
# Unpacks each AAR into its own folder, puts its classes on the class path (compile scope into
# target/classes, test scope into target/test-classes), then makes the R classes and the resource
# APK in one aapt call over the app's res and assets and every AAR's res.
# Arguments: project dir, folder the AARs were copied to (one sub-folder a scope), target dir, framework-res.apk.
set -euo pipefail
base=$1; aar=$2; target=$3; framework=$4
for f in "$aar"/*/*.aar; do
  d="$aar/x/$(basename "$(dirname "$f")")/$(basename "$f" .aar)"
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
done
unjar() { for j in "$aar"/x/"$1"/*/classes.jar "$aar"/x/"$1"/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true; }
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unjar compile "$target/classes"
unjar test "$target/test-classes"
args=(-S "$base/src/main/res")
pkgs=()
for d in "$aar"/x/compile/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
