#!/usr/bin/env python3
"""Rewrites build-tools/excludes.txt: starts from an empty list (or, with --keep, the current one), compiles
(mvn -o compile), adds each first-commit file that kotlinc or javac reports an error in, and repeats until the
build compiles. A stand-in in stubs/ that fails (it calls a first-commit file that is kept out) is kept out with it."""
import os, re, subprocess, sys
LIST = 'build-tools/excludes.txt'
head = [l for l in open(LIST) if l.startswith('#')]
keep = '--keep' in sys.argv
files = [] if not keep else [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]
err = re.compile(r'(?:file://)?\S*?/target/src/(\S+?\.(?:kt|java))[:\[]')
while True:
    open(LIST, 'w').write(''.join(head) + ''.join(f + '\n' for f in sorted(set(files))))
    out = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True).stdout
    bad = sorted({m.group(1) for l in out.splitlines() if l.startswith(('[ERROR]', 'e: ')) for m in [err.search(l)] if m})
    if not bad:
        if 'BUILD FAILURE' in out or '[ERROR]' in out:
            print(out[-4000:]); sys.exit(1)
        break
    stubs = [b for b in bad if os.path.exists('stubs/java/' + b)]
    if stubs:
        print('stand-ins kept out: ' + ' '.join(stubs), flush=True)
    print(f'{len(bad)} more files kept out', flush=True)
    files += bad
print(f'{len(set(files))} files kept out')
