#!/usr/bin/env bash
# Unpacks the AAR dependencies for javac and Robolectric, then makes every R class with Debian's aapt.
# Usage: aar.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
work=$target/aar-res
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$work" "$gen"

# Module packages that have an R of their own (they share the app's ids).
packages="com.renrobex.base:com.renrobex.home:com.renrobex.mine:com.renrobex.stat:com.renrobex.message"
packages="$packages:com.pelvaren.library:com.tencent.ocr.sdk.base:com.bytedance.labcv.bytedcertsdk"

resdirs=()
iddirs=("$base/src/main/res")
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor format= on android: attrs inside a styleable.
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -n "$jar" -d "$target/classes"; fi
  done
  # The support library's res (only its classes are wanted, for SmartRefreshLayout) would define
  # AndroidX's attrs again.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && ! grep -q 'package="android.support' "$dir/AndroidManifest.xml"; then
    resdirs+=(-S "$dir/res")
    iddirs+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

# Every @+id declared first, so that aapt v1 finds ids used before they are defined.
ids=$target/gen-res/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "${iddirs[@]}" \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/gen_ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" -S "$target/gen-res/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" \
  -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
