#!/usr/bin/env python3
"""Turns the app's res/ and the libraries' res/ into R classes and a resource package, with Debian's aapt.

aapt (v1) reads neither some newer forms in the libraries' res nor the attributes that the framework it links
against (Debian's framework-res.apk, API 29) lacks, so each library's res is first copied with these rewrites:
<id> to <item type="id">, <macro>s inlined, inline <aapt:attr> blocks moved to files of their own, format= dropped
on android: attrs inside declare-styleable, a percentage <dimen> to a fraction, forward @id/ to @+id/, and
android: attributes and values that API 29 doesn't know dropped. Then:
- target/generated-sources/r: the app's R (and the module packages' R, same ids), and each library's R with the
  symbols of its R.txt and the app's ids;
- target/resources.ap_ and com/android/tools/test_config.properties, for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
APP_PKG = "nz.co.belretro.droidbanking"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
unpacked = os.path.join(root, "build", "aars", "target", "unpacked")
libres = os.path.join(target, "lib-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
assets = os.path.join(root, "src", "main", "assets")

# android: names that API 29's framework lacks; attributes using them are dropped.
NEW_ATTRS = None
PERCENT = set()


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x01\w+ android:(\w+/[\w.]+)", out))


def rewrite_values(text, macros):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<item type=\"id\"([^>]*?)\s*/>", r'<item type="id"\1/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\">.*?</macro>", "", text, flags=re.S)

    def styleable(m):
        body, seen, out = m.group(2), set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
            s = a.group(0)
            n = re.search(r'name="([^"]+)"', s).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith("android:"):
                if "attr/" + n[8:] not in NEW_ATTRS:
                    continue
                s = re.sub(r'\sformat="[^"]*"', "", s)
            out.append(s)
        return m.group(1) + "\n".join(out) + m.group(3)
    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>', r'<item name="\1" type="fraction">\2%</item>', text)
    return text


def drop_unknown(text):
    # attributes android:x and values @android:type/x that API 29 doesn't have
    def attr(m):
        return "" if "attr/" + m.group(1) not in NEW_ATTRS else m.group(0)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)

    def item(m):
        return "" if "attr/" + m.group(1) not in NEW_ATTRS else m.group(0)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', item, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', item, text)

    return text


def copy_lib(name, src_res, macros):
    dest = os.path.join(libres, name)
    if os.path.exists(dest):
        shutil.rmtree(dest)
    extra = 0
    for d in sorted(os.listdir(src_res)):
        qual = d.split("-")
        api = [int(q[1:]) for q in qual if re.fullmatch(r"v\d+", q)]
        if api and api[0] > 29:
            continue
        for f in os.listdir(os.path.join(src_res, d)):
            s = os.path.join(src_res, d, f)
            t = os.path.join(dest, d, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = rewrite_values(text, macros)
            text = re.sub(r"@dimen/([\w.]+)", lambda m: "@fraction/" + m.group(1) if m.group(1) in PERCENT
                          else m.group(0), text)
            for _ in range(3):
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = drop_unknown(text)
            text = re.sub(r'"@id/', '"@+id/', text)
            # inline <aapt:attr name="android:drawable"> blocks to files of their own
            while "<aapt:attr" in text:
                m = re.search(r'<aapt:attr\s+name="([\w:]+)"\s*>(.*?)</aapt:attr>', text, re.S)
                if not m:
                    break
                extra += 1
                inner = m.group(2).strip()
                if "xmlns:android" not in inner:
                    inner = re.sub(r"^<([\w.]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"',
                                   inner, 1)
                fname = f"{os.path.splitext(f)[0]}__{extra}"
                os.makedirs(os.path.join(dest, "drawable"), exist_ok=True)
                open(os.path.join(dest, "drawable", fname + ".xml"), "w").write(inner)
                # the attribute goes on the parent element
                before = text[:m.start()]
                tag_start = before.rfind("<", 0, before.rstrip().rfind(">"))
                tag_end = before.rfind(">")
                if before[tag_end - 1] == "/":
                    tag_end -= 1
                text = (before[:tag_end] + f' {m.group(1)}="@drawable/{fname}"' + before[tag_end:] + text[m.end():])
            open(t, "w", encoding="utf-8").write(text)
    return dest


def main():
    global NEW_ATTRS
    os.makedirs(target, exist_ok=True)
    os.makedirs(libres, exist_ok=True)
    cache = os.path.join(target, "framework-names.txt")
    if not os.path.exists(cache):
        open(cache, "w").write("\n".join(sorted(framework_attrs())))
    NEW_ATTRS = set(open(cache).read().split())
    libs = []
    for name in sorted(os.listdir(unpacked)):
        res = os.path.join(unpacked, name, "res")
        if os.path.isdir(res) and os.listdir(res):
            libs.append(name)
    macros = {}
    for name in libs:
        for f in glob.glob(os.path.join(unpacked, name, "res", "values*", "*.xml")):
            PERCENT.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', open(f, encoding="utf-8").read()))
    for name in libs:
        for f in glob.glob(os.path.join(unpacked, name, "res", "values*", "*.xml")):
            for m in re.finditer(r'<macro\s+name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    stamp = os.path.join(libres, ".stamp")
    key = hashlib.sha1((open(__file__).read() + "|".join(libs)).encode()).hexdigest()
    if not os.path.exists(stamp) or open(stamp).read() != key:
        for name in libs:
            copy_lib(name, os.path.join(unpacked, name, "res"), macros)
        open(stamp, "w").write(key)
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    symbols = os.path.join(target, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--output-text-symbols", symbols, "-S", app_res]
    for name in libs:
        cmd += ["-S", os.path.join(libres, name)]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    app_syms = parse_rtxt(os.path.join(symbols, "R.txt"))
    # the module packages' R (the R classes that the code imports beside the app's): the app's ids, for the
    # symbols that the code names
    used, modules = set(), set()
    for d, _, fs in os.walk(os.path.join(root, "src", "main", "java")):
        for f in fs:
            if f.endswith((".kt", ".java")):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                used.update(re.findall(r"\b\w*R\s*\.\s*(\w+)\s*\.\s*(\w+)", text))
                for alias in re.findall(r"^import [\w.]+\.R\s+as\s+(\w+)\s*$", text, re.M):  # import ...R as Rc
                    used.update(re.findall(r"\b" + alias + r"\s*\.\s*(\w+)\s*\.\s*(\w+)", text))
                modules.update(re.findall(r"^import (" + re.escape(APP_PKG) + r"\.[\w.]+)\.R(?:\s+as\s+\w+)?\s*$", text, re.M))
    module_syms = {k: v for k, v in app_syms.items() if k in used or (k[0] == "styleable" and k[1].split("_")[0]
                                                                      in {n for t, n in used if t == "styleable"})}
    for m in modules:
        write_r(m, module_syms, final=True)
    # each library's R, from its R.txt with the app's ids
    per_pkg = {}
    for name in sorted(os.listdir(unpacked)):
        rtxt = os.path.join(unpacked, name, "R.txt")
        man = os.path.join(unpacked, name, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        per_pkg.setdefault(pkg, {}).update(parse_rtxt(rtxt))
    for pkg, syms in per_pkg.items():
        if pkg == APP_PKG:
            continue
        write_r(pkg, {k: app_syms.get(k, v) for k, v in syms.items()})
    test_cfg = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(test_cfg, exist_ok=True)
    with open(os.path.join(test_cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={target}/resources.ap_\n"
                f"android_merged_assets={assets}\nandroid_custom_package={APP_PKG}\n")
    print(f"resources: app R and {len(per_pkg)} library R classes")


def parse_rtxt(path):
    out = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def write_r(pkg, syms, final=False):
    by_type = {}
    for (t, n), (jt, v) in sorted(syms.items()):
        by_type.setdefault(t, []).append(f"    public static {'final ' if final else ''}{jt} {n} = {v};")
    body = "\n".join(f"  public static final class {t} {{\n" + "\n".join(lines) + "\n  }"
                     for t, lines in by_type.items())
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}\n}}\n")


if __name__ == "__main__":
    main()
