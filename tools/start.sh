#!/usr/bin/env bash
# Starts the app under Robolectric and sends the keys given as arguments (see src/test/.../Start.java).
cd "$(dirname "$0")/.." && mvn -B -q ${MVN_OPTS:-} test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dkeys="$*"
