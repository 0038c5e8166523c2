#!/usr/bin/env bash
# Builds the plug-in and starts the stand-in server (stubs/) in server/, with the plug-in's jar in server/plugins/.
# Arguments go to the server: --no-vault starts it without Vault.
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
mkdir -p server/plugins
cp target/CosmicEssentials-1.0.jar server/plugins/
cd server
exec java -jar ../stubs/target/cosmicessentials-stubs-1.0-server.jar "$@"
