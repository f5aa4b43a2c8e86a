#!/bin/sh
# Build step run by Maven (exec-maven-plugin): unpacks the AARs copied to target/aar, puts their
# classes into target/classes, and has Debian's aapt make R (target/r) and the resource package
# that Robolectric loads (target/resources.ap_).
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes
res= pkgs=
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    [ ! -s "$dir/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
# aapt v1 reads no <id name=.../> tag.
sed -i 's/<id name=/<item type="id" name=/g' aar-x/*/res/values/values.xml 2>/dev/null || true
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
