#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, maven-antrun-plugin), from the project root.
# 1. Copies src/main/java less the files that build-exclude.txt names, and stubs/, to target/sources.
# 2. Unpacks the classes of every AAR (copied to target/aars) into target/classes.
# 3. Runs Debian's aapt over src/main/res and the res/ of every AAR: R.java for the app, for each
#    library package and for the other R classes the code names; resources.ap_ for Robolectric.
set -euo pipefail
mkdir -p "${1:-target}"
target=$(cd "${1:-target}" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# 1. kept sources
rm -rf "$target/sources" && mkdir -p "$target/sources"
grep -v -e '^#' -e '^[[:space:]]*$' build-exclude.txt | sed 's/[[:space:]]*#.*$//' > "$target/excluded.txt" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
sort -u "$target/excluded.txt" | comm -23 "$target/all-sources.txt" - > "$target/kept-sources.txt"
(cd src/main/java && tar -cf - -T "$target/kept-sources.txt") | (cd "$target/sources" && tar -xf -)
[ -d stubs ] && (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \) -print0 | tar -cf - --null -T -) | (cd "$target/sources" && tar -xf -)

# 2. AAR classes: unpacked once into target/aar-classes, then linked into a fresh target/classes
#    (so that no class of a file that has left the build stays behind)
mkdir -p "$target/aar" "$target/aar-classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" '*.class' 'META-INF/*.kotlin_module' -d "$target/aar-classes" 2>/dev/null || true
  done
  # the three forms this aapt rejects, rewritten in the copy
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
      -e 's|<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")|<attr \1|g' \
      -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  fi
  touch "$dir/.done"
done
rm -rf "$target/classes" && cp -a "$target/aar-classes" "$target/classes"

# AARs that only the tests use
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && [ ! -f "$target/aars/$(basename "$aar")" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -q -o "$target/test-aar.jar" '*.class' -d "$target/test-classes" || true
done
rm -f "$target/test-aar.jar"

# 3. resources
mkdir -p src/main/res "$target/sources"
res_args=(-S src/main/res)
packages=(com.ralbelia.android.core app res editimage com.ralbelia.editimage com.ralbelia.calendarview app.resources app.aspect)
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/sources" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=me.draviza.latergramme
PROPS
