#!/usr/bin/env python3
# Stand-in for the app's notices server, which can't be had: serves notices.json (the notices:
# title, content paragraphs, image URLs) and the placeholder pictures under images/ from this
# folder, on the port of the app's setting notices_url (localhost:8089).
import functools
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=os.path.dirname(os.path.abspath(__file__)))
http.server.ThreadingHTTPServer(("localhost", port), handler).serve_forever()
