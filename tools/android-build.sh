#!/bin/bash
# The Android steps of the Maven build (called by the pom's antrun executions):
#   aars    unpacks each AAR that Maven copied to target/aars (and target/test-aars), puts its classes.jar and libs/*.jar
#           on the class path (target/classes, target/test-classes) and keeps its res/ for aapt.
#   aapt    runs Debian's aapt over src/main/res and the AARs' res: R classes for com.didi.oil, the R packages the code
#           imports (R_PACKAGES) and each AAR's package, and target/resources.ap_, the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
case "$1" in
aars)
  for kind in aars test-aars; do
    out=$T/classes; [ "$kind" = test-aars ] && out=$T/test-classes
    mkdir -p "$out"
    for a in "$T/$kind"/*.aar; do
      [ -e "$a" ] || continue
      n=$(basename "$a" .aar); d=$T/aar/$n
      [ "$kind" = test-aars ] && [ -d "$d" ] && continue
      if [ ! -f "$d/.done" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
        # aapt 1 reads only <item type="id">, not the newer <id> tag
        if [ -d "$d/res" ]; then
          find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
        touch "$d/.done"
      fi
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
      done
    done
  done
  ;;
aapt)
  command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  args=(); pk="$R_PACKAGES"
  for d in $T/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      args+=(-S "$d/res")
      pk="$pk:$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
  # the app's assets (fonts) go into the resource package that Robolectric loads
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$pk" \
    -F $T/resources.ap_
  ;;
esac
