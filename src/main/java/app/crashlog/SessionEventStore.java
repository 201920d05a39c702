/*
 * Persists report events as text files in per-session directories, and lists the report files kept
 * in three report directories of the shared FileStore. persistEvent encodes an event, writes it
 * under a name built from a per-instance atomic counter, then trims that session's event files to
 * a limit read from the current settings. The static helpers do the byte-level reading, writing
 * and deleting of files, and listEventFiles only reads directory contents.
 */
package app.crashlog;

import android.util.Log;

import common.ReportEvent;

import crashcore.FileNameFilter;
import crashcore.SessionsSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import serialization.ReportSerializer;

import settings.FluxValidator;

import sorting.SortComparator;

public final class SessionEventStore
{
    public static final Charset UTF8;
    public static final int MAX_EVENTS;
    public static final ReportSerializer SERIALIZER;
    public static final SortComparator FILE_COMPARATOR;
    public static final FileNameFilter SESSION_FILTER;
    public final FileStore fileStore;
    /**
     * getAndIncrement gives each persistEvent call a distinct number even across threads; a new
     * store starts again from 0.
     */
    public final AtomicInteger eventCounter;
    public final FluxValidator settings;
    public final SessionsSubscriber logger;
    
    static {
        UTF8 = Charset.forName("UTF-8");
        MAX_EVENTS = 15;
        SERIALIZER = new ReportSerializer();
        FILE_COMPARATOR = new SortComparator(6);
        SESSION_FILTER = new FileNameFilter(3);
    }
    
    public SessionEventStore(final FileStore fileStore, final FluxValidator settings, final SessionsSubscriber logger) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settings = settings;
        this.logger = logger;
    }
    
    public static void deleteFiles(final List list) {
        for (final File file : (List<File>) list) {
            file.delete();
        }
    }
    
    /**
     * Reads the whole file into memory in 8192-byte chunks and decodes it as UTF-8;
     * try-with-resources closes the stream even when a read throws.
     */
    public static String readFile(final File file) throws IOException {
        final byte[] array = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (final FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                final int read = fileInputStream.read(array);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
        }
        return new String(byteArrayOutputStream.toByteArray(), SessionEventStore.UTF8);
    }
    
    public static void writeFile(final File file, final String s) throws IOException {
        try (final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), SessionEventStore.UTF8)) {
            outputStreamWriter.write(s);
        }
    }
    
    /**
     * Priority and native report files are sorted together, then the regular report files are
     * sorted on their own and appended, so every regular report follows the other two groups
     * whatever the comparator says.
     */
    public final ArrayList listEventFiles() {
        final ArrayList<File> list = new ArrayList<File>();
        final FileStore fileStore = this.fileStore;
        list.addAll(FileStore.toFileList(((File)fileStore.priorityReportsDir).listFiles()));
        list.addAll(FileStore.toFileList(((File)fileStore.nativeReportsDir).listFiles()));
        final SortComparator comparator = SessionEventStore.FILE_COMPARATOR;
        Collections.sort(list, comparator);
        final List reportFiles = FileStore.toFileList(((File)fileStore.reportsDir).listFiles());
        Collections.sort(reportFiles, comparator);
        list.addAll(reportFiles);
        return list;
    }
    
    public final void persistEvent(final ReportEvent event, final String sessionId, final boolean marked) {
        final FileStore fileStore = this.fileStore;
        final int maxEvents = this.settings.currentSettings().limits.maxEvents;
        SessionEventStore.SERIALIZER.getClass();
        final String json = ReportSerializer.JSON_ENCODER.encode(event);
        // Ten-digit zero padding makes the lexical order of the counter part match its numeric
        // order, e.g. 7 becomes 0000000007.
        final String format = String.format(Locale.US, "%010d", this.eventCounter.getAndIncrement());
        String suffix;
        if (marked) {
            suffix = "_";
        }
        else {
            suffix = "";
        }
        final String fileName = android.support.v4.media.session.a_2.h("event", format, suffix);
        // A failed write is only logged; trimming still runs and nothing is rethrown.
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), json);
        }
        catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        final FileNameFilter filter = new FileNameFilter(2);
        // getClass() has no effect here beyond throwing NullPointerException when fileStore is
        // null.
        fileStore.getClass();
        final File sessionDir = new File((File)fileStore.sessionsDir, sessionId);
        // listFiles returns null for a missing directory, so the directory is created before
        // listing.
        sessionDir.mkdirs();
        final List eventFiles = FileStore.toFileList(sessionDir.listFiles(filter));
        Collections.sort(eventFiles, new SortComparator(5));
        // Trim the session's event files down to the configured maximum.
        int n = eventFiles.size();
        final Iterator<File> iterator = eventFiles.iterator();
        // Deletes from the front of the sorted list until at most maxEvents remain, e.g. 20 files
        // with a limit of 8 lose the first 12; a limit of 0 or less deletes every file, including
        // the one just written.
        while (iterator.hasNext() && n > maxEvents) {
            FileStore.deleteFile(iterator.next());
            --n;
        }
    }
}
