#!/bin/sh
# One command from a clean checkout: installs aapt, android-framework-res and unzip when missing, then builds and runs the tests.
cd "$(dirname "$0")"
set -e
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
fi
exec mvn -B -q test "$@"
