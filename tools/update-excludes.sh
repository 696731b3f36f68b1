#!/usr/bin/env bash
# Rewrites the pom's list of first-commit files still out of the build: a file stays out while it
# does not compile with the others. Run it after adding code: the list shrinks to what still fails.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP=target/classes:$(cat target/cp.txt)
out=$(mktemp -d)
find src/main/java stubs -name '*.java' | sort > "$out/set"
while :; do
  rm -rf "$out/c"; mkdir "$out/c"
  javac -nowarn -encoding UTF-8 -proc:none -d "$out/c" -cp "$CP" -Xmaxerrs 100000 @"$out/set" \
    $(find target/generated-sources/r -name R.java) > "$out/err" 2>&1 || true
  bad=$(grep -oE '^(src/main/java|stubs)/[^:]+\.java' "$out/err" | sort -u || true)
  [[ -z $bad ]] && break
  if grep -q '^stubs/' <<<"$bad"; then echo "stubs do not compile:"; grep '^stubs/' <<<"$bad"; exit 1; fi
  grep -vxF -f <(echo "$bad") "$out/set" > "$out/set2" || true; mv "$out/set2" "$out/set"
done
list=$(find src/main/java -name '*.java' | sort | grep -vxF -f "$out/set" | sed 's#^src/main/java/#            <exclude>#; s#$#</exclude>#' || true)
python3 - "$list" <<'PY'
import re, sys
p = 'pom.xml'
s = open(p, encoding='utf-8').read()
s = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + (sys.argv[1] + '\n' if sys.argv[1] else '') + m.group(2).lstrip('\n'), s, flags=re.S)
open(p, 'w', encoding='utf-8').write(s)
PY
echo "out of the build: $(grep -c '<exclude>' pom.xml || true) files"
