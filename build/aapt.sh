#!/usr/bin/env bash
# Joins the unpacked AARs to the build and runs Debian's aapt:
#  - each AAR's classes.jar (and libs/*.jar) is unzipped into target/classes (test AARs: target/test-classes);
#  - R.java for the app and for each AAR package goes to target/generated-sources/r;
#  - the resource table (with the binary manifest) goes to target/resources.ap_, read by Robolectric.
set -euo pipefail
aars=$1; target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(); packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for aar in "$aars"/*.aar "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}; [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for manifest in $(find "$aars" "$target/aar-test" -name AndroidManifest.xml 2>/dev/null | sort); do
  dir=$(dirname "$manifest")
  out=$target/classes
  case "$dir" in "$target/aar-test"*) out=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
