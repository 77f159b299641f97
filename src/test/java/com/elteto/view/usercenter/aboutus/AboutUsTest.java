/*
 * Walks the about-us screen reached from the user-centre tab: the version hint, the team pager
 * with its member dialog, then the target of each row. The team pager has 3 pages for 8 members at
 * 3 a page, since 8/3 rounded up is 3. A member on page 1 is found by name and tapped through its
 * clickable card. The dialog's pager must start on that member, then close. The contact,
 * cooperation and protocol rows are checked by screen title, and the website row by the URL it
 * passes.
 */
package com.elteto.view.usercenter.aboutus;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.usercenter.LoggedInTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** About us: version, team with the member dialog, contact, cooperation, protocol, website. */
public class AboutUsTest extends LoggedInTestBase {

    @Test
    public void versionTeamContactCooperationProtocolAndWebsite() {
        AboutUsActivity about = openRow(openUserTab(), R.id.rl_about, AboutUsActivity.class);
        // The version is read from the hint, not the text, of tv_version.
        assertEquals("当前版本 V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getHint().toString());

        click(about.findViewById(R.id.rl_introduce));
        TeamIntroduceActivity team = next(about, TeamIntroduceActivity.class);
        ViewPager pages = team.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount()); // 8 members, 3 a page
        pages.setCurrentItem(1);
        // Lets the pager lay out page 1 before its views are searched.
        idleFor(100);
        // The match is the text view inside the card; the loop climbs parents until it reaches
        // rl_click, the view that takes the tap.
        View member = withText(pages, "孙强");
        while (member.getId() != R.id.rl_click) member = (View) member.getParent();
        click(member);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager card = dialog.findViewById(R.id.view_pager);
        // Index 4 is the fifth member: the second card on page 1 (1 × 3 + 1).
        assertEquals(4, card.getCurrentItem());
        assertNotNull(withText(card, "孙强"));
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        click(about.findViewById(R.id.rl_call_us));
        assertEquals("联系我们", text(next(about, CallUsActivity.class), R.id.tv_title));
        click(about.findViewById(R.id.rl_relation));
        assertEquals("商务合作", text(next(about, RelationActivity.class), R.id.tv_title));
        click(about.findViewById(R.id.rl_protocol));
        assertEquals("用户协议", text(next(about, ProtocolActivity.class), R.id.tv_title));
        click(about.findViewById(R.id.rl_website));
        assertEquals("https://www.newsportal.example", nextIntent(about, WebViewActivity.class).getStringExtra("url"));
    }
}
