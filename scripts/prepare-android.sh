#!/usr/bin/env bash
# Called by Maven (generate-sources) with the build directory: puts the classes of every AAR on the
# class path (target/classes), and has Debian's aapt make R for the app and every library package
# from one merged resource table, plus the compiled resources that Robolectric reads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
rm -rf "$aars"; mkdir -p "$aars"
for file in "$target"/aar-files/*.aar; do
  unzip -qo "$file" -d "$aars/$(basename "$file" .aar)"
done
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/android" "$target/test-classes/com/android/tools"
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/*/; do
  # the support library 28 (com.android.support, android.arch) is for compiling the other
  # version's screens only: its classes overwrite no AndroidX class, and neither its res/ nor an R
  case $(basename "$dir") in com.android.support.*|android.arch.*) legacy=1 overwrite=-n ;; *) legacy= overwrite=-o ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q $overwrite "$jar" -d "$target/classes" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  [ -n "$legacy" ] && continue
  if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
    # aapt v1 against API 29 knows no android:lStar (androidx.core >= 1.7), no <id> tag, no
    # format on a framework attribute, no fraction in <dimen>: write those in the form it reads
    find "${dir}res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i \
      -e '/android:lStar/d' -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g'
    # nor the framework resources of API 30 and later
    find "${dir}res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    # nor an id that is used before it is declared
    find "${dir}res" -name '*.xml' ! -path '*values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    res_args+=(-S "${dir}res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_" --extra-packages "$extra"

# The styleable index that androidx.core reads for android:lStar points at its own lStar attribute
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 sed -i \
  's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/'

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/android/resources.ap_
android_custom_package=cz.dorlevik.scorecounter
PROPS
