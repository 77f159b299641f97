/* Stand-in for com.tencent.smtt.sdk.TbsReaderView of the Tencent TBS SDK (tbssdk jar, which stays on
 * the class path for everything else). The served class hands the file to the X5 reader core, a
 * component installed on the device; under Robolectric there is none and its constructor throws
 * "Current SDK not support TbsReaderView". This plain view keeps the members the app calls:
 * preOpen() tells whether the reader takes the file type, openFile() shows the file named by the
 * bundle's "filePath" plainly (its name, page count for a PDF, and size), onStop() clears it. It
 * renders no document. The compiled class (with its ReaderCallback) lands in target/classes, ahead
 * of the jar. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TbsReaderView extends FrameLayout {

    /** The file types the reader opens. */
    private static final List<String> SUPPORTED = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");
    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final ReaderCallback mCallback;
    private final TextView mText;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        mCallback = callback;
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean preOpen(String fileExt, boolean download) {
        return fileExt != null && SUPPORTED.contains(fileExt.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        if (!file.isFile()) {
            mText.setText("");
            if (mCallback != null) mCallback.onCallBackAction(ReaderCallback.NOTIFY_ERRORCODE, null, null);
            return;
        }
        StringBuilder text = new StringBuilder(file.getName());
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            text.append('\n').append(pdfPages(file)).append("页");
        }
        text.append('\n').append(file.length()).append("字节");
        mText.setText(text);
        if (mCallback != null) mCallback.onCallBackAction(ReaderCallback.NOTIFY_CANDISPLAY, null, null);
    }

    public void onStop() {
        mText.setText("");
    }

    /** Counts the page objects of the PDF. */
    private static int pdfPages(File file) {
        try {
            Matcher m = PDF_PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (m.find()) pages++;
            return pages;
        } catch (IOException e) {
            return 0;
        }
    }

    public interface ReaderCallback {
        int NOTIFY_CANDISPLAY = 12;
        int NOTIFY_ERRORCODE = 19;

        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
