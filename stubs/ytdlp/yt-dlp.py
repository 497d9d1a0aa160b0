# Stand-in for the yt-dlp program (a host program that cannot be had here): a plain Python script
# that YtdlpManager installs as "yt-dlp" and YtdlpDownloadEngine runs. It answers --version and
# downloads the URL after "--" directly (no site extraction), printing yt-dlp's "[download]" progress
# lines and, for "--print after_move:filepath", the saved file's path. With -g (--get-url) it prints the
# media URL as yt-dlp's generic extractor finds it: a media response is its own URL, an HTML page names
# its media in a <video>/<source> src or an og:video meta tag (what the player's ytdl hook asks for).
import hashlib, os, re, sys, time, urllib.parse, urllib.request

args = sys.argv[1:]
if "--version" in args:
    print("0.0.0-stand-in")
    sys.exit(0)
url = args[args.index("--") + 1] if "--" in args else args[-1]
if "-g" in args or "--get-url" in args:
    try:
        with urllib.request.urlopen(url) as response:
            media = response.headers.get_content_maintype() in ("video", "audio")
            page = b"" if media else response.read(1 << 20)
    except Exception as error:
        print("ERROR: %s" % error, file=sys.stderr)
        sys.exit(1)
    found = None if media else re.search(rb"<(?:video|source)\b[^>]*?\ssrc=[\"']([^\"']+)|<meta\b[^>]*?property=[\"']og:video(?::url)?[\"'][^>]*?content=[\"']([^\"']+)", page, re.I)
    if not media and not found:
        print("ERROR: Unsupported URL: %s" % url, file=sys.stderr)
        sys.exit(1)
    print(url if media else urllib.parse.urljoin(url, (found.group(1) or found.group(2)).decode()))
    sys.exit(0)
template = args[args.index("-o") + 1] if "-o" in args else "%(title)s [%(id)s].%(ext)s"
name = os.path.basename(urllib.parse.urlparse(url).path) or "video.mp4"
title, ext = os.path.splitext(name)
target = template % {"title": title, "id": hashlib.sha1(url.encode()).hexdigest()[:11], "ext": ext.lstrip(".") or "mp4"}
try:
    with urllib.request.urlopen(url) as response, open(target, "wb") as out:
        total = int(response.headers.get("Content-Length") or 0)
        done, start = 0, time.time()
        while True:
            chunk = response.read(65536)
            if not chunk:
                break
            out.write(chunk)
            done += len(chunk)
            speed = done / max(time.time() - start, 1e-3)
            if total:
                eta = int((total - done) / max(speed, 1))
                print("[download] %5.1f%% of %.2fKiB at %.2fKiB/s ETA %02d:%02d" % (done * 100 / total, total / 1024, speed / 1024, eta // 60, eta % 60), flush=True)
except Exception as error:
    print("ERROR: %s" % error, flush=True)
    sys.exit(1)
if "after_move:filepath" in args:
    print(os.path.abspath(target), flush=True)
