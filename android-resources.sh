#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes into the class path, their
# res/ beside them), runs Debian's aapt over the app's resources and theirs to write R and a
# resources apk, and tells Robolectric where that apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

# Test-only AARs (Robolectric's) go to the test class path and bring no resources.
test_aars="monitor espresso-idling-resource"
# Resource order: the app first, then each library before the ones it depends on.
res_order="core library licensesdialog circleprogress design appcompat-v7 recyclerview-v7 transition"

for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=$t/classes
  [[ " $test_aars " == *" ${name%-*} "* ]] && out=$t/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
done

res_args=(-S src/main/res)
packages=()
for lib in $res_order; do
  dir=$(ls -d $t/aar/"$lib"-[0-9]* | head -n 1)
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=org.quameza.wifi.smart.app
EOF
