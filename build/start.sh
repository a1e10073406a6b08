#!/usr/bin/env bash
# Starts the app the way Android does, under Robolectric: builds, starts the server stand-in on
# 127.0.0.1 (stubs/server), points the app's network preferences at it, launches the Application of
# the manifest and then the launcher activity, lets the app's own navigation run, and prints the
# screen it lands on (class and visible texts) and the path of a PNG of that screen.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get install -y aapt android-framework-res || { apt-get update && apt-get install -y aapt android-framework-res; }
fi
mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false "$@" | grep -v '^\[Robolectric\] WARN'
