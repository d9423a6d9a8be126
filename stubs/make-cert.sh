#!/usr/bin/env bash
# Makes the stand-ins' self-signed TLS certificate for every name in stubs/hosts:
#   server.p12     the key and certificate the stand-ins serve (password: changeit)
#   truststore.p12 the certificate alone, for the app's JVM (-Djavax.net.ssl.trustStore, password: changeit)
# Run it again after adding a host to stubs/hosts.
set -eu
cd "$(dirname "$0")"
san="ip:127.0.0.1"
# each name, and a wildcard for each parent domain (so a new host there needs only a line in hosts)
for h in $(grep -v '^#' hosts | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u); do
  san="$san,dns:$h"
  case "$h" in *.*.*) san="$san,dns:*.${h#*.}" ;; esac
done
san="$san,dns:*.example"
san=$(echo "$san" | tr ',' '\n' | awk '!seen[$0]++' | paste -sd, -)
rm -f server.p12 truststore.p12 stubs.crt
keytool -genkeypair -alias stubs -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA -validity 36500 \
  -dname "CN=BearcoSuite stand-ins" -ext "SAN=$san" -ext "BC:c=ca:false" \
  -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stubs -keystore server.p12 -storepass changeit -file stubs.crt
keytool -importcert -noprompt -alias stubs -file stubs.crt -keystore truststore.p12 -storetype PKCS12 -storepass changeit
rm -f stubs.crt
