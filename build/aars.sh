#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes),
# runs aapt to make R for the app, the IM module, the net module and each AAR's package,
# makes butterknife's R2 for the IM module, and writes the settings that point Robolectric at
# the resources. Run by maven-antrun-plugin in the initialize phase, from the project root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=(-S src/main/res)
packages=(com.zalletia.imlibrary com.norvatia.loho.net com.norvatia.loho.albumlibrary)
# unzip's warnings (an empty jar, no META-INF to leave out) are not failures
unpack() { unzip -qq -o "$@" || (( $? == 1 || $? == 11 )); }
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unpack "$aar" -d "$dir"
  [[ -f $dir/classes.jar ]] && unpack "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unpack "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# butterknife's R2: the same constants as the IM module's R, under the name its code reads.
sed -e 's/^public final class R {/public final class R2 {/' \
  "$T/generated-sources/r/com/zalletia/imlibrary/R.java" \
  > "$T/generated-sources/r/com/zalletia/imlibrary/R2.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norvatia.loho
PROPS
