#!/usr/bin/env bash
# Android resource/AAR step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unzips every AAR copied by maven-dependency-plugin (target/aar/main, target/aar/test)
#  2. puts their classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  3. patches AAR values XML for aapt 1 (<id> tags, format on android: attrs)
#  4. builds target/android-extra.apk: android: attrs/colors newer than API 29 that the AARs use
#  5. merges src/main/assets with the gl-transitions effect files (npm) into target/merged-assets;
#     runs aapt 1 -> target/app.ap_, target/generated-sources/r (app R.java), target/r-txt/R.txt
#  6. writes R.java for each AAR package from its R.txt with the app's final ids
#  7. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#  0. mirrors src/main/java into target/src-main (symlinks) less the files of the pom's exclusion list
# Usage: tools/android-prep.sh <basedir> <android-all.jar> <app package> "<excluded paths under src/main/java>"
set -euo pipefail
BASE=$(cd "$1" && pwd); ANDROID_ALL=$2; APP_PKG=$3; EXCLUDES=${4:-}
T=$BASE/target

# ---- 0: the compiled source tree: src/main/java less the excluded files ---------------------------
rm -rf "$T/src-main"; mkdir -p "$T"; cp -rs "$BASE/src/main/java" "$T/src-main"
for x in $EXCLUDES; do rm -rf "$T/src-main/${x%/}"; done
for tool in aapt unzip javap; do command -v $tool >/dev/null || { echo "android-prep: $tool missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }; done
# framework resources (API 29) of Debian's android-framework-res package
FW=${ANDROID_FRAMEWORK_RES:-$(dpkg -L android-framework-res 2>/dev/null | grep '/framework-res\.apk$' | head -1 || true)}
[ -n "$FW" ] && [ -f "$FW" ] || { echo "android-prep: framework-res.apk missing (apt-get install android-framework-res)" >&2; exit 1; }

# ---- 1-3: unzip AARs (only when the set changed) -------------------------------------------
STAMP=$T/aars/.stamp
LIST=$( (ls -l "$T"/aar/main/*.aar "$T"/aar/test/*.aar 2>/dev/null || true) | md5sum | cut -c1-32)
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$LIST" ] || [ ! -d "$T/classes/androidx" ]; then
  rm -rf "$T/aars"; mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
  for scope in main test; do
    [ -d "$T/aar/$scope" ] || continue
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for f in "$T"/aar/$scope/*.aar; do
      n=$(basename "$f" .aar)
      # an AAR of the test set that is also in the main set is already unpacked
      [ $scope = test ] && [ -f "$T/aar/main/$n.aar" ] && continue
      d=$T/aars/$n; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
      done
      rm -f "$dest/module-info.class"
      [ $scope = test ] && touch "$d/.test-only"
    done
  done
  # aapt 1 does not know <id name=".."/>, rejects a format on android: attrs in declare-styleable
  # and a fraction (30%) in <dimen>
  find "$T"/aars/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt 1 does not know <macro> (material >= 1.7): inline each @macro/NAME, drop the definitions
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$T"/aars/*/res 2>/dev/null \
    | awk -F'[<>"]' '{ printf "s#@macro/%s([^A-Za-z0-9_]|$)#%s\\1#g\n", $3, $5 }' > "$T/aars/macros.sed" || true
  if [ -s "$T/aars/macros.sed" ]; then
    grep -rlE '@macro/|<macro ' "$T"/aars/*/res | xargs -r sed -i -E -f "$T/aars/macros.sed" -e '/<macro name=.*<\/macro>/d'
  fi
  echo "$LIST" > "$STAMP"
fi

# aapt 1 rejects a forward @id/X before the @+id/X of the same layout: declare every @+id up front
mkdir -p "$T/ids/res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$T"/aars/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/ids/res/values/ids.xml"

RES_ARGS=(); LIB_DIRS=()
for d in "$T"/aars/*/; do
  d=${d%/}; [ -f "$d/.test-only" ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -s "$d/R.txt" ] && LIB_DIRS+=("$d")
done

# ---- 4: supplement "android" package for attrs/colors newer than framework-res (API 29) -------
mkdir -p "$T/android-extra/res/values"
if [ ! -f "$T/android-extra.apk" ] || [ -n "$(find "$STAMP" "$BASE/src/main/res" -newer "$T/android-extra.apk" | head -1)" ]; then
  aapt dump resources "$FW" 2>/dev/null | grep -oE 'android:[a-z]+/[A-Za-z0-9_.]+' | sed 's#^android:##' | sort -u > "$T/android-extra/fw.txt"
  { grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$BASE/src/main/res" "$T"/aars/*/res 2>/dev/null \
      | sed -E 's/name="android:([A-Za-z0-9_]+)"/attr\/\1/; s/android:([A-Za-z0-9_]+)=/attr\/\1/'
    grep -rhoE '[@?]android:([a-z]+/)?[A-Za-z0-9_.]+' "$BASE/src/main/res" "$T"/aars/*/res 2>/dev/null \
      | sed -E 's/^[@?]android://; s#^([A-Za-z0-9_.]+)$#attr/\1#'
  } | sort -u | comm -23 - "$T/android-extra/fw.txt" > "$T/android-extra/missing.txt"
  grep -vE '^(attr|color|dimen)/' "$T/android-extra/missing.txt" | sed 's/^/android-prep: WARNING no android:/' >&2 || true
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' 'android.R$color' 'android.R$dimen' > "$T/android-extra/ids.txt"
  awk 'FNR==NR { miss[$0]=1; next }
       /class android\.R\$/ { cls=$0; sub(/.*R\$/,"",cls); sub(/ .*/,"",cls); next }
       $0 ~ / int [A-Za-z0-9_]+ = [0-9]+;/ { name=$(NF-2); id=$NF; sub(/;/,"",id)
         if (!((cls "/" name) in miss)) next
         if (cls=="attr") printf "  <attr name=\"%s\" format=\"%s\"/>\n", name, (name=="lStar" ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction")
         else if (cls=="color") printf "  <color name=\"%s\">#ff808080</color>\n", name
         else if (cls=="dimen") printf "  <dimen name=\"%s\">0dp</dimen>\n", name
         printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", cls, name, id }
       BEGIN { print "<resources>" } END { print "</resources>" }' \
    "$T/android-extra/missing.txt" "$T/android-extra/ids.txt" > "$T/android-extra/res/values/extra.xml"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$T/android-extra/AndroidManifest.xml"
  aapt package -f -x -M "$T/android-extra/AndroidManifest.xml" -S "$T/android-extra/res" -F "$T/android-extra.apk"
fi

# ---- 5: aapt 1 on app + AAR resources (skipped when nothing changed since the last run) -----------
R_DIR=$T/generated-sources/r
# merged assets: src/main/assets + the gl-transitions effect files the Java code names (transitions/<name>.glsl),
# from the npm package (MIT), packed once into target/npm. Replaced only when its content changed.
GLT=gl-transitions-1.71.0.tgz
if [ ! -f "$T/npm/$GLT" ]; then
  command -v npm >/dev/null || { echo "android-prep: npm missing (needed once for $GLT)" >&2; exit 1; }
  mkdir -p "$T/npm"; (cd "$T/npm" && npm pack -q gl-transitions@1.71.0 >/dev/null)
fi
ASSETS=$T/merged-assets; rm -rf "$ASSETS.new"; mkdir -p "$ASSETS.new/transitions" "$T/npm/pkg"
[ -d "$BASE/src/main/assets" ] && cp -a "$BASE/src/main/assets/." "$ASSETS.new/"
[ -f "$T/npm/pkg/package/LICENSE" ] || tar -xzf "$T/npm/$GLT" -C "$T/npm/pkg"
cp -a "$T/npm/pkg/package/LICENSE" "$ASSETS.new/transitions/gl-transitions-LICENSE"
for f in $(grep -rhoE '"transitions/[A-Za-z0-9_]+\.glsl"' "$BASE/src/main/java" | tr -d '"' | sort -u); do
  [ -f "$ASSETS.new/$f" ] && continue
  cp -a "$T/npm/pkg/package/$f" "$ASSETS.new/$f" || { echo "android-prep: $f is in neither src/main/assets nor $GLT" >&2; exit 1; }
done
if diff -r -q "$ASSETS.new" "$ASSETS" >/dev/null 2>&1; then rm -rf "$ASSETS.new"; else rm -rf "$ASSETS"; mv "$ASSETS.new" "$ASSETS"; fi
if [ -f "$T/app.ap_" ] && [ -d "$R_DIR" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" \
     "$ASSETS" "$STAMP" "${BASH_SOURCE[0]}" -newer "$T/app.ap_" 2>/dev/null | head -1)" ]; then
  echo "android-prep: resources up to date"
else
rm -rf "$R_DIR" "$T/r-txt"; mkdir -p "$R_DIR" "$T/r-txt"
# the supplement must come first: its type tables are the longer ones. aapt then warns
# "entry index(..) is beyond type entryCount(..)" for each use: harmless, filtered out.
rm -f "$T/app.ap_"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" -S "$T/ids/res" -A "$ASSETS" \
  -I "$T/android-extra.apk" -I "$FW" \
  -J "$R_DIR" --output-text-symbols "$T/r-txt" -F "$T/app.ap_" 2>&1 \
  | { grep -v -E 'entry count inconsistent|is beyond type entryCount' || true; }
[ "${PIPESTATUS[0]}" = 0 ] && [ -f "$T/app.ap_" ] || { echo "android-prep: aapt failed" >&2; exit 1; }

# ---- 6: R.java of each AAR package: its own R.txt names, the app's final values -----------------
for d in "${LIB_DIRS[@]}"; do   # AARs that share a package share one R: merge their R.txt
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = "$APP_PKG" ] || cat "$d/R.txt" >> "$T/r-txt/lib-$pkg.txt"
done
for lib in "$T"/r-txt/lib-*.txt; do
  [ -f "$lib" ] || continue
  pkg=$(basename "$lib" .txt); pkg=${pkg#lib-}
  out=$R_DIR/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  sort -u "$lib" | awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; $1=$2=$3=""; v[k]=substr($0,4); next }
    { k=$2" "$3; if (!(k in v)) next; if (!($2 in seen)) { seen[$2]=1; types[++n]=$2 }
      val=v[k]; if ($1=="int[]") { gsub(/[{}]/,"",val); val="{" val "}" }
      body[$2]=body[$2] "    public static final " $1 " " $3 " = " val ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i=1;i<=n;i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}" }' "$T/r-txt/R.txt" - > "$out"
done

fi

# ---- 7: Robolectric binary-resources config -------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
