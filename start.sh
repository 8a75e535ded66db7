#!/bin/bash
# Starts the backend replacement (stubs/backend) and runs the app in its host, Robolectric, from the
# launcher activity; pictures of the screens it reaches are written to target/start/.
set -euo pipefail
cd "$(dirname "$0")"
PORT=8089  # the port of the app's local environment option (res/values/strings.xml)
mvn -B -q -f stubs/backend/pom.xml package
java -Dbackend.port="$PORT" -jar stubs/backend/target/backend.jar > stubs/backend/target/backend.log 2>&1 &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null || true' EXIT
for _ in $(seq 60); do (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 1; done
mvn -B test -Dtest=LaunchTest -Dbackend.port="$PORT" -Dstart.pictures="$PWD/target/start"
ls target/start
