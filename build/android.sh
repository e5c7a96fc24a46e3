#!/bin/sh
# Unpacks the AAR dependencies, puts their classes on the class path and builds R and the resource package.
set -e
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/res
aapt dump resources /usr/share/android-framework-res/framework-res.apk | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > $t/framework-attrs.txt
extra=""
res=""
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'META-INF/*.version'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'META-INF/*.version'; done
    [ -d "$d/res" ] && python3 build/sanitize.py "$d/res" $t/res/$n $t/framework-attrs.txt
  fi
  if [ -d "$t/res/$n" ]; then
    res="$res -S $t/res/$n"
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${extra#:}" \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_
python3 build/resids.py $t/resources.ap_ src/main/res-pins.txt $t/generated-sources/r
