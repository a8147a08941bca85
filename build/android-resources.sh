#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars (their classes into target/classes), makes R and the resource table with Debian's
# aapt, and prepares what the backend stand-in (stubs/server) needs on this machine: a hosts file
# that points every host the code names at 127.0.0.1, and a key store / trust store made by keytool.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/stub-server" src/main/assets
rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$T/assets/"; fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# The backend stand-in: every https host named in the sources resolves to this machine.
S="$T/stub-server"
hosts=$(grep -rhoE 'https?://[a-zA-Z0-9.-]+' src/main/java | sed -E 's#https?://##' | sort -u)
# STUB_ADDR (default 127.0.0.1) lets several checkouts run their stand-ins side by side.
{ for h in $hosts localhost; do echo "${STUB_ADDR:-127.0.0.1} $h"; done; } > "$S/hosts"
if [ ! -f "$S/keystore.jks" ]; then
  san=$(for h in $hosts localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san" -keystore "$S/keystore.jks" -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias stub -keystore "$S/keystore.jks" -storepass changeit -file "$S/stub.cer"
  keytool -importcert -alias stub -file "$S/stub.cer" -keystore "$S/truststore.jks" -storepass changeit -noprompt
fi
