#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources (see ../shared/BUILD.md):
# unpacks the .aar libraries that maven-dependency-plugin copied to target/aars, puts their classes on
# the class path (target/classes), compiles the app's and the libraries' resources with Debian's aapt v1
# into target/resources.ap_ (the apk Robolectric reads), writes the app's R.java and gives each library
# package a small R whose inner classes extend the app's.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r" "$target/library-r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/library-r"

resource_dirs=()
library_dirs=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  library_dirs+=("$dir")
  [ -d "$dir/res" ] || continue
  # aapt v1 knows API 29: drop resources for API 30 and up, and rewrite what it cannot read.
  find "$dir/res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v([3-9][0-9])$' || true; } | xargs -r rm -rf
  find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  '
  # Inline material's @macro/x and drop the <macro> definitions.
  macros=$(find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r grep -ho '<macro name="[^"]*">[^<]*</macro>' || true)
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" > "$dir/macros.txt"
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { open(my $m, "<", "'"$dir"'/macros.txt"); while (<$m>) { $macro{$1} = $2 while /<macro name="([^"]*)">([^<]*)<\/macro>/g } }
      s{\s*<macro name="[^"]*">[^<]*</macro>}{}g;
      1 while s{\@macro/([A-Za-z0-9_.]+)}{$macro{$1}}g;
    '
  fi
  find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
  resource_dirs+=(-S "$dir/res")
done

aapt package -f -m --no-crunch --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resource_dirs[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

app_r="$target/generated-sources/r/com/obdavik/R.java"
sed -i 's/public static final class/public static class/' "$app_r"
for dir in "${library_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && [ "$package" != com.obdavik ] || continue
  file="$target/library-r/${package//.//}/R.java"
  [ -f "$file" ] && continue
  mkdir -p "$(dirname "$file")"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $(awk '{print $2}' "$dir/R.txt" | sort -u); do
      if grep -q "public static class $type " "$app_r"; then
        echo "  public static class $type extends com.obdavik.R.$type {}"
      fi
    done
    echo "}"
  } > "$file"
done
javac -nowarn -encoding UTF-8 -d "$target/classes" "$app_r" $(find "$target/library-r" -name R.java)
