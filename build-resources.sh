#!/usr/bin/env bash
# Puts the support libraries' classes on the class paths and links the app's resources with
# theirs through Debian's aapt: R for the app and each library package, and the resource APK
# that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
gen="$target/generated-sources/r"
work="$target/aar-unpacked"
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes"
res_args=()
packages=()
for scope in compile test; do
    [ -d "$target/aars/$scope" ] || continue
    for aar in "$target/aars/$scope"/*.aar; do
        dir="$work/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        into="$target/classes"
        [ "$scope" = test ] && into="$target/test-classes"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$into" || [ $? -eq 11 ]
        fi
        [ "$scope" = compile ] || continue
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.oblarel.pregnancyfree
PROPS
