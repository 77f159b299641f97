#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources).
#  1. unpacks each AAR that maven-dependency-plugin copied to <build>/aar-files (compile scope)
#     and <build>/aar-test-files (test scope) into <build>/aar/<name>/ and <build>/aar-test/<name>/
#  2. compiles src/main/res, src/main/assets and every AAR's res/ with Debian's aapt into
#       <build>/generated-sources/aapt/**/R.java  (com.elteto.R + one R per library package)
#       <build>/resources.ap_                     (binary resources and assets, read by Robolectric)
# Needs: aapt, android-framework-res and unzip (tools/install-build-deps.sh, run here when root)
# Usage: tools/aapt-package.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
build=$2
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ]; then
    echo "aapt/android-framework-res/unzip missing: installing them" >&2
    bash "$base/tools/install-build-deps.sh"
  else
    echo "missing: run (as root) tools/install-build-deps.sh" >&2
    exit 1
  fi
fi

unpack() {  # unpack <dir of .aar files> <dest>
  rm -rf "$2" && mkdir -p "$2"
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    unzip -qo "$aar" -d "$2/$(basename "$aar" .aar)"
  done
}
unpack "$build/aar-files" "$build/aar"
unpack "$build/aar-test-files" "$build/aar-test"

gen=$build/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"

res_args=(-S "$base/src/main/res")       # first -S wins: app resources override the libraries'
packages=()
for lib in "$build"/aar/*; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  fi
  if [ -s "$lib/R.txt" ]; then            # library has resources -> its code needs <package>.R
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$build/resources.ap_"
