#!/usr/bin/env bash
# Build step run by Maven (initialize): puts the AARs' classes on the class paths and links the
# resources with Debian's aapt into R (target/generated-sources/r) and the apk Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_args=() packages=()
unpack() { # aar, classes folder
  local d=$T/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR res is written for aapt2: rewrite what aapt v1 refuses
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in $T/aar/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.briromex.stsmdm
EOF
