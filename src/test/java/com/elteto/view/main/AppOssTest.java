/*
 * Uploads a picture through ChainforUtils.uploadPic and reads it back over HTTP to check that the
 * bytes match. Clearing configureNetModel first means the wait ends only once starting on Home has
 * loaded a fresh configuration. That configuration then supplies the base URL against which the
 * returned key is resolved.
 */
package com.elteto.view.main;

import com.elteto.AppTestBase;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The OSS client the app builds from the configuration that Home loads. */
public class AppOssTest extends AppTestBase {

    @Test
    public void homesConfigurationGivesTheClientThatUploadsPictures() throws Exception {
        App app = App.getInstance();
        // Cleared so the waitFor below cannot pass on a configuration left over from an earlier
        // test.
        app.configureNetModel = null;
        startOnHome();
        waitFor(() -> app.configureNetModel != null, 20_000);
        File picture = new File(Contants.baseFileName, "oss-test.png");
        // nanoTime makes the content unique per run, so reading back an older object stored under
        // the same name would fail the comparison.
        byte[] bytes = ("picture " + System.nanoTime()).getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }

        List<String> keys = ChainforUtils.uploadPic(Collections.singletonList(picture.getPath()), "android/");

        assertEquals(1, keys.size());
        // The object's URL is the configured base URL, a "/", then the returned key; a key
        // "android/x.png" resolves to base + "/android/x.png".
        try (InputStream in = new URL(app.configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + keys.get(0)).openStream()) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the stream. The loop also stops on 0 and copies each
            // chunk of up to 1024 bytes.
            for (int n; (n = in.read(buf)) > 0; ) read.write(buf, 0, n);
            assertArrayEquals(bytes, read.toByteArray());
        }
    }
}
