/*
 * Shows the user's quotation owner list from the server and lets them reorder it by dragging,
 * select rows, and delete the selected ones. getData fills mList, which the adapter also holds,
 * and each drag step sends the whole new order through doEdit. The adapter's selection callback
 * and the select-all header keep ivAll and tvDel in step with the beans' selected flags, and doDel
 * sends the selected ids and then reloads. Any successful change sets RESULT_OK for the caller,
 * and the toolbar menu opens QuatationOwnerAddActivity and reloads when it returns OK.
 */
package com.elteto.view.quatation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuotationOwnerEditAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class QuatationOwnerEditActivity extends BaseActivity {

    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private QuotationOwnerEditAdapter mAdapter;

    /**
     * The same list object is given to the adapter, so it is cleared and refilled in place rather
     * than replaced. Drag swaps and selection flags are made directly on its beans.
     */
    private final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_owner_edit);
        // On a restore, views are not bound and no data is loaded; startMain is called instead,
        // which is why unbinder can be null in onDestroy.
        if (savedInstanceState != null) {
            startMain();
        } else {
            unbinder = ButterKnife.bind(this);
            initConstants();
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // not bound when the activity was restored from saved state
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; the only request started here is the add screen with
        // code 0. A successful add is passed on to this screen's caller and the list is fetched
        // again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            getData();
        }
    }

    void initConstants() {
        mContext = this;
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.s_quotation_owner_edit);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.menu_add);
        toolbar.setOnMenuItemClickListener(item -> {
            startActivityForResult(new Intent(this, QuatationOwnerAddActivity.class), 0);
            return true;
        });

        // 注册拖动
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            // Set by clearView so the next onChildDrawOver skips raising the elevation that
            // clearView just reset to 0; it is cleared again on that draw.
            boolean viewBeingCleared;

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
                // Each step swaps two neighbours and posts the full order at once, so dragging one
                // row past three others sends three edit requests.
                Collections.swap(mList, holder.getAdapterPosition(), target.getAdapterPosition());
                mAdapter.notifyItemMoved(holder.getAdapterPosition(), target.getAdapterPosition());
                doEdit();
                return true;
            }

            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (viewBeingCleared) {
                    viewBeingCleared = false;
                } else {
                    // The dragged row is lifted by 5dp, converted to pixels, while it is drawn.
                    ViewCompat.setElevation(viewHolder.itemView, ChainforUtils.dip2px(mContext, 5));
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                ViewCompat.setElevation(viewHolder.itemView, 0);
                viewBeingCleared = true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(recycler);
        // Recounts selected beans on every change from the adapter. With 2 of 5 selected, ivAll is
        // unselected and the delete label shows 2. With 5 of 5 it is selected. An empty list
        // counts as all selected, since 0 equals the size 0.
        mAdapter = new QuotationOwnerEditAdapter(this, mList, itemTouchHelper, () -> {
            int selectCount = 0;
            for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
                if (t.isSelected()) {
                    selectCount++;
                }
            }
            ivAll.setSelected(selectCount == mList.size());
            tvDel.setEnabled(selectCount > 0);
            tvDel.setText(selectCount == 0 ? getString(R.string.s_delete2) : getString(R.string.s_delete, selectCount));
        });
        recycler.setAdapter(mAdapter);

        // The header's own selected state picks the branch: unselected selects every bean,
        // selected clears them all. The whole list is then redrawn so every row shows the new
        // flag.
        ivAll.setOnClickListener(v -> {
            if (!v.isSelected()) {
                v.setSelected(true);
                for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
                    t.setSelected(true);
                }
                tvDel.setEnabled(true);
                tvDel.setText(getString(R.string.s_delete, mList.size()));
            } else {
                v.setSelected(false);
                for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
                    t.setSelected(false);
                }
                tvDel.setEnabled(false);
                tvDel.setText(R.string.s_delete2);
            }
            mAdapter.notifyDataSetChanged();
        });

        tvDel.setOnClickListener(v -> {
            showDelDialog();
        });

    }

    public void showDelDialog() {
        // The count is used only in the prompt text; doDel checks the flags again when the user
        // confirms.
        int selectCount = 0;
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
            if (t.isSelected()) {
                selectCount++;
            }
        }
        Dialog mExitDialog = new Dialog(mContext, R.style.MyDialog);
        mExitDialog.setContentView(R.layout.layout_dialog_clear_cache);
        TextView tv_content = mExitDialog.findViewById(R.id.tv_content);
        TextView tv_cancel = mExitDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = mExitDialog.findViewById(R.id.tv_sure);
        tv_content.setText(String.format("确定取消%s个自选？", selectCount));
        tv_cancel.setTextColor(getResources().getColor(R.color.blue18));
        tv_sure.setTextColor(getResources().getColor(R.color.blue18));
        tv_sure.setText("删除");
        tv_cancel.setOnClickListener(v -> mExitDialog.cancel());
        // The dialog is closed before the request starts, so the user sees nothing until the
        // reload finishes.
        tv_sure.setOnClickListener(v -> {
            mExitDialog.cancel();
            doDel();
        });
        ChainforUtils.setDialogWidth(mContext, mExitDialog, 0.7f);
        mExitDialog.show();
    }

    void getData() {
        // The subscription is added to mCompositeDisposable from BaseActivity.
        DataLayer.get().getApi().getQuotationOwnerList()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // The whole list is replaced with the server result, and the selection flags
                    // come from the new beans, so the header is reset with them. On error the old
                    // list stays and the error is only printed.
                    mList.clear();
                    mList.addAll(model.getAppContentResponse());
                    ivAll.setSelected(false);
                    tvDel.setEnabled(false);
                    tvDel.setText(R.string.s_delete2);
                    mAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    private void doEdit() {
        // Builds the order as comma-ended tokens: a dataType 1 bean gives its exchange pair id
        // with _1, and a dataType 2 bean gives its base currency id with _2. For pair 7 then
        // currency 3 this sends "7_1,3_2,". Beans of any other dataType are left out of the order.
        StringBuilder ids = new StringBuilder();
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean : mList) {
            if (bean.getDataType() == 1) {
                ids.append(String.format("%s_1", bean.getExchangePairId())).append(",");
            } else if (bean.getDataType() == 2) {
                ids.append(String.format("%s_2", bean.getBaseCurrencyId())).append(",");
            }
        }

        DataLayer.get().getApi().editQuotationOwnerList(ids.toString())
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> setResult(Activity.RESULT_OK), throwable -> {
                    throwable.printStackTrace();
                    // reload so the screen shows the order that is actually stored
                    getData();
                });
    }

    private void doDel() {
        // Uses the same token format as doEdit, but only for selected beans.
        StringBuilder ids = new StringBuilder();
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean : mList) {
            if (bean.isSelected()) {
                if (bean.getDataType() == 1) {
                    ids.append(String.format("%s_1", bean.getExchangePairId())).append(",");
                } else if (bean.getDataType() == 2) {
                    ids.append(String.format("%s_2", bean.getBaseCurrencyId())).append(",");
                }
            }
        }

        // No request is made when no selected bean has dataType 1 or 2.
        if (!ids.toString().isEmpty()) {
            DataLayer.get().getApi().toggleQuotationOwnerList("del", ids.toString())
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                    .subscribe(model -> {
                        // 取消全选
                        ivAll.setSelected(false);
                        tvDel.setEnabled(false);
                        tvDel.setText(R.string.s_delete2);
                        // The list is fetched again rather than edited locally, so the removed
                        // rows disappear only after that request returns.
                        getData();
                        setResult(Activity.RESULT_OK);
                    }, Throwable::printStackTrace);
        }
    }
}
