#!/bin/sh
# Starts the stand-in for the app's backend server on 127.0.0.1 (port: first argument, default 8080).
# Run from the repository root; uses gson 2.8.5 from the local Maven repository (mvn fetches it).
set -e
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
OUT=target/stubserver
mkdir -p "$OUT"
javac --release 17 -cp "$GSON" -d "$OUT" stubs/server/java/stubserver/*.java
exec java -cp "$OUT:$GSON" stubserver.StubServer "${1:-8080}"
