#!/usr/bin/env python3
"""Mirrors src/main/java, less the Ant-style patterns of excluded-sources.txt, into the build's source folder
(hard links; files no longer wanted are removed), so that Kotlin and javac compile just what is in the build."""
import os, re, sys

root, dest = sys.argv[1], sys.argv[2]
src = os.path.join(root, "src", "main", "java")


def to_regex(p):
    if p.endswith("/"):
        p += "**"
    out, i = "", 0
    while i < len(p):
        if p.startswith("**/", i): out += "(?:.*/)?"; i += 3
        elif p.startswith("**", i): out += ".*"; i += 2
        elif p[i] == "*": out += "[^/]*"; i += 1
        elif p[i] == "?": out += "[^/]"; i += 1
        else: out += re.escape(p[i]); i += 1
    return re.compile(out + "$")


pats = [to_regex(l.split("#", 1)[0].strip()) for l in open(os.path.join(root, "excluded-sources.txt"))
        if l.split("#", 1)[0].strip()]
want = set()
for d, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), src)
        if f.endswith((".java", ".kt")) and not any(p.match(rel) for p in pats):
            want.add(rel)
for d, _, fs in os.walk(dest):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), dest)
        if rel not in want:
            os.remove(os.path.join(d, f))
for rel in want:
    s, t = os.path.join(src, rel), os.path.join(dest, rel)
    if os.path.exists(t) and os.path.samefile(s, t):
        continue
    os.makedirs(os.path.dirname(t), exist_ok=True)
    if os.path.exists(t):
        os.remove(t)
    try:
        os.link(s, t)
    except OSError:
        import shutil
        shutil.copy2(s, t)
print(f"sources: {len(want)} files in the build")
