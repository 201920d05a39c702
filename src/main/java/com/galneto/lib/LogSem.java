/*
 * Routes the app's log calls to a file-backed logger and to logcat. Each static method on the
 * outer class forwards to a static method of the nested Companion. That method builds the text and
 * passes it to LogFacade.logger with Android priority 4 (info), 5 (warn) or 6 (error). setUpXlog
 * must run first; until it does, each logging call throws IllegalStateException inside its own
 * try, and the failure goes to Log.e under the tag XLOG. Debug calls record nothing.
 */
package com.galneto.lib;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import utils.StringUtils2;

import filename.FixedFileName;

import fileprinter.FilePrinterBuilder;

import java.io.File;

import logcat.AndroidLogPrinter;

import logconfig.LogConfig;

import logging.LogFacade;

@Keep
public final class LogSem {
    public static final int $stable = 0;
    public static final Companion companion = new Companion(0);
    // The decompiled callers use LogSem.Companion as Kotlin's companion object, a value
    // (LogSem.Companion.getClass(), LogSem.Companion x = LogSem.Companion): the same instance.
    public static final Companion Companion = companion;
    /**
     * Set by setUpXlog before configuration starts, so it is true after the first call even if
     * that call then failed, and later calls return at once.
     */
    private static boolean isXLogAlreadyInitialized;
    
    /**
     * Only checks the argument; no message is written.
     */
    public static final void logD(String s) {
        StringUtils2.checkNotNullParameter(s, "msg");
    }
    
    /**
     * Resolves to Companion's Exception overload, which logs only the stack trace text. The
     * Throwable overload would also add the toString() prefix.
     */
    public static final void logE(Exception e) {
        Companion.logExceptionWithStack(e);
    }
    
    public static final void logE(String s) {
        Companion.logErrorWithStack(s);
    }
    
    public static final void logE(Throwable t) {
        Companion.logThrowableWithStack(t);
    }
    
    public static final void initialiserXlog(Context context) {
        Companion.setUpXlog(context);
    }
    
    public static final void logI(String s) {
        Companion.logInfo(s);
    }
    
    public static final void logW(String s) {
        Companion.logWarning(s);
    }

    // The Kotlin files call the companion's members on LogSem itself (LogSem.logInfo(...)), which
    // a Java nested Companion does not give them: the same calls, on LogSem.
    public static void logDebug(String msg) {
        Companion.logDebug(msg);
    }

    public static void logInfo(String msg) {
        Companion.logInfo(msg);
    }

    public static void info(String msg) {
        Companion.logInfo(msg);
    }

    public static void logError(String msg) {
        Companion.logErrorWithStack(msg);
    }

    public static void error(String msg) {
        Companion.logErrorWithStack(msg);
    }

    public static void logErrorWithStack(String msg) {
        Companion.logErrorWithStack(msg);
    }

    public static void logExceptionWithStack(Exception ex) {
        Companion.logExceptionWithStack(ex);
    }

    public static void logThrowableWithStack(Throwable t) {
        Companion.logThrowableWithStack(t);
    }

    public static void e(Throwable t) {
        Companion.logThrowableWithStack(t);
    }

    public static void exception(Throwable t) {
        Companion.logThrowableWithStack(t);
    }
    
    public static final class Companion {
        public Companion(int i) {
            this();
        }
        
        private Companion() {
        }
        
        /**
         * Inside Companion the unqualified name binds to Companion's own logDebug, not LogSem's,
         * so this also records nothing.
         */
        public static void d(final String msg) {
            logDebug(msg);
        }

        public static void logMessage(final String msg) {
            logDebug(msg);
        }

        public static void e(final Throwable t) {
            logThrowableWithStack(t);
        }

        public static void error(final String s) {
            logErrorWithStack(s);
        }

        // ApplicationSem hands it a Throwable.
        public static void logExceptionWithStack(final Throwable t) {
            // Passes the value to logThrowableWithStack, so the output carries the toString()
            // prefix that the Exception overload below leaves out.
            logThrowableWithStack(t);
        }

        public static void logDebug(final String msg) {
            StringUtils2.checkNotNullParameter(msg, "msg");
        }
        
