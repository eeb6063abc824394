#!/usr/bin/env bash
# Resource step for a Maven-built Android app (aapt v1 from Debian).
#  - merges the app's res/ with every AAR's res/ (app first = highest priority),
#  - writes R.java for the app package AND for every AAR package (AAR classes.jar has no R),
#  - writes the resource APK (resources.arsc + compiled XML) for Robolectric,
#  - writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
# usage: aapt-res.sh <app.package> <src/main dir> <target dir> <unpacked-aars dir>...
# env:   EXTRA_R_PACKAGES (colon-separated packages that get an R too)
#        FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk, API 29)
set -euo pipefail
pkg=$1 main=$2 target=$3; shift 3
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
work=$target/aapt
gen=$target/generated-sources/aapt
cfg=$target/generated-test-resources/aapt/com/android/tools
rm -rf "$work" "$gen"; mkdir -p "$work/libres" "$gen" "$cfg"

res_args=(-S "$main/res")
extra=()
for aars in "$@"; do
  for d in "$aars"/*/; do
    d=${d%/}; name=$(basename "$d")
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
    [ -d "$d/res" ] || continue
    # work on a copy: aapt v1 needs a few fixes (build/fix-aar-res.pl)
    cp -r "$d/res" "$work/libres/$name"
    res_args+=(-S "$work/libres/$name")
  done
done

api=${FRAMEWORK_API:-29}   # API level of $fw
for r in "$work"/libres/*; do perl "$(dirname "$0")/fix-aar-res.pl" "$r" "$api"; done

# the app's other R packages (its modules' R classes): same ids as the app's R
[ -n "${EXTRA_R_PACKAGES:-}" ] && extra+=(${EXTRA_R_PACKAGES//:/ })
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")


aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra_csv" \
  -F "$target/resources.ap_"


if [ "$api" -lt 31 ]; then
  # alias the dropped android:lStar styleable index to the app-namespace lStar one
  { grep -rl 'ColorStateListItem_lStar' "$gen" || true; } | xargs -r perl -pi -e \
    's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);/$&\n$1public static final int ColorStateListItem_android_lStar = $2;/'
fi

# aapt v1 puts a javadoc block on every field (~2.4 MB per R.java): strip them, compile is faster
find "$gen" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s/\n\s*\n/\n/g' {} +

cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$main/assets
android_custom_package=$pkg
PROPS
echo "aapt-res: R for $pkg + $(echo "$extra_csv" | tr ':' '\n' | wc -l) AAR packages; $(find "$gen" -name R.java | wc -l) R.java files"
