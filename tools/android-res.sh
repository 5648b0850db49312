#!/usr/bin/env bash
# Unpacks the AARs listed by `dependency:list` (target/aars.txt), puts their classes on the
# class path (target/classes, or target/test-classes for test-scope AARs), and compiles all
# Android resources with aapt (v1) into R.java files and one resource apk for Robolectric.
#
# usage: android-res.sh BASEDIR BUILDDIR EXTRA_APP_PACKAGES(colon-separated, may be empty)
set -euo pipefail
base=$1 build=$2 extra_pkgs=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Debian's framework-res.apk is API 29. The public framework resources added in API 30-35
# (android:lStar, which androidx.core >= 1.7 uses, @android:color/system_* that material >= 1.6
# uses, ...) come from a small second "android" package built from tools/framework-extra.
extra_src=$base/tools/framework-extra
extra_apk=$build/android-res/framework-extra.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$build/generated-sources/android-r
apk=$build/android-resources.ap_
nav_list=$build/android-res/navigation-names.txt

# aapt v1 knows no res/navigation*: move those graphs to res/xml*, point @navigation/ at
# @xml/, and remember their names so that R.navigation can be added after aapt ran.
navigation_to_xml() { # DIR(a res folder)
  local d q f found=
  for d in "$1"/navigation "$1"/navigation-*; do
    [ -d "$d" ] || continue
    q=${d##*/navigation}; mkdir -p "$1/xml$q"
    for f in "$d"/*.xml; do basename "$f" .xml >> "$nav_list"; mv "$f" "$1/xml$q/"; done
    rmdir "$d"; found=1
  done
  if [ -n "$found" ]; then { grep -rlZ '@navigation/' "$1" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'; fi
}

# Value syntax that aapt2 accepts and aapt v1 rejects, rewritten in place:
#  <id name="x"/>                            -> <item type="id" name="x"/>
#  <attr name="android:x" format="..."/>    -> <attr name="android:x"/> (a framework attr has its format)
#  "@id/x" in layouts etc. before x is declared with @+id: always "@+id/x"
#  <dimen name="x">30%</dimen>               -> <item type="dimen" format="fraction" ...>
#  <macro name="m">v</macro> + "@macro/m" (material >= 1.8): "@macro/m" replaced by v
values_for_aapt1() { # DIR(a res folder)
  if grep -rqs --include='*.xml' '<macro ' "$1"; then
    find "$1" -name '*.xml' -type f -print0 | xargs -0 perl -0777 -i -e '
      my %m; my @f = @ARGV; my %text;
      for my $f (@f) { local $/; open(my $h, "<", $f) or die; $text{$f} = <$h>; close $h;
        while ($text{$f} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
      for (1..10) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
      for my $f (@f) { my $t = $text{$f}; my $o = $t;
        $t =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\n?}{}sg;
        $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
        if ($t ne $o) { open(my $h, ">", $f) or die; print $h $t; close $h } }'
  fi
  find "$1" -name '*.xml' -type f ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{$1$2}g;
    s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
}

mkdir -p "$build/android-res" && : > "$nav_list"
include_args=(-I "$framework")
if [ -d "$extra_src" ]; then
  if [ ! -f "$extra_apk" ] || [ -n "$(find "$extra_src" -newer "$extra_apk" -print -quit)" ]; then
    aapt package -f -x -M "$extra_src/AndroidManifest.xml" -S "$extra_src/res" -F "$extra_apk"
  fi
  include_args+=(-I "$extra_apk")
fi
app_res=$build/android-res/app           # a copy of src/main/res, for navigation_to_xml
rm -rf "$app_res" && mkdir -p "$app_res" && cp -R "$base/src/main/res/." "$app_res/"
navigation_to_xml "$app_res"
values_for_aapt1 "$app_res"

res_args=(-S "$app_res")                 # first -S wins: the app overrides its libraries
pkgs=() lib_rtxt=()
[ -n "$extra_pkgs" ] && IFS=: read -r -a pkgs <<< "$extra_pkgs"

# lines: "   group:artifact:aar[:classifier]:version:scope:/abs/path.aar" in Maven's resolution
# order (a library comes before its own dependencies)
while read -r line; do
  IFS=: read -r -a f <<< "${line%% *}"
  case ${#f[@]} in
    6) g=${f[0]} a=${f[1]} scope=${f[4]} file=${f[5]} ;;
    7) g=${f[0]} a=${f[1]} scope=${f[5]} file=${f[6]} ;;
    *) continue ;;
  esac
  dir=$build/aars/$g/$a
  if [ ! -f "$dir/.unpacked" ] || [ "$file" -nt "$dir/.unpacked" ] || [ "$(cat "$dir/.unpacked")" != "$file" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    # (unzip exits 11 when one of the names is absent from the archive)
    unzip -qq -o "$file" -d "$dir" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt \
      2>/dev/null || [ $? -eq 11 ]
    if [ -d "$dir/res" ]; then
      nav_list=$dir/.navigation-names navigation_to_xml "$dir/res"
      values_for_aapt1 "$dir/res"
    fi
    echo "$file" > "$dir/.unpacked"
  fi
  [ -f "$dir/.navigation-names" ] && cat "$dir/.navigation-names" >> "$nav_list"
  if [ "$scope" = test ]; then dest=$build/test-classes; else dest=$build/classes; fi
  mkdir -p "$dest"
  if [ ! -f "$dir/.classes-in-$scope" ] || [ "$dir/.unpacked" -nt "$dir/.classes-in-$scope" ] \
     || [ ! -d "$dest/META-INF" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # (exit 1: a warning, such as an empty classes.jar, which Agora's AAR has)
      unzip -qq -o "$jar" -d "$dest" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' \
        2>/dev/null || [ $? -le 11 ]
    done
    mkdir -p "$dest/META-INF" && touch "$dir/.classes-in-$scope"
  fi
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  # an R class is only needed for libraries that have or reference resources
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && lib_rtxt+=("$pkg=$dir/R.txt")
  fi
done < <(grep -E '^ +[^ ]+:aar:' "$build/aars.txt")

pkg_list=$(printf '%s\n' "${pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

# Nothing to do when no input changed since the last run (keeps R.java untouched, so
# the compilers have nothing new to compile).
inputs=$build/android-res/inputs.txt
{ echo "$pkg_list"; printf '%s\n' "${res_args[@]}"; cat "$build/aars.txt" "$0"; } > "$inputs.new"
if [ -f "$apk" ] && cmp -s "$inputs" "$inputs.new" && [ -d "$gen" ] \
   && [ -z "$(find "$base/src/main/res" "$manifest" "$framework" "$extra_apk" -newer "$apk" -print -quit 2>/dev/null)" ] \
   && { [ ! -d "$base/src/main/assets" ] || [ -z "$(find "$base/src/main/assets" -newer "$apk" -print -quit)" ]; }; then
  echo "android resources up to date"; rm -f "$inputs.new"; exit 0
fi

rm -rf "$gen" && mkdir -p "$gen"
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
echo "aapt: $(( ${#res_args[@]} / 2 )) res folders, R classes for $(echo "$pkg_list" | tr ':' '\n' | wc -l) more packages"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" "${include_args[@]}" \
  -J "$gen" --extra-packages "$pkg_list" -F "$apk"

# R.navigation: the same ids as the R.xml fields of the moved graphs
if [ -s "$nav_list" ]; then
  names=$(sort -u "$nav_list" | paste -sd'|' -)
  app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  fields=$(awk -v re="^(${names})=" '
    /public static final class xml \{/ { x = 1; next }
    x && /^    \}/ { x = 0 }
    x && /public static final int / { l = $0; sub(/^ *public static final int /, "", l); if (l ~ re) print "        public static final int " l }
  ' "$gen/${app_pkg//.//}/R.java")
  find "$gen" -name R.java | while read -r r; do
    sed -i '$d' "$r"   # the closing brace of class R
    printf '    public static final class navigation {\n%s\n    }\n}\n' "$fields" >> "$r"
  done
fi

# A library's R class needs only the fields its R.txt lists (aapt wrote all of them into
# every R.java): drop the rest, and the javadoc everywhere; javac then has far less to do.
filter_r() { # R.java R.txt|"" (empty: keep every field)
  awk -v rtxt="$2" '
    BEGIN { all = (rtxt == ""); if (!all) while ((getline l < rtxt) > 0) { split(l, w, " "); keep[w[2] "/" w[3]] = 1 } }
    skipc { if ($0 ~ /\*\//) skipc = 0; next }
    /^[ \t]*\/\*/ { if ($0 !~ /\*\//) skipc = 1; next }
    inarr { if (keepf) print; if ($0 ~ /;[ \t]*$/) inarr = 0; next }
    /^[ \t]*@/ { next }
    /public static final class [A-Za-z0-9_]+ \{/ { cls = $0; sub(/.*class /, "", cls); sub(/ .*/, "", cls); print; next }
    /public static final int(\[\])? / {
      n = $0; sub(/.*public static final int(\[\])? /, "", n); sub(/[ =].*/, "", n)
      keepf = all || ((cls "/" n) in keep)
      if (keepf) print
      if ($0 !~ /;[ \t]*$/) inarr = 1
      next
    }
    { print }
  ' "$1" > "$1.tmp" && mv "$1.tmp" "$1"
}
declare -A rtxt_of=()
for entry in "${lib_rtxt[@]}"; do rtxt_of[${entry%%=*}]=${entry#*=}; done
while read -r r; do
  pkg=${r#"$gen"/}; pkg=${pkg%/R.java}; pkg=${pkg//\//.}
  filter_r "$r" "${rtxt_of[$pkg]:-}"
done < <(find "$gen" -name R.java)
mv "$inputs.new" "$inputs"
