/*
 * Deletes the cached white paper, opens the reader with the URL built as the project introduction
 * builds it, and waits for the page count and size to show. A second reader for the same URL must
 * show the same text right after setup. The server's last recorded download must also still be the
 * same request object, so the file was not fetched again.
 */
package com.elteto.view.base;

import android.content.Intent;

import com.elteto.AppTestBase;
import com.elteto.common.Contants;
import com.elteto.model.ConfigureNetModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** A project's white paper, downloaded once and then shown by the reader. */
public class PdfViewActivityTest extends AppTestBase {

    private ConfigureNetModel config;

    @Before
    public void setUp() {
        config = useServerConfig();
    }

    @Test
    public void whitePaperIsDownloadedOnceThenOpenedFromTheFile() {
        File paper = new File(Contants.baseFileName + "/whitePapers/whitepaper-2.pdf");
        // The return value is ignored; after this, either way the first open has no file to read
        // and must download it.
        paper.delete();
        // as the project introduction builds it: the white paper base URL and the project's path
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("url", config.getAppContentResponse().getWhitePaperBaseUrl() + "/whitepaper-2.pdf");
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, it).setup().get();
        // The texts are joined so that the wait ends as soon as any one of them is non-empty.
        waitFor(() -> !String.join("", texts(viewer.mContainerLayout)).isEmpty(), 20000);
        assertEquals(Arrays.asList("whitepaper-2.pdf\n1页\n657字节"), texts(viewer.mContainerLayout));
        assertEquals(657, paper.length());
        // Kept as Object because only its identity is compared at the end.
        Object download = server.lastRequest("/files/whitepaper-2.pdf");

        PdfViewActivity again = Robolectric.buildActivity(PdfViewActivity.class, it).setup().get();
        // There is no waitFor here, so the text must already be present when setup returns, read
        // from the existing file.
        assertEquals(Arrays.asList("whitepaper-2.pdf\n1页\n657字节"), texts(again.mContainerLayout));
        idleFor(300);
        // assertSame compares identity: any new download would have replaced the recorded request.
        assertSame(download, server.lastRequest("/files/whitepaper-2.pdf"));
    }
}
