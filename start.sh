#!/bin/bash
# Runs the app in its host, Robolectric, from the launcher activity, against the backend replacement
# (stubs/backend), which the build starts; pictures of the screens it reaches are written to target/start/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B test -Dtest=LaunchTest -Dstart.pictures="$PWD/target/start"
ls target/start
