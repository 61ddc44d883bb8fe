#!/usr/bin/env bash
# Unpacks the Android libraries copied by Maven into target/classes (test-only ones into
# target/test-classes) and compiles the app's and the libraries' resources with aapt into R classes
# and target/resources.ap_. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; gen=$t/generated-sources/r; x=$t/aar
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" $t/classes $t/test-classes
res=(); pkgs=()
unpack() { # library, classes folder
  case "$1" in
    *.jar) unzip -qo "$1" -d "$2" ;;
    *.aar)
      local d=$x/$(basename "$1" .aar)
      unzip -qo "$1" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
      if [ -d "$d/res" ] && [ "$2" = $t/classes ]; then
        # aapt1 fixes: bare <id> tags, formats on android: attrs in styleables, @id before @+id.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        [ -s "$d/R.txt" ] && pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi ;;
  esac
}
for f in $t/libs/*; do unpack "$f" $t/classes; done
for f in $t/libs-test/*; do unpack "$f" $t/test-classes; done
rm -f $t/classes/META-INF/MANIFEST.MF $t/test-classes/META-INF/MANIFEST.MF
IFS=:; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$gen" --extra-packages "$extra" -F $t/resources.ap_
