#!/usr/bin/env python3
"""Flattens the Android dependencies for Maven.

Maven reads AndroidX, Compose and Play POMs as jar dependencies, although most are AARs, and
AndroidX POMs pin siblings with exact ranges. This resolves the roots listed in
scripts/android-deps.txt the way Gradle would (highest version of each artifact wins), and
prints one <dependency> line per artifact, with its real type and no transitive deps, for
the block between the markers in pom.xml:  python3 scripts/resolve-android-deps.py --write
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
HERE = os.path.dirname(os.path.abspath(__file__))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    return [(0, int(x), "") if x.isdigit() else (-1, 0, x) for x in re.split(r"[.\-]", v)] + [(0, -1, "")]

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(g, a, v, kind="pom"):
    subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{kind}", "-Dtransitive=false"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch(g, a, v)
    if not os.path.exists(p):
        return None, []
    root = ET.parse(p).getroot()
    props = {"project.version": v}
    for e in root.findall(f"{NS}properties/*"):
        props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = (root.findtext(f"{NS}packaging") or "jar").strip()
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = (d.findtext(f"{NS}scope") or "compile").strip()
        if scope not in ("compile", "runtime") or (d.findtext(f"{NS}optional") or "").strip() == "true":
            continue
        dv = sub(d.findtext(f"{NS}version")).strip("[]()").split(",")[0]
        deps.append((sub(d.findtext(f"{NS}groupId")), sub(d.findtext(f"{NS}artifactId")), dv))
    return packaging, deps

def main():
    roots, pinned, skip = [], {}, set()
    for line in open(os.path.join(HERE, "android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("!"):
            skip.add(line[1:].strip()); continue
        if line.startswith("="):
            g, a, v = line[1:].strip().split(":"); pinned[(g, a)] = v; continue
        g, a, v = line.split(":"); roots.append((g, a, v))
    best, packaging, done = {}, {}, set()
    queue = list(roots)
    while queue:
        g, a, v = queue.pop()
        if f"{g}:{a}" in skip or g == "org.robolectric" and a == "android-all":
            continue
        v = pinned.get((g, a), pinned.get((g, "*"), v))
        if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
            continue
        best[(g, a)] = v
        pk, deps = read_pom(g, a, v)
        packaging[(g, a)] = pk
        queue.extend(deps)
    lines = []
    for (g, a), v in sorted(best.items()):
        pk = packaging[(g, a)]
        if pk is None:
            sys.exit(f"not served: {g}:{a}:{v} (pin a served version with =)")
        if pk == "pom":
            continue
        # Kotlin multiplatform roots: their jar holds no classes, the -android/-jvm artifact does
        if (g, a + "-android") in best or (g, a + "-jvm") in best:
            continue
        t = "" if pk in ("jar", "bundle") else f"<type>{pk}</type>"
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
                     f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    block = "\n".join(lines)
    if "--write" in sys.argv:
        pom = os.path.join(HERE, "..", "pom.xml")
        s = open(pom).read()
        s = re.sub(r"(<!-- android-deps:begin[^>]*-->\n).*?( *<!-- android-deps:end -->)",
                   lambda m: m.group(1) + block + "\n" + m.group(2), s, flags=re.S)
        open(pom, "w").write(s)
    else:
        print(block)

main()
