#!/bin/sh
# Run by `mvn test`: packages src/main/res with aapt at the ids R.java fixes, into target/app.ap_,
# and unpacks androidx.test:monitor's classes, which Maven leaves in their AAR, for the tests.
# $1: the android-all jar (the framework's resources); $2: the androidx.test:monitor AAR.
set -e
mkdir -p target/public/values target/monitor
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  / = 0x/ { name = $4; if (type == "style") gsub("_", ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, name, substr($6, 1, 10) }
  END { print "</resources>" }' src/main/java/travel/mostlyharmless/app/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res --auto-add-overlay \
  -I "$1" -F target/app.ap_
cd target/monitor && jar xf "$2" classes.jar
