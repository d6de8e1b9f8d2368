#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of every unpacked AAR beside the app's classes,
# and has Debian's aapt merge src/main/res with every AAR's res/ into R.java (for the app and for each
# library package that reads its own R) and into a resource package that Robolectric loads.
set -euo pipefail
target=$1
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res=(-S src/main/res)
packages=()
rm -rf "$target/aar/unpacked"
for file in "$target"/aar/*.aar; do
    aar="$target/aar/unpacked/$(basename "$file" .aar)/"
    mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*')
    done
    if [ -d "$aar"res ]; then
        res+=(-S "$aar"res)
    fi
    if [ -s "$aar"R.txt ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=cn.mibenor.sdjiwei
PROPS
