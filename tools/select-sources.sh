#!/usr/bin/env bash
# Links the sources that the build compiles into app/target/src: src/main/java and stubs/java,
# less the first-commit files named in tools/out-of-build.txt (one path per line, # comments).
set -euo pipefail
ROOT=$(cd "${1:-$(dirname "$0")/..}" && pwd)
OUT=$ROOT/app/target/src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT"
grep -v -e '^#' -e '^$' tools/out-of-build.txt | sort -u > "$ROOT/app/target/out-of-build.sorted"
DIRS=(src/main/java); [ -d stubs/java ] && DIRS+=(stubs/java); [ -d scaffold/java ] && DIRS+=(scaffold/java)
find "${DIRS[@]}" -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | comm -23 - "$ROOT/app/target/out-of-build.sorted" | while read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/java/}; rel=${rel#scaffold/java/}
    mkdir -p "$OUT/$(dirname "$rel")"
    ln -s "$ROOT/$f" "$OUT/$rel"
  done
