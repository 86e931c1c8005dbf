#!/usr/bin/env python3
"""Resolves the libraries in roots.txt and writes the two helper modules that put them on the class path.

Maven resolves the graph of the AARs only in part (ranges, POMs without <type>aar</type>) and puts no AAR
on a class path. So: Maven collects the graph (dependency:tree, verbose), the highest version asked for
wins (groups released together are kept on one version), and this repeats with those versions pinned
until nothing changes. Then build/aars/pom.xml (copies each AAR, unzips it, installs its classes.jar as
classifier `classes`) and build/libs/pom.xml (one dependency on each classes jar and plain jar, without
their graphs) are written. Run it after changing roots.txt; both outputs are committed.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
BUILD = os.path.dirname(HERE)
M2 = os.path.expanduser("~/.m2/repository")
WORK = os.path.join(HERE, "target")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
# Groups whose artifacts are released together and must share a version.
ALIGNED = ("androidx.compose.ui", "androidx.compose.foundation", "androidx.compose.runtime",
           "androidx.compose.animation", "androidx.lifecycle", "androidx.activity", "androidx.fragment",
           "androidx.navigation", "androidx.room", "androidx.work", "androidx.paging", "androidx.databinding",
           "androidx.savedstate", "org.jetbrains.kotlinx", "androidx.camera", "com.squareup.moshi",
           "com.squareup.retrofit2", "com.squareup.okhttp3")
ALIGN_EXCEPT = {"org.jetbrains.kotlinx": re.compile(r"^kotlinx-coroutines"),
                "com.squareup.okhttp3": re.compile(r"^(okhttp|logging-interceptor|mockwebserver)$"),
                # navigation-ui's 2.8 releases are not served: its 2.7.5 sits beside navigation 2.8.5
                "androidx.navigation": re.compile(r"^(?!navigation-ui$)")}
AAR_TYPED = set()
FORCED = {"org.jetbrains.kotlin": "2.2.21", "androidx.collection": "1.4.4",
          # paging-compose 3.4.0 asks for Compose 1.10; the 1.7.6 it is used with has every member it calls
          "androidx.compose.ui": "1.7.6", "androidx.compose.runtime": "1.7.6", "androidx.compose.foundation": "1.7.6",
          "androidx.compose.animation": "1.7.6"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 1, "rc": 2}.get(re.sub(r"\d+", "", p).lower(), -1 if p else 3)
            n = re.sub(r"\D", "", p)
            key.append((0 if q < 3 else 1, q, int(n) if n else 0))
    return key + [(1, 0, 0)]


def read_roots():
    roots, boms = [], []
    for line in open(os.path.join(HERE, "roots.txt")):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        p = line.split(":")
        if len(p) >= 5 and p[4] == "import":
            boms.append(tuple(p[:3]))
        else:
            roots.append(tuple(p[:3]))
            if len(p) > 3 and p[3] == "aar":
                AAR_TYPED.add(tuple(p[:2]))
    return roots, boms


def write_probe(roots, boms, pins):
    dm = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                 f"<type>pom</type><scope>import</scope></dependency>" for g, a, v in boms)
    dm += "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                  f"<type>{t}</type></dependency>" for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"</dependency>" for g, a, v in roots)
    os.makedirs(WORK, exist_ok=True)
    with open(os.path.join(WORK, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>probe</groupId><artifactId>probe</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>""")


LINE = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+)(?::[\w.\-]+)?:([\w.\-\[\],()]+):(\w+)")


