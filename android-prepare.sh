#!/usr/bin/env bash
# Run by the pom in generate-sources (exec-maven-plugin), from the project base dir.
# Input : target/aar/main.txt, target/aar/test.txt  (':'-separated .aar paths, written by
#         dependency:build-classpath in Maven's resolution order: dependents before dependencies)
# Output: AAR classes.jar (+ libs/*.jar) unpacked into target/classes (test AARs: target/test-classes)
#         target/generated-sources/r/**/R.java for the app package, its alias packages and every
#         library package whose AAR has a non-empty R.txt (one aapt run, same ids everywhere)
#         target/resources.ap_ (binary resources) + target/assets (merged assets)
#         target/test-classes/com/android/tools/test_config.properties (for Robolectric)
set -euo pipefail
EXCLUDES=${1:-}   # the pom's app.excludes: patterns relative to src/main/java/com/valmeren/zyqp

APP_PACKAGE=${APP_PACKAGE:-com.valmeren.zyqp}
ALIAS_PACKAGES=${ALIAS_PACKAGES:-com.game2000.zyqp}         # ':'-separated, extra R copies
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

BASE=$PWD
T=$BASE/target
X=$T/aar/x
rm -rf "$X" "$T/generated-sources/r" "$T/assets"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"

# The sources both compilers read: src/main/java less the pom's exclude list.
SRC=$T/app-src
rm -rf "$SRC"
mkdir -p "$SRC"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  rel=${f#com/valmeren/zyqp/}
  for pat in $EXCLUDES; do
    [[ $rel == $pat ]] && continue 2
  done
  mkdir -p "$SRC/$(dirname "$f")"
  cp "src/main/java/$f" "$SRC/$f"
done

unz() { # unz ZIP DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res_dirs=()
lib_packages=()
n=0
unpack_list() { # unpack_list LISTFILE CLASSES_DIR
  local list=$1 out=$2 aar d pkg
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true   # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    d=$X/$(printf '%02d' $n)-$(basename "$aar" .aar)
    mkdir -p "$d"
    unz "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$out"
    done
    if [ "$out" = "$T/classes" ]; then
      [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=("-S" "$d/res")
      [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
      if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && lib_packages+=("$pkg")
      fi
    fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
unpack_list "$T/aar/main.txt" "$T/classes"
unpack_list "$T/aar/test.txt" "$T/test-classes"

[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"

extra=$(printf '%s\n' "$ALIAS_PACKAGES" "${lib_packages[@]}" | tr ':' '\n' | grep -v '^$' | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

# First -S wins: app res, then the AARs, dependents before dependencies.
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" \
  -A "$T/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: $n AARs, $(find "$T/generated-sources/r" -name R.java | wc -l) R classes, $(stat -c %s "$T/resources.ap_") bytes of resources"
