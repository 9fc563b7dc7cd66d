/*
 * Tests the app-config channel. The channel name is read from the APK signing block of the file at
 * sourceDir, with "Android" as the fallback. The 32-hex-digit device id is kept as a file name
 * under files/uniqueId and cached under the oaid preference. Resetting DeviceIdUtil's statics and
 * attaching a fresh DartSide makes each test, and each newProcess call, look like a new process
 * start.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvalin.flutter.plugin.flutter_common_plugin.utils.CommonSharePreferenceUtils;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.DeviceIdUtil;
import com.talvalin.testing.DartSide;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** com.talvalin.app_config: channel name and device id (job 9), and the OAID cache (job 16). */
@RunWith(RobolectricTestRunner.class)
public class FlutterAppConfigPluginTest {

    private static final String CHANNEL = "com.talvalin.app_config";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private DartSide dart;

    @Before
    public void newProcess() {
        // All three statics are cleared, since otherwise they would carry an id over from an
        // earlier test or call.
        DeviceIdUtil.initialized = false;
        DeviceIdUtil.deviceId = null;
        DeviceIdUtil.oaid = null;
        dart = DartSide.attach(new FlutterCommonPlugin());
    }

    @Test
    public void channelComesFromTheApkSigningBlock() throws Exception {
        app.getApplicationInfo().sourceDir = apkWithBlock("{\"channel\":\"huawei\"}").getPath();
        assertEquals("huawei", dart.call(CHANNEL, "getchannel", null).value);
        // showNav replies with an empty string on this channel.
        assertEquals("", dart.call(CHANNEL, "showNav", null).value);
    }

    @Test
    public void noChannelGivesAndroid() throws Exception {
        // The default sourceDir yields the fallback, and so does a block whose JSON has no channel
        // key.
        assertEquals("Android", dart.call(CHANNEL, "getchannel", null).value);
        app.getApplicationInfo().sourceDir = apkWithBlock("{\"other\":\"x\"}").getPath();
        assertEquals("Android", dart.call(CHANNEL, "getchannel", null).value);
    }

    @Test
    public void deviceIdIsKeptInAFileAndCachedAsOaid() {
        String id = (String) dart.call(CHANNEL, "get_oaid", null).value;
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertTrue(new File(app.getFilesDir(), "uniqueId/" + id).exists());

        // A simulated restart: the id must now come back from the file, stay the same across
        // calls, and also land in the oaid preference.
        newProcess();
        assertEquals(id, dart.call(CHANNEL, "get_oaid", null).value);
        assertEquals(id, dart.call(CHANNEL, "get_oaid", null).value);
        assertEquals(id, CommonSharePreferenceUtils.getString(app, "oaid", ""));
    }

    @Test
    public void invalidStoredIdIsReplaced() throws Exception {
        File dir = new File(app.getFilesDir(), "uniqueId");
        dir.mkdirs();
        // A stored name that fails validation is deleted and replaced, leaving exactly one file.
        new File(dir, "000000000000000").createNewFile();
        String id = (String) dart.call(CHANNEL, "get_oaid", null).value;
        assertNotEquals("000000000000000", id);
        assertTrue(new File(dir, id).exists());
        assertEquals(1, dir.list().length);
    }

    /** An APK's tail: a signing block holding the channel pair, an empty central directory and its end record. */
    private File apkWithBlock(String payload) throws Exception {
        byte[] value = payload.getBytes(StandardCharsets.UTF_8);
        // One pair is an 8-byte length, a 4-byte id and the value. For {"channel":"huawei"}, 20
        // bytes, that makes 32, and the buffer is 8 + 32 + 24 + 22 = 86.
        int pairs = 12 + value.length;
        ByteBuffer apk = ByteBuffer.allocate(8 + pairs + 24 + 22).order(ByteOrder.LITTLE_ENDIAN);
        // The block size covers the pairs plus the trailing size and the 16-byte magic, 32 + 24 =
        // 56 here. The pair length is id plus value, 24.
        apk.putLong(pairs + 24).putLong(4 + value.length).putInt(0x71777777).put(value);
        apk.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory would start right after the block, at offset 64 in the example.
        // The end record points there with zero entries and no comment.
        int centralDirectory = apk.position();
        apk.putInt(0x06054b50).putInt(0).putInt(0).putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = folder.newFile("app.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        return file;
    }
}
