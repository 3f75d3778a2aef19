#!/bin/bash
# Expands the AAR dependencies onto the class paths and builds the resources (R classes and
# target/resources.ap_) with Debian's aapt. Called by the Maven build at generate-sources.
set -euo pipefail
base="$1"; framework="$2"; target="$base/target"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"
resdirs=(); packages=()
expand() { # $1 folder of .aar files, $2 class output
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
    done
    if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      resdirs+=(-S "$dir/res")
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
}
expand "$target/aars" "$target/classes"
expand "$target/test-aars" "$target/test-classes"
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# Manifest.java is the app's own (src), aapt writes one for the declared permission too
rm -f "$target/generated-sources/r/com/pelnono/program/Manifest.java"