        public static void logInfo(final String msg) {
            StringUtils2.checkNotNullParameter(msg, "msg");
            try {
                // The check sits inside the try, so a missing setUpXlog is reported to logcat and
                // not thrown to the caller.
                if (!LogFacade.initialized) {
                    throw new IllegalStateException("Do you forget to initialize XLog?");
                }
                LogFacade.logger.log(4, msg);
            }
            catch (Throwable throwable) {
                // Only the failure's toString() is logged here; the other methods log its full
                // trace.
                Log.e("XLOG", "Erreur : " + throwable);
            }
        }
        
        public static void logWarning(final String s) {
            StringUtils2.checkNotNullParameter(s, "msg");
            try {
                // A new Exception captures the caller's stack, so warnings and errors show where
                // they were logged from; for example "low balance" becomes "low balance
                // java.lang.Exception" followed by the "at" lines.
                final String string = s + " " + Log.getStackTraceString(new Exception());
                if (!LogFacade.initialized) {
                    throw new IllegalStateException("Do you forget to initialize XLog?");
                }
                LogFacade.logger.log(5, string);
            }
            catch (Throwable t) {
                Log.e("XLOG", "Erreur : " + Log.getStackTraceString(t));
            }
        }
        
        public static void logErrorWithStack(final String s) {
            StringUtils2.checkNotNullParameter(s, "msg");
            try {
                final String string = s + " " + Log.getStackTraceString(new Exception());
                if (!LogFacade.initialized) {
                    throw new IllegalStateException("Do you forget to initialize XLog?");
                }
                LogFacade.logger.log(6, string);
            }
            catch (Throwable t) {
                Log.e("XLOG", "Erreur : " + Log.getStackTraceString(t));
            }
        }
        
        public static void logExceptionWithStack(final Exception ex) {
            // The null check comes before the try, so whatever it raises reaches the caller.
            StringUtils2.checkNotNullParameter(ex, "msg");
            try {
                // Log.getStackTraceString returns an empty string when the throwable or one of its
                // causes is an UnknownHostException, so such a failure logs an empty message here.
                final String stackTraceString = Log.getStackTraceString(ex);
                if (!LogFacade.initialized) {
                    throw new IllegalStateException("Do you forget to initialize XLog?");
                }
                LogFacade.logger.log(6, stackTraceString);
            }
            catch (Throwable t) {
                Log.e("XLOG", "Erreur : " + Log.getStackTraceString(t));
            }
        }
        
        public static void logThrowableWithStack(final Throwable t) {
            StringUtils2.checkNotNullParameter(t, "msg");
            try {
                final String stackTraceString = Log.getStackTraceString(t);
                // The t prefix keeps at least the class and message, even when the trace text
                // comes back empty.
                final String string = t + " " + stackTraceString;
                if (!LogFacade.initialized) {
                    throw new IllegalStateException("Do you forget to initialize XLog?");
                }
                LogFacade.logger.log(6, string);
            }
            catch (Throwable t2) {
                Log.e("XLOG", "Erreur : " + Log.getStackTraceString(t2));
            }
        }
        
        public static void setUpXlog(final Context context) {
            StringUtils2.checkNotNullParameter(context, "c");
            try {
                if (LogSem.isXLogAlreadyInitialized) {
                    return;
                }
                LogSem.isXLogAlreadyInitialized = true;
                // Log files go to a SuiteEntreprise folder under the app's external cache
                // directory.
                final String string = context.getExternalCacheDir() + File.separator + "SuiteEntreprise";
                final LogConfig aSettings = new LogConfig();
                aSettings.tag = "";
                // Level 4 is the same priority that logInfo passes.
                aSettings.logLevel = 4;
                final LogConfig build = aSettings.build();
                final AndroidLogPrinter logger = new AndroidLogPrinter();
                logger.autoSeparate = true;
                logger.maxChunkLength = 4000;
                final FilePrinterBuilder setting = new FilePrinterBuilder(string);
                // Every run writes to the same file name, semv2.txt, in that folder, with lines
                // shaped by MyXLogFlattener.
                setting.fileNameGenerator = new FixedFileName("semv2.txt");
                setting.flattener = new MyXLogFlattener();
                LogFacade.init(build, setting.build(), logger);
            }
            catch (Throwable t) {
                // A failure here is only logged, and because the flag is already set, setup is not
                // retried.
                Log.e("XLOG", "Erreur : " + Log.getStackTraceString(t));
            }
        }
    }
}
