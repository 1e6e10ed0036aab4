# Puts each AAR's classes in target/classes; builds R and the resource apk with aapt.
set -e
t=target
pkgs=
res=
mkdir -p $t/aar $t/classes $t/generated-sources/r
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d $t/classes
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    if [ -d $d/res ]; then
        # aapt 1 rejects <id name=…>
        find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res="$res -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.apk
