#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the support library's AARs, puts their classes
# on the class path, and compiles src/main/res with the AARs' res/ through Debian's aapt into the
# R classes and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes generated-sources/r test-aar-classes/com/android/tools
res=(-S ../src/main/res)
packages=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
for aar in test-aars/*.aar; do
    unzip -qo -p "$aar" classes.jar > aar/test-classes.jar
    unzip -qo aar/test-classes.jar -x 'META-INF/*' -d test-aar-classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A ../src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
cat > test-aar-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_assets=$PWD/../src/main/assets
android_custom_package=com.melvolio.sunnah
END
