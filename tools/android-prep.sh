#!/usr/bin/env bash
# Called by android-libs/pom.xml (exec-maven-plugin, phase generate-sources) with the
# repository root as $1, after maven-dependency-plugin copied the AAR files into
# android-libs/target/aar-main (all scopes of android-libs) and target/aar-test.
#  1. explodes each AAR into target/aar-exploded/<name>/ and patches aapt2-only
#     values syntax that Debian's aapt (v1) rejects
#  2. extracts classes.jar + libs/*.jar into target/classes (they become android-libs'
#     own classes) -- test-only AARs into target/aar-test-classes (surefire adds it)
#  3. runs aapt over <root>/src/main/res + every AAR's res/ -> R.java of the app
#     package and of every library package, and target/resources.ap_
#  4. writes target/classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
ROOT=$(cd "${1:-$(dirname "$0")/..}" && pwd)
MOD=$ROOT/android-libs
T=$MOD/target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$ROOT/src/main/AndroidManifest.xml
RES=$ROOT/src/main/res
EXPLODED=$T/aar-exploded
GEN=$T/generated-sources/r
ASSETS=$T/merged-assets
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$EXPLODED" "$T/classes/com/android/tools" "$T/aar-test-classes"

fix_res() { # aapt2-era values syntax that aapt v1 rejects
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e '/android:lStar/d'
}
explode() { # $1 = aar file, $2 = class output dir
  local aar=$1 out=$2 name dir j
  name=$(basename "$aar" .aar); dir=$EXPLODED/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -f "$out/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    fix_res "$dir"
    touch "$dir/.done" "$out/.aar-$name"
  fi
}
MAIN_AARS=()
for aar in "$T"/aar-main/*.aar; do [ -f "$aar" ] && { explode "$aar" "$T/classes"; MAIN_AARS+=("$(basename "$aar" .aar)"); }; done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && explode "$aar" "$T/aar-test-classes"; done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RES_ARGS=(-S "$RES")
PKGS=()
rm -rf "$ASSETS" "$GEN"; mkdir -p "$ASSETS" "$GEN"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$ASSETS"/
for name in "${MAIN_AARS[@]}"; do
  dir=$EXPLODED/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$ASSETS"/; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; }; then PKGS+=("$pkg"); fi
done
# R is also imported from these packages of the project itself
PKGS+=(ar.zalvilin.core ar.zalvilin.impacttv.commons ar.zalvilin.impacttv.player unnamed)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
