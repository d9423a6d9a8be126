#!/usr/bin/env bash
# Starts the stand-ins of the app's servers (stubs/README.md) in the foreground: TLS on 127.0.0.1:443
# and :51234 for every host in stubs/hosts (ports below 1024 need root). Builds the stubs module first
# when its sources are newer than the last build. Options go to the program:
#   --idle-exit SECONDS  stop after that long without a request (0 = never, the default)
#   --parent-pid PID     stop 30 s after process PID has ended and no request came
#   --close-ms MS        close a ledger every MS milliseconds (default 2000)
#   --ports 443,51234    --bind 127.0.0.1    --data stubs/ledger.json
set -eu
here="$(cd "$(dirname "$0")" && pwd)"
root="$(dirname "$here")"
stamp="$here/target/.built"
if [ ! -f "$stamp" ] || [ -n "$(find "$here/src" "$here/pom.xml" -newer "$stamp" -print -quit)" ]; then
  (cd "$root" && mvn -B -q compile -pl stubs -Dkotlin.compiler.daemon=false) >&2
fi
exec java -cp "$here/target/classes:$here/target/lib/*" com.syrinix.bearcosuite.stubs.MainKt --dir "$here" "$@"
