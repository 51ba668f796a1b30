#!/bin/sh
# Compiles and links the app's Android resources with aapt2 (Debian package `aapt`); run by the
# Maven build (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AAR dependencies.
#
#   build/aapt2-resources.sh BASEDIR BUILD_DIR AAR_DIR
#
# In:   BASEDIR/src/main/res, BASEDIR/src/main/AndroidManifest.xml, BASEDIR/src/main/assets (optional),
#       BASEDIR/build/stable-ids.txt (the ids to keep), and the AARs in
#       AAR_DIR/main/*.aar and AAR_DIR/test/*.aar.
# Out:  AAR_DIR/{main,test}/NAME/                each AAR unpacked (classes.jar, res/, AndroidManifest.xml)
#       BUILD_DIR/aapt2/resources.ap_           the resources apk Robolectric loads (binary mode)
#       BUILD_DIR/generated-sources/aapt2/...    R.java of the app and of each AAR package that has an R
#       BUILD_DIR/aapt2/R.txt, ids.txt           symbol table and the ids that were finally used
# Env:  APP_PACKAGE (com.dramerel.android), AAPT2 (aapt2), ANDROID_FRAMEWORK_RES (Debian's
#       framework-res.apk), AAPT2_EXTRA_PACKAGES (more packages to get an R class, ':'-separated),
#       JAR (jar tool, used only when unzip is missing).
set -eu

BASEDIR=$1
BUILD=$2
AARS=$3
PKG=${APP_PACKAGE:-com.dramerel.android}
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

RES=$BASEDIR/src/main/res
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
ASSETS=$BASEDIR/src/main/assets
WORK=$BUILD/aapt2
GEN=$BUILD/generated-sources/aapt2

if ! command -v "$AAPT2" >/dev/null 2>&1; then
    echo "aapt2 not found: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
    echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1
fi

# Keep the last symbol table: if the ids change, classes compiled against the old R (javac
# inlines its final ints) must be recompiled, which maven-compiler-plugin doesn't notice itself.
PREV_SYMBOLS=$BUILD/aapt2-R.txt.previous
rm -f "$PREV_SYMBOLS"
[ ! -f "$WORK/R.txt" ] || cp "$WORK/R.txt" "$PREV_SYMBOLS"
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/lib" "$GEN" "$AARS/main" "$AARS/test"

# 0. Unpack each AAR into a folder of its own (plexus-archiver, hence unpack-dependencies, knows
#    no 'aar'; one folder per AAR because their classes.jar and res/values/values.xml share names).
for aar in "$AARS"/main/*.aar "$AARS"/test/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null 2>&1; then
        unzip -q -o "$aar" -d "$d"
    else
        (cd "$d" && "${JAR:-jar}" xf "$aar")
    fi
done

# 1. Stable ids: only the numeric resource ids that the code writes as literals
#    (index/MainActivity, home/LianPay), pinned in build/stable-ids.txt.
cp "$BASEDIR/build/stable-ids.txt" "$WORK/stable-ids.txt"

set -- link -I "$FRAMEWORK_RES" --manifest "$MANIFEST" \
    -o "$WORK/resources.ap_" --java "$GEN" \
    --stable-ids "$WORK/stable-ids.txt" --emit-ids "$WORK/ids.txt" \
    --output-text-symbols "$WORK/R.txt" --auto-add-overlay
[ ! -d "$ASSETS" ] || set -- "$@" -A "$ASSETS"

# 2. Each AAR's res/ is compiled on its own and linked as an overlay; every AAR package that has
#    an R (non-empty R.txt, or res/) gets its R class generated here with the app's ids, as AARs
#    ship none. An AAR with an empty R.txt and no res/ never refers to an R class.
EXTRA=${AAPT2_EXTRA_PACKAGES:-}
for m in $(find "$AARS/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort); do
    d=$(dirname "$m")
    p=$(tr '\n' ' ' < "$m" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] || continue
    has_res=false
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -n 1)" ]; then has_res=true; fi
    if $has_res || [ -s "$d/R.txt" ]; then
        case ":$EXTRA:" in *":$p:"*) ;; *) EXTRA="${EXTRA:+$EXTRA:}$p" ;; esac
    fi
    if $has_res; then
        "$AAPT2" compile --dir "$d/res" -o "$WORK/lib/$p.zip"
        set -- "$@" -R "$WORK/lib/$p.zip"
    fi
done
[ -z "$EXTRA" ] || set -- "$@" --extra-packages "$EXTRA"

# 3. The app's res/ last, so that it overrides the libraries'.
if [ -d "$RES" ]; then
    "$AAPT2" compile --dir "$RES" -o "$WORK/app-res.zip"
    set -- "$@" -R "$WORK/app-res.zip"
fi

# 4. Link against Debian's framework-res.apk (API 29): aapt2 can't read the android-all jar.
"$AAPT2" "$@"
echo "aapt2: linked $WORK/resources.ap_ (R classes for $PKG${EXTRA:+:$EXTRA})"

# 5. Ids changed since the last build: drop maven-compiler-plugin's incremental state so that
#    default-compile and default-testCompile recompile every source (stale inlined ids otherwise).
if [ -f "$PREV_SYMBOLS" ] && ! cmp -s "$PREV_SYMBOLS" "$WORK/R.txt"; then
    echo "aapt2: resource ids changed, forcing a full recompile"
    rm -rf "$BUILD/maven-status/maven-compiler-plugin/compile/default-compile" \
           "$BUILD/maven-status/maven-compiler-plugin/testCompile/default-testCompile"
fi
rm -f "$PREV_SYMBOLS"