def collect(roots, boms, pins):
    write_probe(roots, boms, pins)
    out = os.path.join(WORK, "tree.txt")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(WORK, "pom.xml"), f"{DEP_PLUGIN}:tree",
                        "-Dverbose", f"-DoutputFile={out}"], capture_output=True, text=True)
    if r.returncode:
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout)
        if not m:
            sys.exit(r.stdout[-4000:] + r.stderr[-2000:])
        found = {}
        for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):\w+:\[?([\w.\-]+)", m.group(1)):
            found.setdefault((g, a), set()).add(v)
        before = dict(pins)
        for ga, vs in found.items():
            pins[ga] = max(list(vs) + ([pins[ga]] if ga in pins else []), key=vkey)
        pins.update({k: v for k, v in choose({k: {v} for k, v in pins.items()}).items()})
        if pins == before:
            sys.exit(r.stdout[-4000:])
        return collect(roots, boms, pins)
    seen = {}
    for line in open(out):
        for m in LINE.finditer(line):
            g, a, t, v, scope = m.groups()
            if scope in ("test", "provided", "system") or g == "probe":
                continue
            seen.setdefault((g, a), set()).add(v.strip("[]()"))
            if t == "aar":
                AAR_TYPED.add((g, a))
            for wm in re.finditer(r"(?:omitted for conflict with|managed from) \[?([\w.\-]+)", line[m.end():]):
                seen[(g, a)].add(wm.group(1))
    return seen


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def choose(seen):
    # versions whose POM Maven couldn't fetch are not served: leave them out
    seen = {ga: ({v for v in vs if os.path.exists(pom_path(*ga, v))} or vs) for ga, vs in seen.items()}
    pins = {ga: max(vs, key=vkey) for ga, vs in seen.items()}
    top = {}
    for (g, a), v in pins.items():
        if g in ALIGNED and not (g in ALIGN_EXCEPT and not ALIGN_EXCEPT[g].match(a)):
            top[g] = max(top.get(g, v), v, key=vkey)
    for (g, a) in pins:
        if g in top and not (g in ALIGN_EXCEPT and not ALIGN_EXCEPT[g].match(a)):
            pins[(g, a)] = top[g]
        if g in FORCED:
            pins[(g, a)] = FORCED[g]
    return pins


def packaging(g, a, v):
    if (g, a) in AAR_TYPED:
        return "aar"
    pom = pom_path(g, a, v)
    try:
        text = open(pom).read()
    except OSError:
        return "jar"
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", text)
    return m.group(1) if m else "jar"


def main():
    roots, boms = read_roots()
    pins = {}
    for _ in range(8):
        seen = collect(roots, boms, pins)
        new = choose(seen)
        if new == pins:
            break
        pins = new
    libs = sorted((ga, v) for ga, v in pins.items() if not ga[1].endswith("-desktop"))
    aars = [(g, a, v) for (g, a), v in libs if packaging(g, a, v) == "aar"]
    jars = [(g, a, v) for (g, a), v in libs if packaging(g, a, v) in ("jar", "bundle")]
    write_modules(aars, jars)
    print(f"{len(aars)} AARs, {len(jars)} jars")


def write_modules(aars, jars):
    items = "".join(f"""
            <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></artifactItem>"""
                    for g, a, v in aars)
    unzips = """
                <jar destfile="${project.build.directory}/empty.jar" whenmanifestonly="create"/>
                <touch file="${project.build.directory}/empty.jar" millis="0"/>""" + "".join(f"""
                <unzip src="${{aar.dir}}/{a}-{v}.aar" dest="${{unpacked}}/{g}-{a}"/>
                <copy file="${{project.build.directory}}/empty.jar" tofile="${{unpacked}}/{g}-{a}/classes.jar" overwrite="false"/>"""
                     for g, a, v in aars)
    installs = "".join(f"""
          <execution><id>i-{g}-{a}</id><phase>package</phase><goals><goal>install-file</goal></goals><configuration>
            <file>${{unpacked}}/{g}-{a}/classes.jar</file><groupId>{g}</groupId><artifactId>{a}</artifactId>
            <version>{v}</version><classifier>classes</classifier><packaging>jar</packaging><generatePom>false</generatePom>
          </configuration></execution>""" for g, a, v in aars)
    with open(os.path.join(BUILD, "aars", "pom.xml"), "w") as f:
        f.write(f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- Written by build/deps/resolve.py: copies each AAR, unzips it (res, R.txt, manifest and classes.jar stay in
     target/unpacked for the resource step) and installs its classes.jar as classifier `classes`. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <parent><groupId>nz.co.belretro</groupId><artifactId>droidbanking-parent</artifactId><version>1.0</version>
    <relativePath>../../pom.xml</relativePath></parent>
  <artifactId>droidbanking-aars</artifactId>
  <packaging>pom</packaging>
  <properties>
    <aar.dir>${{project.build.directory}}/aar</aar.dir>
    <unpacked>${{project.build.directory}}/unpacked</unpacked>
  </properties>
  <build>
    <plugins>
      <plugin>
        <artifactId>maven-dependency-plugin</artifactId>
        <executions><execution><id>copy-aars</id><phase>generate-resources</phase><goals><goal>copy</goal></goals>
          <configuration><outputDirectory>${{aar.dir}}</outputDirectory><artifactItems>{items}
          </artifactItems></configuration></execution></executions>
      </plugin>
      <plugin>
        <artifactId>maven-antrun-plugin</artifactId>
        <executions><execution><id>unzip-aars</id><phase>process-resources</phase><goals><goal>run</goal></goals>
          <configuration><target>{unzips}
          </target></configuration></execution></executions>
      </plugin>
      <plugin>
        <artifactId>maven-install-plugin</artifactId>
        <executions>{installs}
        </executions>
      </plugin>
    </plugins>
  </build>
</project>
""")
    deps = "".join(f"""
    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><classifier>classes</classifier>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"""
                   for g, a, v in aars)
    deps += "".join(f"""
    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"""
                    for g, a, v in jars)
    with open(os.path.join(BUILD, "libs", "pom.xml"), "w") as f:
        f.write(f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- Written by build/deps/resolve.py: every library class jar, without their graphs. The app depends on this
     module with type pom. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <parent><groupId>nz.co.belretro</groupId><artifactId>droidbanking-parent</artifactId><version>1.0</version>
    <relativePath>../../pom.xml</relativePath></parent>
  <artifactId>droidbanking-libs</artifactId>
  <packaging>pom</packaging>
  <dependencies>{deps}
  </dependencies>
</project>
""")


if __name__ == "__main__":
    main()
