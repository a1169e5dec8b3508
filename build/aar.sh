#!/bin/sh
# Build step run by Maven (antrun, generate-sources), from the project root: unpacks the AARs that
# maven-dependency-plugin copied into target/aars, puts their classes on the class paths, links the
# app's resources with theirs through Debian's aapt (R for the app and each library package), and
# tells Robolectric where the manifest and the linked resources are.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
res=""
pkgs=""
for scope in main test; do
    [ "$scope" = main ] && out=$T/classes || out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$T/aar/$scope/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $out -x 'META-INF/*'
        done
        [ "$scope" = main ] || continue
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs${pkgs:+:}$pkg"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res $res --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.jalsavex.sportpredictions
PROPS
