#!/usr/bin/env bash
# Makes the backend stand-in's certificate (for the https hosts the app calls) and a trust store that holds only
# it. Run by Maven; keeps existing files.
set -euo pipefail
dir=$1
mkdir -p "$dir"
[[ -f $dir/standin.p12 && -f $dir/trust.p12 ]] && exit 0
rm -f "$dir/standin.p12" "$dir/trust.p12" "$dir/standin.pem"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
  -dname "CN=health.example" -ext "SAN=dns:health.example" -validity 3650 \
  -storetype PKCS12 -keystore "$dir/standin.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$dir/standin.p12" -storepass changeit -file "$dir/standin.pem"
keytool -importcert -noprompt -alias standin -file "$dir/standin.pem" \
  -storetype PKCS12 -keystore "$dir/trust.p12" -storepass changeit
