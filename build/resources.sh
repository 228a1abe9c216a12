#!/usr/bin/env bash
# Unpacks the AARs (classes into the class output, res/ for aapt), then builds the app's resources with Debian's
# aapt: R.java for the app and the AAR packages, the resource apk and Robolectric's test_config.properties.
# Called by Maven (generate-sources) with the build directory.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
aars=$out/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$out/classes"
for aar in "$out"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    case "$(basename "$dir")" in
      refresh-*)
        # SmartRefreshLayout 2.1.0 was built against the old support library: its classes are pointed at
        # AndroidX first, as Gradle's jetifier would
        rm -rf "$dir/jetified" && unzip -q -o "$jar" -d "$dir/jetified" -x 'META-INF/*'
        java "$base/build/Jetify.java" "$dir/jetified"
        cp -r "$dir/jetified/." "$out/classes/" ;;
      *) unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' ;;
    esac
  done
done
sflags=(-S "$base/src/main/res")
packages=com.cyrolor.business:com.cyrolor.basic
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ]; then
    if [ ! -f "$dir/.fixed" ]; then
      # aapt v1 does not take <id name="x"/>; the same entry written as an item
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      # nor a format on a framework attr in a declare-styleable (constraintlayout 2.0.4 android:alpha): it reads it
      # as a second definition; the framework's own format stands
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      # nor a layout's @id/x before the @+id/x further down (material 1.4.0): written as @+id/x
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      touch "$dir/.fixed"
    fi
    sflags+=(-S "$dir/res")
  fi
done
aflags=()
[ -d "$base/src/main/assets" ] && aflags=(-A "$base/src/main/assets")
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=com.pritezo.flymeta
PROPS
# aapt again only when a resource, the manifest, an AAR or this script changed since its last run
if [ -f "$out/resources.apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$0" "$aars" \
    $( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets") -newer "$out/resources.apk" -print -quit)" ]; then
  exit 0
fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${sflags[@]}" "${aflags[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.apk" --extra-packages "$packages"
