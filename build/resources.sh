#!/usr/bin/env bash
# Links the app's resources with those of its AAR libraries: R classes, resources.ap_, library classes.
set -eu
t=${1:-target}
mkdir -p $t/generated-sources/r $t/classes
res=(-S src/main/res); pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in me.dm7.*) ;; *) [ -s "$d/R.txt" ] && pkgs+=("$p") ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
