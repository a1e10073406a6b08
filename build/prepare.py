#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the sources of src/main/java that pending.txt does not name to target/src-main, and
   prints how many files are in the build and how many are pending.
2. Unpacks every AAR that the dependency plugin copied to target/aar-files into target/aar, and
   their classes.jar into target/classes, which Maven puts first on every class path (it puts no
   AAR there itself). target/classes starts afresh each build.
3. Runs aapt over the manifest, src/main/res and the AARs' resources: it writes R.java for the
   app (meow.world.hello) and for each library package, the resource package target/resources.ap_
   and the test_config.properties through which Robolectric loads that package.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def pending():
    with open(os.path.join(ROOT, 'pending.txt')) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


def copy_sources():
    skip, out, count = pending(), os.path.join(TARGET, 'src-main'), 0
    wanted = set()
    for d, _, names in os.walk(SRC):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), SRC)
            if rel in skip or not n.endswith(('.java', '.kt')):
                continue
            wanted.add(rel)
            dst = os.path.join(out, rel)
            src = os.path.join(d, n)
            if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
            count += 1
    for d, _, names in os.walk(out):
        for n in names:
            if os.path.relpath(os.path.join(d, n), out) not in wanted:
                os.remove(os.path.join(d, n))
    missing = [p for p in skip if not os.path.exists(os.path.join(SRC, p))]
    if missing:
        sys.exit('pending.txt names files that do not exist: ' + ', '.join(sorted(missing)[:5]))
    print(f'[prepare] sources: {count} files in the build, {len(skip)} pending')


def aars():
    files, base = os.path.join(TARGET, 'aar-files'), os.path.join(TARGET, 'aar')
    out = []
    for n in sorted(os.listdir(files)):
        d = os.path.join(base, n[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, n)) as z:
                z.extractall(d)
        out.append(d)
    return out


def unpack_classes():
    classes, unpacked = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'aar-classes')
    stamp, jars = unpacked + '.stamp', []
    for a in aars():
        jars += [os.path.join(a, 'classes.jar')]
        libs = os.path.join(a, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, n) for n in sorted(os.listdir(libs)) if n.endswith('.jar')]
    jars = [j for j in jars if os.path.isfile(j)]
    if not os.path.exists(stamp) or any(os.path.getmtime(j) > os.path.getmtime(stamp) for j in jars):
        shutil.rmtree(unpacked, ignore_errors=True)
        for j in jars:
            with zipfile.ZipFile(j) as z:
                z.extractall(unpacked, [n for n in z.namelist() if n.endswith(('.class', '.kotlin_module'))])
        open(stamp, 'w').close()
    # a fresh target/classes each build, so that no class of a file now pending lingers there
    shutil.rmtree(classes, ignore_errors=True)
    shutil.copytree(unpacked, classes, copy_function=os.link)


# Library resources are built by aapt2; Debian's aapt is aapt1 and links against Android 10's
# framework-res. Each library res folder is copied to target/aar-res in the form aapt1 reads:
# no locale or post-Android-10 folders, <id> as <item type="id">, macros inlined, no attribute
# twice in one declare-styleable, ids made where used, no attribute or item that Android 10 lacks.
KEEP_QUALIFIER = re.compile(r'v(\d+)|night|notnight|land|port|ldrtl|ldltr|[swh]\d+dp|small|normal|'
                            r'large|xlarge|\w*dpi|watch|television|car|desk|round|notround|keyshidden')
SKIP_RES = {'support-compat-28.0.0', 'recyclerview-v7-28.0.0', 'design-28.0.0', 'coordinatorlayout-28.0.0'}  # only their classes are wanted; their attrs clash with androidx's
NEW_ATTRS = re.compile(r'lStar|fontProviderSystemFontFamily|windowSplashScreen\w*|preferKeepClear')


def keep_folder(name):
    for q in name.split('-')[1:]:
        m = KEEP_QUALIFIER.fullmatch(q)
        if not m or (m.group(1) and int(m.group(1)) > 29):
            return False
    return True


def clean_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'\s*<item name="android:(%s)"[^>]*>[^<]*</item>' % NEW_ATTRS.pattern, '', text)
    text = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % NEW_ATTRS.pattern, '', text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(0)):
            name = re.match(r'<attr name="([^"]+)"', line)
            if name and name.group(1) in seen:
                line = re.sub(r'^<attr name="[^"]+"\s*(/>|>.*?</attr>)', '', line, flags=re.S)
            elif name:
                seen.add(name.group(1))
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def library_res(aar):
    src, dst = os.path.join(aar, 'res'), os.path.join(TARGET, 'aar-res', os.path.basename(aar))
    if os.path.isdir(dst):
        return dst
    macros, files = {}, []
    for folder in sorted(os.listdir(src)):
        if not keep_folder(folder):
            continue
        for n in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, n), 'rb').read()
            if n.endswith('.xml'):
                text = text.decode('utf-8')
                if folder.startswith('values'):
                    text = clean_values(text, macros)
                else:
                    text = re.sub(r'\s+android:(%s)="[^"]*"' % NEW_ATTRS.pattern, '', text)
                    text = text.replace('"@id/', '"@+id/')
            files.append((os.path.join(dst, folder, n), text))
    for path, text in files:
        if isinstance(text, str):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text).encode('utf-8')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'wb').write(text)
    return dst


def package_of(manifest):
    import xml.etree.ElementTree as ET
    return ET.parse(manifest).getroot().get('package')


def resources():
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk]
    res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(res):
        cmd += ['-S', res]
    extra = []
    for a in aars():
        r = os.path.join(a, 'res')
        if os.path.isdir(r) and os.listdir(r) and os.path.basename(a) not in SKIP_RES:
            cmd += ['-S', library_res(a)]
            pkg = package_of(os.path.join(a, 'AndroidManifest.xml'))
            if pkg and pkg not in extra and pkg != 'meow.world.hello':
                extra.append(pkg)
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    run = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'nothing matches overlay file|^\s*$')
    for line in (run.stdout + run.stderr).splitlines():
        if not noise.search(line):
            print(line)
    if run.returncode:
        sys.exit('aapt failed')
    # A styleable index of an attribute that Android 10 lacks (android:lStar) reads the library's
    # own attribute of that name instead, so the compat code that asks for it finds a field.
    for folder, _, names in os.walk(gen):
        if 'R.java' in names:
            path = os.path.join(folder, 'R.java')
            text = open(path).read()
            add = ''.join('        public static final int %s_android_%s = %s;\n' % m
                          for m in re.findall(r'public static final int (\w+)_(%s) = (\d+);' % NEW_ATTRS.pattern, text)
                          if '%s_android_%s =' % m[:2] not in text)
            if add:
                text = re.sub(r'(public static final class styleable \{\n)', lambda m: m.group(1) + add, text)
                open(path, 'w').write(text)
    conf = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                'android_custom_package=meow.world.hello\n')


if __name__ == '__main__':
    copy_sources()
    unpack_classes()
    resources()
