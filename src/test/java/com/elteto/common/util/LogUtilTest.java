/*
 * Reads the log file's length, then makes one config request with debug mode off and checks that
 * the length is unchanged. It then makes a second request with debug mode on and reads back only
 * the bytes appended after the earlier length.
 */
package com.elteto.common.util;

import com.elteto.AppTestBase;
import com.elteto.common.Contants;
import com.elteto.common.util.net.DataLayer;

import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The log file Chainfor.log, which the HTTP stack's request log goes to in debug mode only. */
public class LogUtilTest extends AppTestBase {

    @Test
    public void requestsAreLoggedToTheFileOnlyInDebugMode() throws Exception {
        grantStoragePermission();
        File log = new File(Contants.baseFileName, "Chainfor.log");
        long before = log.length();

        // As the app starts: no log.
        DataLayer.get().getApi().getConfigure().blockingFirst();
        assertEquals(before, log.length());

        LogUtil.setDebugMode(true);
        try {
            DataLayer.get().getApi().getConfigure().blockingFirst();
        } finally {
            // Resetting in finally keeps a failing request from leaving debug logging on for later
            // tests.
            LogUtil.setDebugMode(false);
        }
        // Only the bytes after the old end are read, so whatever the file already held cannot
        // satisfy the check.
        byte[] added = new byte[(int) (log.length() - before)];
        try (RandomAccessFile in = new RandomAccessFile(log, "r")) {
            in.seek(before);
            in.readFully(added);
        }
        String text = new String(added, "UTF-8");
        assertTrue(text, text.contains("app版本号:1.0.0") && text.contains("/common/config"));
    }
}
