#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-*, puts their classes on the class path
# (test-scope ones on the test class path) and compiles the app's and the libraries' resources
# with Debian's aapt into target/resources.ap_ and R classes for each package.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for scope in runtime test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for a in $t/aar-$scope/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $dest -x 'META-INF/*'
    done
    [ $scope = runtime ] && [ -d "$d/res" ] || continue
    # aapt 1 refuses three aapt2-only forms.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/$1 $2/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"
