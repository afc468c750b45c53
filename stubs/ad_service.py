# Stand-in for the ad service (not rebuilt): Python's own HTTP server hands out the app lists in
# this folder at the app's setting ads_server, 127.0.0.1:8765. It prints a line once it listens.
import functools
import http.server
import os

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=os.path.dirname(os.path.abspath(__file__)))
server = http.server.ThreadingHTTPServer(("127.0.0.1", 8765), handler)
print("listening", flush=True)
server.serve_forever()
