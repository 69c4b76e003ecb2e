#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, compiles res/ with Debian's aapt into R and
# target/resources.ap_, and writes the config Robolectric reads. Skipped when nothing changed.
set -e
T=$PWD/target
sello=$T/recursos.sello
if [ -f "$sello" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build/recursos.sh "$T/aar" -newer "$sello" 2>/dev/null | head -1)" ]; then
    exit 0
fi
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
recursos=() paquetes=()
for aar in "$T"/aar/test/*.aar; do
    nombre=$(basename "$aar" .aar)
    d=$T/aar-x/$nombre
    unzip -q -o "$aar" -d "$d"
    destino=$T/test-classes
    [ -f "$T/aar/main/$nombre.aar" ] && destino=$T/classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$destino"
    done
    if [ "$destino" = "$T/classes" ] && [ -d "$d/res" ]; then
        # aapt v1 does not take three aapt2 habits found in these AARs
        find "$d/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#"@id/#"@+id/#g' {} +
        recursos+=(-S "$d/res")
        paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "com.selretra.gui:${paquetes[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${recursos[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<FIN
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.selretra.checkpoint
FIN
touch "$sello"
