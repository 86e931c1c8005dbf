#!/usr/bin/env bash
# Starts the program: builds it (tests skipped), then runs RunProgram under Robolectric, which starts the bank
# server's replacement from stubs/ and launches the app from its launcher intent; prints the texts of the screen
# it reaches and writes build/app/target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -DskipTests -q
mvn -B -q --no-transfer-progress -o surefire:test -pl build/app -Dtest=RunProgram -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false
