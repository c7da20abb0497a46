#!/usr/bin/env bash
# Android build steps Maven cannot do itself (run by exec-maven-plugin in generate-sources).
# usage: android.sh <target dir> <framework-res.apk> <files of src/main/java not yet built>
#  0. copy src/main/java to target/src/main, less the files not yet built (the pom's one list)
#  1. unpack target/aar/*.aar (copied there by maven-dependency-plugin) into target/aar/NAME/,
#     their classes.jar (+ libs/*.jar) into target/classes, test AARs' into target/test-classes
#  2. aapt (Debian's, v10 = API 29): R.java for the app package and every library package with
#     resources (--extra-packages) into target/generated-sources/r, and target/resources.ap_
#     (resources.arsc + compiled XML + manifest), which Robolectric reads (test_config.properties)
set -euo pipefail
target=$1; framework=$2; not_built=${3:-}

src="$target/src/main"
rm -rf "$src"; mkdir -p "$src"
cp -r src/main/java/. "$src"
for f in $not_built; do rm -f "$src/$f"; done

unpack() {  # $1: dir holding *.aar   $2: classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aar" "$target/classes"
# play-services-basement's ProviderInstaller needs Google Play services on a device: stubs/ holds its stand-in
rm -rf "$target/classes/com/google/android/gms/security"
# aapt 1 rejects some aapt2-era forms that newer AARs use in res/: rewrite them
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>    -> <attr name="android:x"/>
#   <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ...>
#   "@id/x" used before its "@+id/x" in a layout -> "@+id/x"
find "$target"/aar/*/res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find "$target"/aar/*/res -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
# resource dirs for API 30+ (values-v31 ...) reference framework resources aapt 10 does not have: drop them
find "$target"/aar/*/res -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
  -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
unpack "$target/aar-test" "$target/test-classes"

gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
res_args=(); pkgs=()
for d in "$target"/aar/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  # a library with a non-empty R.txt uses its own R class: have aapt write it too
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done
# R classes the code names for packages that have no library here
pkgs+=(com.facebook.stetho ua.naiksoftware.stomp)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
