/*
 * Edits the avatar, nickname and introduction from UserInfoActivity and checks each value on
 * screen and in the server profile. Avatar changes are made by answering the activity request that
 * the avatar dialog starts. A gallery pick gets a file URI, while a camera capture gets no data
 * and relies on the picture written to ChainforUtils.myCaptureFile. The upload is confirmed by
 * waiting for the icon in the app's user model to change, then fetching the file from the storage
 * base URL in configureNetModel.
 */
package com.elteto.view.usercenter.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.main.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar, nickname and introduction, from the profile screen. */
public class ProfileEditTest extends UserTestBase {

    private static String localIcon() {
        // The icon path of the logged-in user's model, which changes once the new avatar is
        // posted.
        return App.getInstance().userModel.getAppContentResponse().getIcon();
    }

    /** Picks "拍照" (0) or "从相册选择" (1) in the avatar dialog; returns the request it starts. */
    private static ShadowActivity.IntentForResult choose(UserInfoActivity info, int item) {
        click(info.findViewById(R.id.tv_photo));
        // The list item is clicked through the AlertDialog shadow, and the request it starts is
        // returned so the test can answer it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(info).getNextStartedActivityForResult();
    }

    private static void writePicture(File to) throws Exception {
        // Copies a bundled test picture; REPLACE_EXISTING lets the same target be written again,
        // as the capture file is.
        try (InputStream in = ProfileEditTest.class.getResourceAsStream("/oss/img/avatar3.png")) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Waits for the posted icon; checks the server holds it alone and serves the uploaded file. */
    private static String awaitIcon(String phone, String before) throws Exception {
        // Waits up to 20 seconds for an icon that is set and differs from the previous one.
        waitFor(() -> localIcon() != null && !localIcon().equals(before), 20000);
        String icon = localIcon();
        // The path must start with android/ and hold no comma, so exactly one picture was posted.
        assertTrue(icon, icon.startsWith("android/") && !icon.contains(","));
        assertEquals(icon, profileOf(phone).getIcon());
        // The public URL is the base URL, a slash and the icon path; a 200 answer shows the file
        // was uploaded.
        URL url = new URL(App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + icon);
        assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());
        return icon;
    }

    @Test
    public void avatarFromGalleryThenFromCameraIsUploadedAndPosted() throws Exception {
        String phone = loginNewPhoneUser();
        String before = localIcon();
        UserInfoActivity info = openProfile();

        ShadowActivity.IntentForResult pick = choose(info, 1);
        assertEquals(Contants.PHOTOSREQUESTCODE, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = File.createTempFile("pick", ".png");
        picked.deleteOnExit();
        writePicture(picked);
        // RESULT_OK with the temp file's URI is delivered as the answer to the pick request.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String first = awaitIcon(phone, before);

        // A second change in the same visit posts only the new picture.
        ShadowActivity.IntentForResult capture = choose(info, 0);
        assertEquals(Contants.CAMERAREQUESTCODE, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        writePicture(ChainforUtils.myCaptureFile);
        // The camera answer carries null data, so the screen has to read the picture from the
        // capture file.
        shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The second icon must differ from the first.
        assertNotEquals(first, awaitIcon(phone, first));
    }

    @Test
    public void nicknameMustHaveFourToTwentyCharacters() {
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        click(info.findViewById(R.id.tv_nick_name2));
        NickNameUpdateActivity nick = next(info, NickNameUpdateActivity.class);
        // The nickname screen opens with the current nickname filled in.
        assertEquals(text(info, R.id.tv_nick_name), text(nick, R.id.et_nick_name));

        // Three characters are under the four-character minimum, so the error toast shows and the
        // screen stays open.
        type(nick, R.id.et_nick_name, "abc");
        click(nick.findViewById(R.id.bt_finish));
        assertEquals(nick.getString(R.string.s_nick_name_update_error), toast());
        assertFalse(nick.isFinishing());
        // A name another user has is refused by the server.
        type(nick, R.id.et_nick_name, "李娜看行情");
        refused(nick, R.id.bt_finish);

        // Three characters plus a remainder of 1 to 6 digits gives 4 to 9 characters, inside the
        // allowed range and new each run.
        String name = "新昵称" + System.nanoTime() % 1_000_000;
        type(nick, R.id.et_nick_name, name);
        click(nick.findViewById(R.id.bt_finish));
        waitFor(nick::isFinishing, 10000);
        returnResult(nick, info);
        assertEquals(name, text(info, R.id.tv_nick_name));
        assertEquals(name, profileOf(phone).getNickName());
    }

    @Test
    public void introductionCountsDownFromFiftyAndIsSaved() {
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        // Without an introduction the row shows s_login_no_sign.
        assertEquals(info.getString(R.string.s_login_no_sign), text(info, R.id.tv_sign));
        click(info.findViewById(R.id.tv_sign2));
        IntroductionUpdateActivity intro = next(info, IntroductionUpdateActivity.class);
        // Finish stays unclickable while the text is empty.
        assertFalse(intro.findViewById(R.id.bt_finish).isClickable());

        type(intro, R.id.et_introduction, "每天看看行情");
        // The counter shows 50 minus the length: the six characters typed leave 44.
        assertEquals(intro.getString(R.string.s_introduction_update_count, 44), text(intro, R.id.tv_count));
        click(intro.findViewById(R.id.bt_finish));
        waitFor(intro::isFinishing, 10000);
        returnResult(intro, info);
        assertEquals("每天看看行情", text(info, R.id.tv_sign));
        assertEquals("每天看看行情", profileOf(phone).getIntroduction());
    }
}
