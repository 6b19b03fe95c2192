#!/bin/sh
set -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar aar bundle -retrieve 'target/lib/[artifact]-[revision].[ext]'
cap=node_modules/@capacitor/android/capacitor/src/main
pkgs=com.getcapacitor.android
res=
for a in target/lib/*.aar; do
  d=${a%.aar}
  rm -rf $d
  unzip -q $a -d $d
  mv $d/classes.jar $d.jar
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d.zip
    res="$res -R $d.zip"
  fi
done
aapt2 compile --dir $cap/res -o target/cap.zip
aapt2 compile --dir src/main/res -o target/app.zip
awk '/class [a-z]+ \{/ { t = $5 } / int / { n = $4; if (t == "style") gsub("_", ".", n); printf "net.selnetec.app:%s/%s = 0x%x\n", t, n, $6 }' \
  src/main/java/net/selnetec/app/R.java > target/ids.txt
rm -rf target/r target/classes
aapt2 link -o target/app.ap_ -I target/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $res -R target/cap.zip -R target/app.zip --stable-ids target/ids.txt \
  --java target/r --extra-packages $pkgs -A src/main/assets -A $cap/assets
rm target/r/net/selnetec/app/R.java
javac -nowarn -d target/classes -cp 'target/lib/*' $(find src/*/java $cap/java target/r -name '*.java')
java -cp 'target/classes:src/test/resources:target/lib/*' org.junit.runner.JUnitCore net.selnetec.app.MainActivityTest
