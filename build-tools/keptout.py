#!/usr/bin/env python3
"""Rewrites build-tools/excludes.txt from the compilers' errors: compiles (mvn -o compile) and keeps out each file that
kotlinc or javac reports an error in, until the build compiles. Kotlin compiles first: when a .kt file fails, it is
kept out and the Java files are tried again from none, so that no Java file stays out for a Kotlin file that was in.
With --keep it starts from the current list. A stand-in in stubs/ that fails (it calls a first-commit file that is
kept out) is kept out with it."""
import os, re, subprocess, sys
LIST = 'build-tools/excludes.txt'
head = [l for l in open(LIST) if l.startswith('#')]
old = [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]
kt = {f for f in old if f.endswith('.kt')} if '--keep' in sys.argv else set()
java = {f for f in old if not f.endswith('.kt')} if '--keep' in sys.argv else set()
err = re.compile(r'(?:file://)?\S*?/target/src/(\S+?\.(?:kt|java))[:\[]')
while True:
    open(LIST, 'w').write(''.join(head) + ''.join(f + '\n' for f in sorted(kt | java)))
    out = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True).stdout
    bad = sorted({m.group(1) for l in out.splitlines() if l.startswith(('[ERROR]', 'e: ')) for m in [err.search(l)] if m})
    if not bad:
        if 'BUILD FAILURE' in out or '[ERROR]' in out:
            print(out[-4000:]); sys.exit(1)
        break
    open('target/keptout.log', 'a').write(' '.join(bad) + '\n')
    stubs = [b for b in bad if os.path.exists('stubs/java/' + b)]
    if stubs:
        print('stand-ins kept out: ' + ' '.join(stubs), flush=True)
    if any(b.endswith('.kt') for b in bad):
        kt |= {b for b in bad if b.endswith('.kt')}
        java = set()
        print(f'{len(kt)} Kotlin files kept out; Java again from none', flush=True)
    else:
        java |= set(bad)
        print(f'{len(bad)} more Java files kept out', flush=True)
print(f'{len(kt | java)} files kept out')
