#!/usr/bin/env bash
# generate-sources step: Debian's aapt (v1) compiles the app's res/ together with the res/ of
# every AAR (listed by build/aar-classpath.groovy), and produces
#   target/generated-sources/aapt/**/R.java   R for the app package and, with the same ids,
#                                             for every AAR package (--extra-packages)
#   target/app-resources.ap_                  binary resources apk (resources.arsc + manifest)
#   target/generated-test-resources/aapt/com/android/tools/test_config.properties
#                                             tells Robolectric where the manifest and apk are
# Usage: aapt.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 framework=$3
framework_api=$(aapt dump badging "$framework" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p" | head -1)
framework_api=${framework_api:-29}
fw_attrs=$(aapt dump resources "$framework" 2>/dev/null | grep -oE 'android:attr/[A-Za-z_]+' | sed 's#android:attr/##' | sort -u)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/aapt
apk=$out/app-resources.ap_
cfg=$out/generated-test-resources/aapt/com/android/tools
rm -rf "$gen" && mkdir -p "$gen" "$cfg"

# AARs are built with aapt2, whose values syntax is a superset of aapt's: copy each AAR's res/
# and rewrite the aapt2-only shorthand <id name="x"/> to <item name="x" type="id"/>.
norm=$out/aapt-res
rm -rf "$norm" && mkdir -p "$norm"
res_args=(-S "$base/src/main/res")          # first -S wins: app resources override libraries'
n=0
while IFS= read -r d; do
  [ -n "$d" ] || continue
  n=$((n+1)); dst=$norm/$n
  cp -r "$d" "$dst"
  find "$dst" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
  # <declare-styleable> entries naming android: attributes newer than the framework (e.g.
  # android:lStar, API 31) are removed; their R.styleable.*_android_* index disappears with them
  for a in $(grep -rhoE '<attr name="android:[A-Za-z_]+"' "$dst" | sed -E 's/.*android:([A-Za-z_]+)"/\1/' | sort -u); do
    if ! grep -qx "$a" <<<"$fw_attrs"; then
      echo "aapt: removing <attr name=\"android:$a\"/> (not in API $framework_api framework) from ${d%/res}"
      find "$dst" -path '*/values*/*.xml' -exec sed -i -E "/<attr name=\"android:$a\"[[:space:]]*\/>/d" {} +
    fi
  done
  # aapt2-only <macro name="m">value</macro>: put each value where @macro/m stands, drop the macros
  if grep -rqs '<macro ' "$dst"; then python3 - "$dst" <<'PY'
import pathlib, re, sys
files = [f for f in pathlib.Path(sys.argv[1]).rglob('*.xml')]
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text()):
        macros[m.group(1)] = m.group(2)
for f in files:
    t = f.read_text()
    u = re.sub(r'[ \t]*<macro name="[^"]+">.*?</macro>\n?', '', t)
    u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
    if u != t: f.write_text(u)
PY
  fi
  # aapt v1 wants @+id where a layout names an id before it is declared
  find "$dst" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  # a <dimen> given as a fraction (aapt2 takes it; aapt v1 only as an item with that format)
  find "$dst" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # an android: attribute that a library re-declares with a format is a redefinition for aapt v1
  find "$dst" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[A-Za-z_]+)"#<attr name="\1"#g' {} +
  # Debian's framework-res.apk is API $framework_api: drop resource folders for newer API levels
  # (they reference @android: resources it lacks; at run time the base folders are used instead)
  for q in "$dst"/*-v[0-9]*; do
    [ -d "$q" ] || continue
    lvl=${q##*-v}
    if [ "$lvl" -gt "$framework_api" ]; then echo "aapt: dropping ${d%/res}/${q##*/} (API $lvl > $framework_api)"; rm -rf "$q"; fi
  done
  res_args+=(-S "$dst")
done < "$out/aar/res-dirs.txt"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
extra=$(grep -vx "$app_pkg" "$out/aar/packages.txt" | paste -sd: -)

# the AARs' assets (e.g. compose resources' strings), merged into one folder for -A
assets="$out/aar/assets-merged"; rm -rf "$assets"; mkdir -p "$assets"
for a in "$out"/aar/*/*/assets; do [ -d "$a" ] && cp -R "$a"/. "$assets"/; done
[ -d "$base/src/main/assets" ] && cp -R "$base/src/main/assets"/. "$assets"/

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" -A "$assets" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$apk"

cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_pkg
EOF
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $apk"
