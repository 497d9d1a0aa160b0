#!/usr/bin/env bash
# generate-sources step: copies the source folders (src/main/java, stubs/) into
# target/sources, leaving out every file or folder named in excluded-sources.txt
# (paths relative to src/main/java or to the root; '#' starts a comment).
# Usage: sources.sh <basedir> <build-dir>
set -euo pipefail
base=$1 out=$2/sources
rm -rf "$out" && mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$out/"
n=0
while IFS= read -r line; do
  p=${line%%#*}; p=$(echo "$p" | xargs -0 2>/dev/null | sed 's/[[:space:]]*$//;s/^[[:space:]]*//')
  [ -n "$p" ] || continue
  p=${p#src/main/java/}; p=${p#stubs/}
  if [ -e "$out/$p" ]; then rm -rf "$out/$p"; n=$((n+1)); else echo "sources: excluded-sources.txt names $p, which is not there" >&2; fi
done < "$base/excluded-sources.txt"
echo "sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files, $n exclusions"
