#!/usr/bin/env python3
"""Stand-in for the app's API server (https://demoapp.example/api/), which can't be had here.

Answers version.php, game_name.php and customer.php by POST with form fields, as the app's callers read
them, computing each answer from a JSON data file: stubs/api-data.json, or the file named on the command
line. It listens on 127.0.0.1:443 with the certificate that the build makes (target/api/server.pem); the
tests' JVM maps demoapp.example to 127.0.0.1 and trusts that certificate (see pom.xml).

    python3 stubs/api.py [DATA.json]
"""
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "api-data.json")
CERT = os.path.join(HERE, "..", "target", "api", "server.pem")


def version(data, form):
    if form.get("type") == "viewall":
        return data["version"]
    return {"error": "true"}


def games(data, form):
    return data["games"]


def customer(data, form):
    if form.get("type") == "user_details":
        found = [c for c in data["customers"] if str(c["id"]) == form.get("id")]
        if found:
            return found
    return {"error": "true"}


ROUTES = {"/api/version.php": version, "/api/game_name.php": games, "/api/customer.php": customer}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = {key: values[0] for key, values in parse_qs(body).items()}
        with open(DATA, encoding="utf-8") as f:
            answer = json.dumps(route(json.load(f), form)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(CERT)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print("API stand-in on https://demoapp.example/api/ (127.0.0.1:443), data " + DATA, flush=True)
    server.serve_forever()
