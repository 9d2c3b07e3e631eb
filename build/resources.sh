# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and makes R for the app and every library with Debian's aapt.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
S=""; P=""
for aar in $T/aar/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf ../$(basename "$aar"))
    [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf ../../"$d/classes.jar")
    [ -d "$d/res" ] && S="$S -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    P="${P:+$P:}$p"
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$P" -F $T/resources.ap_
