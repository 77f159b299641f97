/*
 * Logged-in UI test of the favourites screen for user lina. Favourites with ids 4 and 7 are added
 * through the API first. The test opens the id 4 row and expects ArticleDetailActivity with that
 * id, enters edit mode from the toolbar, and toggles select-all both ways while checking the
 * delete count. It then marks the id 7 row and deletes it through the confirm dialog. Finally it
 * reads page 1 of the favourites from the server and expects 4 still there and 7 gone.
 */
package com.elteto.view.usercenter;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.model.ArticleListNetModel;
import com.elteto.view.information.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Favourite articles: open one, select or select all, delete with the dialog. */
public class FavListTest extends LoggedInTestBase {

    @Test
    public void openSelectAndDeleteFavourites() {
        logIn("lina");
        as("lina", api -> {
            // blockingFirst waits for each post, so both favourites exist on the server before the
            // screen loads its list.
            api.postFav(form("id", 4)).blockingFirst();
            api.postFav(form("id", 7)).blockingFirst();
        });
        FavListActivity screen = openRow(openUserTab(), R.id.tv_fav, FavListActivity.class);
        ListView list = screen.findViewById(R.id.lv_list);
        String title4 = "专访某公链创始人：性能不是唯一目标", title7 = "多地出台数字资产监管新规";
        waitFor(() -> rowWith(list, title4) != null && rowWith(list, title7) != null, 10000);

        clickRow(list, title4);
        assertEquals(4, nextIntent(screen, ArticleDetailActivity.class).getIntExtra("id", 0));

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0); // 编辑
        idleFor(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom).getVisibility());
        // The count is taken from the loaded list, so select-all must select every row, including
        // any other favourites lina already has.
        int rows = list.getAdapter().getCount();
        click(screen.findViewById(R.id.tv_select_all));
        assertEquals("删除(" + rows + ")", text(screen, R.id.tv_delete));
        click(screen.findViewById(R.id.tv_select_all));
        assertEquals("删除(0)", text(screen, R.id.tv_delete));

        // Marking one row's delete icon selects only that row, so the button reads "删除(1)" and the
        // dialog names one favourite.
        click(rowWith(list, title7).findViewById(R.id.iv_delete));
        idleFor(100);
        assertEquals("删除(1)", text(screen, R.id.tv_delete));
        click(screen.findViewById(R.id.tv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这1篇收藏吗？", text(dialog.findViewById(R.id.tv_content)));
        click(dialog.findViewById(R.id.tv_sure));

        // The row disappears only after the server round trip, so its absence is awaited before
        // the count is compared.
        waitFor(() -> rowWith(list, title7) == null, 10000);
        assertEquals(rows - 1, list.getAdapter().getCount());
        List<Integer> left = new ArrayList<>();
        as("lina", api -> {
            // Only page 1 is read, so the final checks hold while ids 4 and 7 would be listed on
            // that page.
            for (ArticleListNetModel.AppContentResponseBean.ListBean a : api.getFavList(form("pageNo", 1)).blockingFirst().getAppContentResponse().getList())
                left.add(a.getNewsId());
        });
        assertEquals(true, left.contains(4));
        assertEquals(false, left.contains(7));
    }
}
