#!/usr/bin/env bash
# Build step (generate-sources): unpacks the support libraries' AARs, puts their classes on the
# class path (target/classes; androidx test AARs into target/test-classes), and runs Debian's aapt
# to make R for the app and the libraries, and the resource package that Robolectric reads.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-unpacked
res_args=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  case "$name" in
    androidx.*) dest=$t/test-classes ;;
    *) dest=$t/classes ;;
  esac
  # exit 11: a library with no classes of its own
  unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]
  case "$name" in
    *.appcompat-v7-*|*.recyclerview-v7-*|*.support-compat-*) res_args+=(-S "$dir/res") ;;
  esac
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -F $t/app.ap_ \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat \
  -I "$framework_res"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixtalor.qingkcloud
CFG
