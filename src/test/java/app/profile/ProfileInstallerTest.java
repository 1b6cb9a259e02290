/*
 * Covers the profile installer's start-up logging, the per-code log messages of
 * ProfileInstallerCallback, and the round trip of the 24-byte file header. Log output is read back
 * through ShadowLog under the ProfileInstaller tag.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testutil.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag("ProfileInstaller");
    }

    @Test
    public void appStartLogsTheInstallResultAfterFirstFrameAndDelay() throws Exception {
        // Starts the app through the splash screen. After 4.9 s of looper time nothing is logged,
        // and after 6.1 s exactly one entry is.
        AppDriver.splash(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // Real sleeps give work outside the main looper a chance to log. The loop below polls for
        // up to 300 × 10 ms.
        Thread.sleep(50);
        assertTrue(logs().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        for (int i = 0; i < 300 && logs().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // No baseline profile asset ships with the app: the loader finds none, with no diagnostic.
        assertEquals(1, logs().size());
        assertEquals(Log.ERROR, logs().get(0).type);
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", logs().get(0).msg);
    }

    @Test
    public void resultCodesAreLoggedByNameUnlessSilent() {
        IOException io = new IOException("disk");
        // Mode 1 logs and mode 0 is silent: the two mode-0 calls add nothing, hence four entries.
        ProfileInstallerCallback callback = new ProfileInstallerCallback(1);
        callback.onResultCode(1, null);
        // The IOException passed with code 7 is attached to the log entry as the same object.
        callback.onResultCode(7, io);
        // Code 9 has no name and logs an empty message.
        callback.onResultCode(9, null);
        callback.onDiagnostic();
        new ProfileInstallerCallback(0).onResultCode(1, null);
        new ProfileInstallerCallback(0).onDiagnostic();
        List<ShadowLog.LogItem> logs = logs();
        assertEquals(4, logs.size());
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertSame(io, logs.get(1).throwable);
        assertEquals("", logs.get(2).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
        // Code 6 casts its data argument, so a String fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> callback.onResultCode(6, "str"));
    }

    @Test
    public void headerWrites24BytesAndReadsThemBack() throws Exception {
        File file = tmp.newFile();
        ProfileFileHeader header = new ProfileFileHeader(1700000000000L, 1, 12345L, 2);
        header.writeTo(file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        // Big-endian, ints first: the int 1, then the last constructor argument 2, then the two
        // longs, with 12345 being 0x3039. 4 + 4 + 8 + 8 = 24 bytes.
        assertEquals("00000001" + "00000002" + "0000018bcfe56800" + "0000000000003039", hex.toString());
        ProfileFileHeader read = ProfileFileHeader.readFrom(file);
        assertEquals(header, read);
        assertEquals(header.hashCode(), read.hashCode());
        File shortFile = tmp.newFile();
        Files.write(shortFile.toPath(), new byte[10]);
        // Ten bytes are fewer than the 24 needed, so reading hits EOFException.
        assertThrows(EOFException.class, () -> ProfileFileHeader.readFrom(shortFile));
    }
}
