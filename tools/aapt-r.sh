#!/bin/bash
# Build helper (run by pom.xml at generate-sources): extracts the AARs and runs aapt.
# 1) extracts every copied .aar into <aarsDir>/<groupId.artifactId-version>/
# 2) runs aapt (v1) once over the app res + every AAR res dir, generating R.java for the app
#    package and (--extra-packages) for every AAR package, all with one consistent id space.
# args: manifest appResDir aarFilesDir aarsDir outDir frameworkRes apOut [assetsDir]
set -euo pipefail
manifest=$1; appres=$2; aarfiles=$3; aars=$4; out=$5; fw=$6; ap=$7; assets=${8:-}
mkdir -p "$aars" "$out"
for f in "$aarfiles"/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  fi
done
resargs=()
# aapt v1 rejects a res/navigation directory ("invalid resource directory name"): stage the app
# res with navigation/*.xml moved to xml/, then alias R.navigation.* to the R.xml.* ids below.
navnames=()
if [ -d "$appres" ]; then
  staged="$(dirname "$out")/../res-staged"
  rm -rf "$staged"; mkdir -p "$staged"; cp -r "$appres"/. "$staged"/
  if [ -d "$staged/navigation" ]; then
    mkdir -p "$staged/xml"
    for n in "$staged"/navigation/*.xml; do navnames+=("$(basename "$n" .xml)"); mv "$n" "$staged/xml/"; done
    rmdir "$staged/navigation"
  fi
  resargs+=(-S "$staged")
fi
pkgs=()
for d in "$aars"/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="//;s/"//')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    resargs+=(-S "$d/res")
  fi
  # me.relex.photodraweeview has a checked-in R.java in the sources
  [ -n "$p" ] && [ "$p" != "me.relex.photodraweeview" ] && pkgs+=("$p")
done
# Robolectric 4.18.1 ignores android_merged_assets: assets must be inside the resource apk (-A)
assetargs=()
[ -n "$assets" ] && [ -d "$assets" ] && assetargs=(-A "$assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -J "$out" -I "$fw" -F "$ap" \
  --extra-packages "$extra" "${assetargs[@]}" "${resargs[@]}"
if [ ${#navnames[@]} -gt 0 ]; then
  app=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | sed 's/package="//;s/"//')
  rj="$out/${app//.//}/R.java"
  body="    public static final class navigation {"
  for n in "${navnames[@]}"; do body="$body public static final int $n = xml.$n;"; done
  body="$body }"
  # insert before the final closing brace of R
  python3 - "$rj" "$body" <<'PY'
import sys
p,body=sys.argv[1],sys.argv[2]
s=open(p).read().rstrip()
assert s.endswith('}')
open(p,'w').write(s[:-1]+body+'\n}\n')
PY
fi
echo "aapt: R for app + $(echo "$extra" | tr ':' '\n' | wc -l) library packages from $(( ${#resargs[@]} / 2 )) res dirs"
