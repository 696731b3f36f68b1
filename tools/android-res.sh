#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the AARs listed by dependency:list onto the class paths,
# runs Debian's aapt for R.java (app and libraries) and the resource APK, and writes Robolectric's
# test_config.properties.
set -euo pipefail
B=$1
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar/x" "$T/aar/res" "$T/generated-sources/r"
res_args=() pkgs=()
while read -r line; do
  [[ $line =~ ^[[:space:]]*([^:[:space:]]+):([^:]+):aar:([^:]+):([^:]+):(.+\.aar) ]] || continue
  name=${BASH_REMATCH[1]}.${BASH_REMATCH[2]} scope=${BASH_REMATCH[4]} file=${BASH_REMATCH[5]}
  x=$T/aar/x/$name
  if [[ ! -d $x ]]; then
    mkdir -p "$x" && unzip -qo "$file" -d "$x"
  fi
  dest=$T/classes
  [[ $scope == test ]] && dest=$T/test-classes
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -d "$dest"
  done
  [[ $scope == test ]] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  if [[ -d $x/res || -s $x/R.txt ]]; then
    [[ -n $pkg ]] && pkgs+=("$pkg")
  fi
  if [[ -d $x/res ]]; then
    r=$T/aar/res/$name
    if [[ ! -d $r ]]; then
      cp -r "$x/res" "$r"
      # aapt v1 rejects three constructs that aapt2 wrote into the AARs
      find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g'
      find "$r" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    res_args+=(-S "$r")
  fi
done < "$T/aar/deps.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[[ -d $B/src/main/assets ]] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=etvg.rc.watch2
PROPS
