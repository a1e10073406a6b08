#!/usr/bin/env bash
# Builds the app and runs all tests under Robolectric, installing Debian's aapt and Android
# framework resources first when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get install -y aapt android-framework-res || { apt-get update && apt-get install -y aapt android-framework-res; }
fi
mvn -B -ntp test "$@"
