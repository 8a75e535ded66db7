#!/bin/bash
# Run by exec-maven-plugin before the tests.  usage: backend.sh <basedir> <port> offline=<true|false>
# Builds the backend replacement (stubs/backend), starts it on 127.0.0.1:<port> unless something already
# listens there, waits until it answers, and stops it when the Maven process that ran this script ends.
set -euo pipefail
BASE=$1; PORT=$2
listening() { (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; }
listening && exit 0
MAVEN=$PPID
mvn -B -q $([ "$3" = offline=true ] && echo -o) -f "$BASE/stubs/backend/pom.xml" package
java -Dbackend.port="$PORT" -jar "$BASE/stubs/backend/target/backend.jar" > "$BASE/stubs/backend/target/backend.log" 2>&1 &
BACKEND=$!
( while kill -0 "$MAVEN" 2>/dev/null; do sleep 2; done; kill "$BACKEND" 2>/dev/null ) > /dev/null 2>&1 &
for _ in $(seq 60); do listening && exit 0; sleep 1; done
echo "the backend replacement did not start: see stubs/backend/target/backend.log" >&2
exit 1
