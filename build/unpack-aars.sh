#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes into target/classes,
# and runs Debian's aapt over the app's res/ and every library's res/ to make R and resources.apk.
# Usage: build/unpack-aars.sh <aar dir> <framework-res.apk>
set -euo pipefail
aars=$1
framework=$2
target=target
out=$target/aar-unpacked
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$out" "$classes" "$gen"
shopt -s nullglob
[ -n "$(echo "$aars"/*.aar)" ] && rm -rf "$out" && mkdir -p "$out"

# A jar without META-INF makes unzip print a caution for the exclusion; that line is dropped.
unpack_jar() {
    unzip -q -o "$1" -d "$classes" -x 'META-INF/*' 2> >(grep -v 'excluded filename not matched' >&2)
}

for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar"
    for jar in "$dir"/libs/*.jar; do
        unpack_jar "$jar"
    done
    rm -f "$aar"
done

res_args=(-S src/main/res)
packages=()
for dir in "$out"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$gen"/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.apk"
