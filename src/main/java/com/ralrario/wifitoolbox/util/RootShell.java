/*
 * Starts su processes and keeps them as long-lived sessions that run one command at a time.
 * getShell lazily creates the shared root session and replaces it once it is closed or marked
 * failed, though a caller can still receive a new session whose su failed to start. ShellSession
 * writes each command to su's stdin followed by an echoed marker, then reads stdout until the
 * marker appears. Most errors mark the session failed, so the next getShell call starts a new su.
 * resetShell closes a session and drops it, so the next request builds a fresh one.
 */
package com.ralrario.wifitoolbox.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Creates and holds Root shells
 */
public final class RootShell {
    private static ShellSession rootShell, backgroundShell;

    /**
     * A failed session that is still open is closed first, so its su exits before the replacement
     * starts. A session whose su never started is already closed and is simply dropped.
     */
    public static ShellSession getShell() {
        if (rootShell == null || rootShell.closed || rootShell.failed) {
            if (rootShell != null && !rootShell.closed) {
                rootShell.close();
            }
            rootShell = new ShellSession();
        }
        return rootShell;
    }

    /**
     * The parameter shadows the field, so the field is qualified with the class name. The flag
     * picks which of the two sessions is closed and cleared.
     */
    public static void resetShell(boolean rootShell) {
        if (rootShell) {
            if (RootShell.rootShell != null) {
                RootShell.rootShell.close();
            }
            RootShell.rootShell = null;
        } else {
            if (backgroundShell != null) {
                backgroundShell.close();
            }
            backgroundShell = null;
        }
    }

    public static final class ShellSession {
        private Process process;

        public boolean failed;
        boolean closed;

        private final boolean rooted = true;

        private BufferedWriter writer;
        private BufferedReader reader;

        private boolean busy;

        /**
         * busy starts true and becomes false only after a successful execute. If su cannot be
         * started, the session is marked failed and closed and its streams stay null.
         */
        ShellSession() {
            try {
                busy = true;
                process = Runtime.getRuntime().exec("su");

                writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            } catch (IOException e) {
                failed = true;
                closed = true;
            }
        }


        /**
         * Example: if the command prints abc, the reader collects abc, a newline and the marker
         * line; deleting the marker and trimming yields abc. The whole exchange holds the session
         * lock, so commands on one session never interleave.
         */
        public final String execute(String command) {
            String output;
            synchronized (this) {
                try {
                    StringBuilder commandOutput = new StringBuilder();
                    // A marker is echoed after the command so the end of its output can be found
                    writer.write(command + "\necho -----LSpeed Command-----\n");
                    writer.flush();
                    char[] buffer = new char[256];
                    // read may return fewer than 256 chars, so chunks are appended until the
                    // marker shows up. At end of stream read returns -1, the append throws, and
                    // the catches below return an empty string.
                    do {
                        int i = reader.read(buffer);
                        commandOutput.append(buffer, 0, i);
                    } while (commandOutput.indexOf("-----LSpeed Command-----") < 0);
                    commandOutput.delete(commandOutput.indexOf("-----LSpeed Command-----"), commandOutput.indexOf("-----LSpeed Command-----") + "-----LSpeed Command-----".length());
                    busy = false;
                    output = commandOutput.toString().trim();
                    return output;
                } catch (IOException e) {
                    close();
                    e.printStackTrace();
                    if (!busy) return "";
                    output = "";
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    output = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    output = "";
                }
                // Every other failure path reaches this line, so getShell will start a new su next
                // time.
                failed = true;
                return output;
            }
        }

        /**
         * Sends exit and waits for su to finish before destroying it; closed is set even when
         * writing exit fails. A session whose su never started is already closed.
         */
        final void close() {
            if (process == null) return;
            try {
                if (writer != null) {
                    writer.write("exit\n");
                    writer.flush();
                    writer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            process.destroy();
            closed = true;
        }
    }
}
