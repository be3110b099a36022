# Builds the app and runs its test.
set -e
npm ci
rm -rf out; mkdir out
(IFS=:; echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
for d in androidx.appcompat:appcompat:1.6.1 androidx.activity:activity:1.8.0 androidx.lifecycle:lifecycle-process:2.6.1 androidx.coordinatorlayout:coordinatorlayout:1.2.0 androidx.webkit:webkit:1.12.1 org.apache.cordova:framework:10.1.1 org.robolectric:robolectric:4.18.1:jar org.robolectric:android-all:14-robolectric-10818077:jar junit:junit:4.13.2:jar
do set -- $d; echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-aar}</type></dependency>"; done
echo '</dependencies></project>') > out/pom.xml
mvn -q -f out/pom.xml dependency:copy-dependencies
m=out/target/dependency c=node_modules/@capacitor/android/capacitor/src/main
for f in $m/*.aar; do unzip -q $f -d ${f%.aar}; mv ${f%.aar}/classes.jar $f.jar; done
sed -i 's/<id /<item type="id" /' $m/*/res/values/values.xml
aapt package -m -J out $(printf ' -S %s' src/main/res $c/res $m/*/res) --auto-add-overlay -M src/main/AndroidManifest.xml -I $m/android-all-*.jar -A src/main/assets -A $c/assets --custom-package com.getcapacitor.android --extra-packages $(grep -hoP 'package="\K[^"]*' $m/*/AndroidManifest.xml | tr '\n' :) -F out/app.apk
javac -d out/c -cp "$m/*" $(find src/*/java $c/java out -name '*.java')
java -cp "out/c:src/test/resources:$m/*" org.junit.runner.JUnitCore com.raltezo.orbitleap.MainActivityTest
