#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout: installs what the build needs that Maven doesn't bring
# (Debian's aapt and framework-res.apk), then the Maven reactor (AARs, libraries, app, Robolectric tests).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B --no-transfer-progress install "$@"
