/*
 * Logged-in UI tests of the user-centre cache and share rows. The cache test writes a file into a
 * fresh app folder and expects the size row to show 1.50MB. Cancelling the confirm dialog must
 * keep the file; confirming must remove the whole folder and show 0.00MB. The share test opens the
 * share board, checks its eight items in order, and taps the last one, expecting the app link on
 * the clipboard and a toast.
 */
package com.elteto.view.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.elteto.R;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** See and clear the local cache, share the app or copy its link (user-centre rows). */
public class CacheAndShareTest extends LoggedInTestBase {

    @Test
    public void cacheSizeShownAndClearedAfterConfirming() throws Exception {
        // clearing it leaves other runs' caches alone
        File folder = freshAppFolder();
        new File(folder, "Upload").mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(folder, "Upload/temp0.jpg"), "rw")) {
            // 1536 * 1024 bytes is 1.5 MiB, which the row must show as "1.50MB", so the size is
            // divided by 1024 twice and kept to two decimals.
            f.setLength(1536 * 1024);
        }
        MainActivity main = openUserTab();
        waitFor(() -> "1.50MB".equals(text(tabView(main, R.id.tv_cache_size))), 10000);

        click(tabView(main, R.id.rl_cache_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // After cancel the folder is untouched, so nothing is deleted before tv_sure is tapped.
        assertTrue(new File(folder, "Upload/temp0.jpg").exists());

        click(tabView(main, R.id.rl_cache_clear));
        // This clicks the dialog captured after the first tap, so the second tap must show that
        // same dialog again.
        click(dialog.findViewById(R.id.tv_sure));
        // The folder check runs right after the click, so the deletion must finish synchronously;
        // only the label update is awaited.
        assertFalse(folder.exists());
        waitFor(() -> "0.00MB".equals(text(tabView(main, R.id.tv_cache_size))), 10000);
    }

    @Test
    public void shareBoardOffersThePlatformsAndCopiesTheLink() {
        MainActivity main = openUserTab();
        click(tabView(main, R.id.rl_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("新浪微博", "微信", "微信朋友圈", "QQ", "QQ空间", "Twitter", "Facebook", "复制链接"),
                Arrays.asList(shadowOf(board).getItems()));

        // Index 7 is the last of the eight items, the copy-link entry.
        shadowOf(board).clickOnItem(7);
        idleFor(50);
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.newsapp.example/app/index.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
