#!/usr/bin/env bash
# Android build step, run by Maven (exec-maven-plugin, phase generate-sources), cwd = project dir.
# In:  target/android/aars-main.txt, aars-all.txt  (':'-separated .aar paths from dependency:build-classpath)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Out: classes of the AARs unpacked into target/classes (test-only AARs: target/test-classes)
#      R classes (non-final ints) for the app package and each AAR package, compiled into target/classes
#      (sources in target/generated-sources/r)
#      target/android/resources.ap_ (resource apk linked by aapt1) and target/android/R.txt
#      target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
JDK_BIN=${1:+$1/}     # the JDK bin/ that runs Maven; jar and javac come from it
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target/android
MANIFEST=src/main/AndroidManifest.xml
[ -f "$FRAMEWORK_RES" ] && command -v "$AAPT" >/dev/null ||
  { echo "aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
main=$(tr ':' '\n' < $T/aars-main.txt | sed '/^$/d' | sort)
all=$(tr ':' '\n' < $T/aars-all.txt | sed '/^$/d' | sort)
testonly=$(comm -13 <(echo "$main") <(echo "$all"))

# 0. The sources to build: src/main/java and stubs/, less the files that build-excluded.tsv names
#    (one a line: path, a tab, the reason), copied to target/src (package paths, the roots merged).
rm -rf target/src && mkdir -p target/src
for root in src/main/java stubs; do
  [ -d $root ] || continue
  find $root -type f \( -name '*.kt' -o -name '*.java' \) | sort |
    comm -23 - <(cut -f1 build-excluded.tsv 2>/dev/null | sort) |
    while read -r f; do g=${f#$root/}; mkdir -p "target/src/${g%/*}" && cp -p "$f" "target/src/$g"; done
done

# 1. Unpack the AARs, their classes into target/(test-)classes; redone only when the AAR set changes.
stamp=target/classes/META-INF/aars.txt
if ! cmp -s <(echo "$all") $stamp 2>/dev/null || [ ! -f $T/aar-classes.txt ]; then
  rm -rf $T/aar target/classes && mkdir -p $T/aar target/classes/META-INF target/test-classes
  for f in $all; do
    d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"
    (cd "$d" && "${JDK_BIN}jar" xf "$f")
    # aapt2-only syntax that aapt1 rejects: format= on an android: attr in a declare-styleable,
    # and the <id name=".."/> tag (aapt1 wants <item type="id" name=".."/>); ids used before defined
    [ -d "$d/res" ] && find "$d/res" -name 'values*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[A-Za-z]+)"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    out=target/classes; grep -qxF "$f" <<< "$testonly" && out=target/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $out && "${JDK_BIN}jar" xf "$OLDPWD/$j" && rm -f META-INF/MANIFEST.MF)
    done
  done
  echo "$all" > $stamp
  (cd target/classes && find . -type f | sort) > $T/aar-classes.txt
fi

# 2. Link resources (app res first, so it wins over the libraries), write R.txt and the resource apk,
#    then the R classes. Skipped when neither the AAR set nor res/manifest/assets changed.
if [ -z "$(find $T/resources.ap_ -newer $stamp 2>/dev/null)" ] ||
   [ -n "$(find src/main/res "$MANIFEST" src/main/assets -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  args=(-S src/main/res); libs=()
  for f in $main; do
    d=$T/aar/$(basename "$f" .aar)
    [ -d "$d/res" ] && args+=(-S "$d/res")
    [ -s "$d/R.txt" ] && libs+=("$(pkg_of "$d/AndroidManifest.xml") $d/R.txt")
  done
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  rm -rf $T/aapt-java && mkdir -p $T/aapt-java
  "$AAPT" package -f --auto-add-overlay -M "$MANIFEST" "${args[@]}" -I "$FRAMEWORK_RES" \
    -F $T/resources.ap_.tmp -m -J $T/aapt-java --output-text-symbols $T
  rm -rf $T/aapt-java; mv $T/resources.ap_.tmp $T/resources.ap_

  # R.java from R.txt: the app's R gets every symbol, a library's R only those in its own R.txt
  # (as AGP does), all with the app's ids. Non-final fields: nothing inlines them, no stale ids.
  rm -rf target/generated-sources/r
  gen() { # gen PACKAGE WANTED_SYMBOLS_FILE|-
    local dir=target/generated-sources/r/${1//.//}; mkdir -p "$dir"
    awk -v pkg="$1" -v want="$2" '
      BEGIN { if (want != "-") while ((getline l < want) > 0) { split(l, w, " "); keep[w[2] " " w[3]] = 1 } }
      want == "-" || ($2 " " $3) in keep {
        if (!($2 in body)) order[++n] = $2
        v = $0; if ($1 == "int[]") sub(/^[^{]*/, "", v); else v = $4
        body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n"
      }
      END { print "package " pkg ";\n\npublic final class R {"
            for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
            print "}" }' $T/R.txt > "$dir/R.java"
  }
  gen "$APP_PKG" -
  # the app's code imports its R under the packages of its feature libraries too (or uses it unimported
  # from there): a full copy of the app's R for each
  for p in com.bp.mobile.bpme com.bp.mobile.bpme.commonlibrary com.bp.mobile.bpme.commonlibrary.utils \
      com.bp.mobile.bpme.onboardinglibrary com.bp.mobile.bpme.walletlibrary com.bp.mobile.bpme.walletlibrary.cards \
      com.bp.mobile.bpme.dashboardlibrary com.bp.mobile.bpme.payforfuellibrary com.bp.mobile.bpme.payforfuellibrary.ui.payment \
      com.bp.mobile.bpme.rewardsmanagerlibrary com.bp.mobile.bpme.feedbacklibrary com.bp.mobile.bpme.resources; do
    gen $p -
  done
  for l in "${libs[@]}"; do [ "${l%% *}" != "$APP_PKG" ] && gen $l; done
  "${JDK_BIN}javac" -nowarn --release 8 -d target/classes $(find target/generated-sources/r -name R.java)
  (cd target/generated-sources/r && find . -name R.java | sed 's#/R.java$##') |
    while read -r d; do (cd target/classes && ls "$d"/R.class "$d"/R\$*.class); done | sort > $T/r-classes.txt
fi

# The app's own classes of an earlier build go: a file taken out of the build must not resolve from
# its stale class. target/classes keeps only the AARs' classes and the R classes.
(cd target/classes && find . -type f | sort | comm -23 - <(sort -u "$OLDPWD/$T/aar-classes.txt" "$OLDPWD/$T/r-classes.txt") | xargs -r rm -f)

# 3. Robolectric's build-system config (binary resources, its default). 4.18 reads only these three keys
#    and ignores android_merged_resources/_assets; android_resource_apk alone is enough (the compiled
#    manifest inside it names the Application, activities and package); the other two are belt and braces.
cfg=target/test-classes/com/android/tools; mkdir -p $cfg
cat > $cfg/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
