#!/usr/bin/env python3
"""Computes the build's scope: the first-commit files that do not compile yet, written into the pom's exclude list.

It starts from every file under src/main/java, compiles them as the build does (Kotlin first with the Java sources in
view, then javac with the Kotlin classes), drops each file that has an error, and repeats until what is left compiles.
A file that only an excluded file needed still compiles, and stays in; a file that needs an excluded one goes out too.
Errors in stubs/ or the generated R classes stop it: those must compile.

Run `mvn -q generate-sources` first (it unpacks the AARs and runs aapt), then: python3 tools/scope.py [--dry-run]
Needs the Kotlin compiler in the local Maven repository (the build's kotlin-maven-plugin brings it).
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
T = os.path.join(ROOT, 'target/scope')
POM = os.path.join(ROOT, 'pom.xml')
BEGIN, END = '<!-- BEGIN EXCLUDES -->', '<!-- END EXCLUDES -->'


def mvn_classpath(pom_dir, out, *extra):
    subprocess.run(['mvn', '-q', '-f', pom_dir, 'dependency:build-classpath', '-Dmdep.outputFile=' + out] + list(extra),
                   check=True, stdout=subprocess.DEVNULL)
    return [p for p in open(out).read().strip().split(':') if p.endswith('.jar')]


def kotlin_compiler_cp():
    version = re.search(r'<kotlin.version>([^<]+)<', open(POM).read()).group(1)
    d = os.path.join(T, 'kotlinc')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>scope</groupId>'
                '<artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
                '<artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency></dependencies></project>' % version)
    return mvn_classpath(d, os.path.join(d, 'cp.txt'))


def write_list(path, files):
    with open(path, 'w') as f:
        f.write('\n'.join('"%s"' % p for p in files))
    return '@' + path


def error_files(output, pattern):
    return {os.path.realpath(m) for m in re.findall(pattern, output, re.M)}


def main():
    dry = '--dry-run' in sys.argv
    os.makedirs(T, exist_ok=True)
    cp = mvn_classpath(ROOT, os.path.join(T, 'cp.txt'), '-Dmdep.includeScope=compile') + [os.path.join(ROOT, 'target/classes')]
    kotlinc = kotlin_compiler_cp()
    extra = sorted(glob.glob(os.path.join(ROOT, 'target/generated-sources/r/**/*.java'), recursive=True)) + \
        sorted(glob.glob(os.path.join(ROOT, 'stubs/**/*.java'), recursive=True))
    extra_kt = sorted(glob.glob(os.path.join(ROOT, 'stubs/**/*.kt'), recursive=True))
    live = set()
    for root, _, names in os.walk(SRC):
        live.update(os.path.realpath(os.path.join(root, n)) for n in names if n.endswith(('.java', '.kt')))
    total = len(live)
    log = open(os.path.join(T, 'errors.log'), 'w')  # why each file went out
    rounds = 0
    while True:
        rounds += 1
        removed = 0
        # Kotlin, with the Java sources in view, until it compiles
        kt_out = os.path.join(T, 'kotlin')
        while any(p.endswith('.kt') for p in live):
            shutil.rmtree(kt_out, ignore_errors=True)
            srcs = sorted(live) + extra + extra_kt
            r = subprocess.run(['java', '-Xmx6g', '-cp', ':'.join(kotlinc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                                '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', ':'.join(cp),
                                '-d', kt_out, write_list(os.path.join(T, 'kt-args'), srcs)],
                               capture_output=True, text=True, cwd=ROOT)
            bad = error_files(r.stdout + r.stderr, r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):\d+:\d+: error') & live
            if r.returncode == 0:
                break
            if not bad:
                sys.exit('kotlinc failed outside the first-commit files:\n' + (r.stdout + r.stderr)[-4000:])
            live -= bad
            removed += len(bad)
            print('kotlin: -%d' % len(bad), flush=True)
            log.write(r.stdout + r.stderr)
        # javac, until it compiles (the Kotlin classes first: target/classes may hold an older build of them)
        j_out = os.path.join(T, 'java')
        while True:
            shutil.rmtree(j_out, ignore_errors=True)
            srcs = sorted(p for p in live if p.endswith('.java')) + extra
            r = subprocess.run(['javac', '-J-Xmx6g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                                '-XDshould-stop.ifError=FLOW', '-implicit:none', '-sourcepath', '',
                                '-cp', ':'.join([kt_out] + cp), '-d', j_out, write_list(os.path.join(T, 'java-args'), srcs)],
                               capture_output=True, text=True, cwd=ROOT)
            if r.returncode == 0:
                break
            bad = error_files(r.stderr, r'^(/\S+?\.java):\d+: error') & live
            if not bad:
                sys.exit('javac failed outside the first-commit files:\n' + r.stderr[-4000:])
            live -= bad
            removed += len(bad)
            print('java: -%d' % len(bad), flush=True)
            log.write(r.stderr)
            if any(p.endswith('.kt') for p in live):
                break  # let Kotlin see the Java that is gone
        if removed == 0:
            break
    out = sorted(os.path.relpath(p, SRC) for p in set(
        os.path.realpath(os.path.join(r, n)) for r, _, ns in os.walk(SRC) for n in ns if n.endswith(('.java', '.kt'))) - live)
    print('in scope: %d of %d files; %d excluded' % (len(live), total, len(out)))
    if dry:
        return
    pom = open(POM).read()
    a, b = pom.index(BEGIN) + len(BEGIN), pom.index(END)
    indent = pom[:pom.index(BEGIN)].rsplit('\n', 1)[1]
    body = ''.join('\n%s<exclude name="%s"/>' % (indent, p.replace('$', '$$')) for p in out)  # Ant reads $$ as $
    open(POM, 'w').write(pom[:a] + body + '\n' + indent + pom[b:])


if __name__ == '__main__':
    main()
