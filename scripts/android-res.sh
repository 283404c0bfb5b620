#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, compiles the app's and the AARs' resources with
# Debian's aapt (R classes for every package, target/resources.ap_ for Robolectric) and puts each
# AAR's classes on the main or the test class path.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
aapt=$(command -v aapt || echo /usr/lib/android-sdk/build-tools/debian/aapt)
rm -rf $t/aar/unpacked $t/generated-sources/r
mkdir -p $t/aar/unpacked $t/generated-sources/r $t/classes $t/test-classes
res=() pkgs=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$t/aar/main/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ "$out" = $t/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is first-commit code with ids pinned by res/values/public.xml.
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  fi
done
"$aapt" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
