#!/usr/bin/env bash
# Start command: runs the app under Robolectric from the manifest's launcher with the backend
# stand-in running, walks the first run as a new user (agree), prints each screen it reaches with
# its visible texts and draws it to 001_com/target/screens/<screen>.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -pl 001_com -am "$@" \
  -Dtest='StartUpTest#firstRunAgreeStoresConsentLogsInKeepsListsAndOpensMainScreen' \
  -Dsurefire.failIfNoSpecifiedTests=false -Dstart.only=true
ls 001_com/target/screens/
