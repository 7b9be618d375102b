/*
 * Lists the company settings of one kind, chosen by the "setting_type" argument: contacts,
 * addresses, departments, interview remarks or entry notes. The user either picks one entry for
 * the calling screen or manages the entries. init reads the arguments, sets the title and calls
 * initEmptyView, which builds the adapter. It then calls requestData, whose result is parsed by a
 * convert2* method into entities that fill that adapter. The shared isChoiceMode flag sets the
 * title, how each row is bound and what a row tap does. Creating or editing an entry, and making
 * one the default, reloads the list, while deleting removes the row in place.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.ContactEntity;
import me.tallaro.android.base.entity.enterprise.EntryNoteEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.entity.enterprise.SettingInfoDTO;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.SettingBottomCallback;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.NewItemActivity;
import me.tallaro.qiye.secretaries.module.setting.view.CompanyAddressSettingCompt;
import me.tallaro.qiye.secretaries.module.setting.view.ContactSettingCompt;
import me.tallaro.qiye.secretaries.module.setting.view.DepartmentSettingCompt;
import me.tallaro.qiye.secretaries.module.setting.view.EntryNoteSettingCompt;

/**
 * Hosted by ContentManageActivity, whose title bar this fragment changes through
 * getActivityCallback().
 */
public class ContentManageFragment extends BaseFragment<ContentManageActivity> {

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.content_list)
    RecyclerView contentList;

    /**
     * Request code used both for creating and for editing through NewItemActivity;
     * onActivityResult reloads the list only for this code.
     */
    private static final int REQUEST_UPDATE = 1;
    /**
     * Created once in initEmptyView by one of the init*Adapter methods, so its element type
     * matches type; the convert2* methods later replace its data.
     */
    private QuickRecyclerAdapter recyclerAdapter;
    /**
     * Value of the "setting_type" argument; it selects the adapter, the parser, the titles and the
     * empty text, and is forwarded to NewItemActivity.
     */
    private String type;
    /**
     * True while picking an entry for the caller, false while managing entries; rows read it when
     * they are bound and ItemClickListener reads it at tap time, so a change needs a rebind to
     * show.
     */
    private boolean isChoiceMode;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_content_manage;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle data = getArguments();
        // SettingFragment sets this same key, and NewItemActivity receives it again from
        // addNewItem and the edit callbacks.
        type = data.getString("setting_type");
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));

        // A missing flag means choice mode; SettingFragment passes false, so entries opened from
        // there start in manage mode.
        isChoiceMode = data.getBoolean("is_choice_mode", true);
        resetTitle(isChoiceMode);
        // Must run before requestData because it creates recyclerAdapter, which every convert2*
        // method writes into.
        initEmptyView();
        requestData();
    }

    /**
     * Shows the loading indicator and fetches every entry of the current type; the subscription is
     * handed to addSubscription, and _onComplete hides the indicator again.
     */
    private void requestData() {
        showLoading();
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .getCompanyGsparesApp(type)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onSettingLoaded((SettingInfoDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onSettingLoaded(SettingInfoDTO infoDTO) {
                        // The title-bar switch to manage mode is installed only when the user's
                        // app menu JSON contains "companyGspare". This check runs on every reload,
                        // so the listeners are installed again each time.
                        if (UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons() != null && UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons().contains("companyGspare")) {
                            initTitlebar();
                        }
                        convertData(infoDTO);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * "remark" and "entry" share EntryNoteEntity parsing; a type matching no case leaves the
     * adapter's data as it was.
     */
    private void convertData(SettingInfoDTO infoDTO) {
        switch (type) {
            case "contact":
                convert2Contact(infoDTO);
                break;
            case "address":
                convert2Company(infoDTO);
                break;
            case "department":
                convert2Position(infoDTO);
                break;
            case "remark":
            case "entry":
                convert2Note(infoDTO);
                break;
        }
    }

    /**
     * Each InnerInfo carries one entity as a JSON string, while its id and default flag come from
     * the wrapper rather than the JSON. An entry that throws while being parsed or filled in is
     * logged and skipped: with three entries whose second is malformed, the list holds two.
     */
    private void convert2Note(SettingInfoDTO infoDTO) {
        List<EntryNoteEntity> dataList = new ArrayList<>();
        List<SettingInfoDTO.InnerInfo> list = infoDTO.getList();
        if (!ListUtils.isEmpty(list)) {
            for (SettingInfoDTO.InnerInfo innerInfo : list) {
                String content = innerInfo.getContent();
                try {
                    // The TypeToken of a non-generic class yields the same Type as the class
                    // itself.
                    Type jsonType = new TypeToken<EntryNoteEntity>() {
                    }.getType();
                    EntryNoteEntity entity = new Gson().fromJson(content, jsonType);
                    entity.setId(innerInfo.getId());
                    entity.setDefault(innerInfo.isIsDefault());
                    dataList.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Replaces the whole list even when it is empty, so the empty view appears after the last
        // entry is gone on the server.
        recyclerAdapter.setDataList(dataList);
    }

    /**
     * Same parsing as convert2Note, for PositionEntity rows of the "department" type.
     */
    private void convert2Position(SettingInfoDTO infoDTO) {
        List<PositionEntity> dataList = new ArrayList<>();
        List<SettingInfoDTO.InnerInfo> list = infoDTO.getList();
        if (!ListUtils.isEmpty(list)) {
            for (SettingInfoDTO.InnerInfo innerInfo : list) {
                String content = innerInfo.getContent();
                try {
                    Type jsonType = new TypeToken<PositionEntity>() {
                    }.getType();
                    PositionEntity entity = new Gson().fromJson(content, jsonType);
                    entity.setId(innerInfo.getId());
                    entity.setDefault(innerInfo.isIsDefault());
                    dataList.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        recyclerAdapter.setDataList(dataList);
    }

    /**
     * Same parsing as convert2Note, for CompanyAddressEntity rows of the "address" type.
     */
    private void convert2Company(SettingInfoDTO infoDTO) {
        List<CompanyAddressEntity> dataList = new ArrayList<>();
        List<SettingInfoDTO.InnerInfo> list = infoDTO.getList();
        if (!ListUtils.isEmpty(list)) {
            for (SettingInfoDTO.InnerInfo innerInfo : list) {
                String content = innerInfo.getContent();
                try {
                    Type jsonType = new TypeToken<CompanyAddressEntity>() {
                    }.getType();
                    CompanyAddressEntity entity = new Gson().fromJson(content, jsonType);
                    entity.setId(innerInfo.getId());
                    entity.setDefault(innerInfo.isIsDefault());
                    dataList.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        recyclerAdapter.setDataList(dataList);
    }

    /**
     * Same parsing as convert2Note, for ContactEntity rows of the "contact" type.
     */
    private void convert2Contact(SettingInfoDTO infoDTO) {
        List<ContactEntity> dataList = new ArrayList<>();
        List<SettingInfoDTO.InnerInfo> list = infoDTO.getList();
        if (!ListUtils.isEmpty(list)) {
            for (SettingInfoDTO.InnerInfo innerInfo : list) {
                String content = innerInfo.getContent();
                try {
                    Type jsonType = new TypeToken<ContactEntity>() {
                    }.getType();
                    ContactEntity entity = new Gson().fromJson(content, jsonType);
                    entity.setId(innerInfo.getId());
                    entity.setDefault(innerInfo.isIsDefault());
                    dataList.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        recyclerAdapter.setDataList(dataList);
    }

    /**
     * Acts only in choice mode: the right text ("管理") switches to manage mode, and the back button
     * then returns to choice mode before it ever closes the screen. When the fragment opens in
     * manage mode, neither listener is installed.
     */
    private void initTitlebar() {
        if (isChoiceMode) {
            getActivityCallback().getTitleBar()
                    .setRightText("管理");

            CmTitleBar.OnRightTextClickListener rightTextListener = new CmTitleBar.OnRightTextClickListener() {
                @Override
                public void onRightTextClick() {
                    // The right text is shown only in choice mode, so this toggle always lands in
                    // manage mode.
                    isChoiceMode = !isChoiceMode;
                    // Rebinding runs onBindView again, which passes the new flag to every row
                    // view.
                    recyclerAdapter.notifyDataSetChanged();
                    // Removing the text and its listener leaves back as the only way to return to
                    // choice mode.
                    getActivityCallback()
                            .getTitleBar()
                            .setRightText(null);
                    getActivityCallback()
                            .getTitleBar()
                            .setOnRightTextListener(null);
                    resetTitle(isChoiceMode);
                }
            };
            getActivityCallback()
                    .getTitleBar()
                    .setOnRightTextListener(rightTextListener);
            getActivityCallback()
                    .getTitleBar()
                    .setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
                        @Override
                        public void onBackClick() {
                            // In choice mode back closes the screen without setting a result.
                            if (isChoiceMode) {
                                getActivity().finish();
                            } else {
                                // Restores choice mode together with the same right-text listener,
                                // so the two modes can alternate any number of times.
                                isChoiceMode = true;
                                recyclerAdapter.notifyDataSetChanged();
                                getActivityCallback()
                                        .getTitleBar()
                                        .setRightText("管理");
                                getActivityCallback()
                                        .getTitleBar()
                                        .setOnRightTextListener(rightTextListener);
                            }
                            resetTitle(isChoiceMode);
                        }
                    });
        }
    }

    /**
     * The parameter shadows the field. A type matching no case keeps the contact titles set as the
     * default on the first line.
     */
    private void resetTitle(boolean isChoiceMode) {
        String title = isChoiceMode ? "选择联系方式" : "管理联系方式";
        switch (type) {
            case "address":
                title = isChoiceMode ? "选择公司地址" : "管理公司地址";
                break;
            case "contact":
                title = isChoiceMode ? "选择联系方式" : "管理联系方式";
                break;
            case "department":
                title = isChoiceMode ? "选择部门职位" : "管理部门职位";
                break;
            case "remark":
                title = isChoiceMode ? "选择面试备注" : "管理面试备注";
                break;
            case "entry":
                title = isChoiceMode ? "选择入职事项" : "管理入职事项";
                break;

        }
        getActivityCallback()
                .getTitleBar()
                .setTitle(title);
    }

    /**
     * Opens NewItemActivity without "edit_data", which is the create flow; a RESULT_OK reply
     * reloads the list.
     */
    @OnClick(R.id.tv_new)
    public void addNewItem() {
        Intent intent = new Intent(getContext(), NewItemActivity.class);
        intent.putExtra("setting_type", type);
        startActivityForResult(intent, REQUEST_UPDATE);
    }

    /**
     * Sends the item serialized back to JSON with its id and the flag true. Because the whole list
     * is reloaded on success, the flag of the previous default is refreshed too.
     */
    private void setDefaullt(long id, Object data) {
        showLoading();
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .updateCompanyGspareApp(id, new Gson().toJson(data), true)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDefaultResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDefaultResult(boolean result) {
                        if (result) {
                            requestData();
                        } else {
                            // A false reply goes through _onError with an empty code so it is
                            // shown as a toast like a network error.
                            _onError("", "默认失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * position is the adapter index captured when the row was bound; on success the row is removed
     * locally instead of reloading the list.
     */
    private void deleteItem(long id, int position) {
        showLoading();
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .delCompanyGspareApp(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleteResult(boolean result) {
                        if (result) {
                            ToastUtils.show(getContext(), "删除成功~");
                            recyclerAdapter.remove(position);
                        } else {
                            _onError("", "删除失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Maps the type string to an index from 0 to 4, then sets up the icon, the empty text, the
     * adapter and the label of the new-item button for that index. Remark and entry share
     * initEntryNoteAdapter but get their own icon and text. The local variable shadows the field,
     * so the string is read as this.type.
     */
    private void initEmptyView() {
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        // Stays -1 for a type matching no case, so the second switch runs none of its branches.
        int type = -1;
        emptyViewCompt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        switch (this.type) {
            case "address":
                type = 0;
                break;
            case "contact":
                type = 1;
                break;
            case "entry":
                type = 2;
                break;
            case "remark":
                type = 3;
                break;
            case "department":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_company);
                emptyViewCompt.setEmptyText("还没有公司地址哦~");
                initCompanyAddressAdapter();
                tvNew.setText("+ 新增公司地址");
                break;
            case 1:
                emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_contact);
                emptyViewCompt.setEmptyText("还没有联系人哦~");
                initContactAdapter();
                tvNew.setText("+ 新增联系方式");
                break;
            case 2:
                emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_offer_note);
                emptyViewCompt.setEmptyText("还没有入职事项哦~");
                initEntryNoteAdapter();
                tvNew.setText("+ 新增入职事项");
                break;
            case 3:
                emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_interview_note);
                emptyViewCompt.setEmptyText("还没有面试备注哦~");
                initEntryNoteAdapter();
                tvNew.setText("+ 新增面试备注");
                break;
            case 4:
                emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_position);
                emptyViewCompt.setEmptyText("还没有部门职位哦~");
                initPositionAdapter();
                tvNew.setText("+ 新增部门职位");
                break;
        }
        // The adapter shows this full-size view whenever its data list is empty.
        recyclerAdapter.setEmptyView(emptyViewCompt);
    }

    /**
     * Rows are inflated from item_position and set up only when the root view is a
     * DepartmentSettingCompt. Each bind installs a new click listener and callback that capture
     * this row's item and position. Edit passes the item as "edit_data" under the same request
     * code as create, so both flows reload the list when they finish.
     */
    private void initPositionAdapter() {
        recyclerAdapter = new QuickRecyclerAdapter<PositionEntity>(R.layout.item_position) {
            @Override
            protected void onBindView(View view, int position, PositionEntity item) {
                if (view instanceof DepartmentSettingCompt) {
                    view.setOnClickListener(new ItemClickListener(position));
                    ((DepartmentSettingCompt) view).setData(item);
                    ((DepartmentSettingCompt) view).setIsChoice(isChoiceMode);
                    ((DepartmentSettingCompt) view).setCallback(new SettingBottomCallback() {
                        @Override
                        public void setDefault() {
                            ContentManageFragment.this.setDefaullt(item.getId(), item);
                        }

                        @Override
                        public void edit() {
                            Intent intent = new Intent(getContext(), NewItemActivity.class);
                            intent.putExtra("setting_type", type);
                            intent.putExtra("edit_data", item);
                            startActivityForResult(intent, REQUEST_UPDATE);
                        }

                        @Override
                        public void delete() {
                            ContentManageFragment.this.deleteItem(item.getId(), position);
                        }
                    });
                }
            }
        };
        contentList.setAdapter(recyclerAdapter);
    }

    /**
     * Same binding as initPositionAdapter, using item_contact and ContactSettingCompt.
     */
    private void initContactAdapter() {
        recyclerAdapter = new QuickRecyclerAdapter<ContactEntity>(R.layout.item_contact) {
            @Override
            protected void onBindView(View view, int position, ContactEntity item) {
                if (view instanceof ContactSettingCompt) {
                    view.setOnClickListener(new ItemClickListener(position));
                    ((ContactSettingCompt) view).setData(item);
                    ((ContactSettingCompt) view).setIsChoice(isChoiceMode);
                    ((ContactSettingCompt) view).setCallback(new SettingBottomCallback() {
                        @Override
                        public void setDefault() {
                            ContentManageFragment.this.setDefaullt(item.getId(), item);
                        }

                        @Override
                        public void edit() {
                            Intent intent = new Intent(getContext(), NewItemActivity.class);
                            intent.putExtra("setting_type", type);
                            intent.putExtra("edit_data", item);
                            startActivityForResult(intent, REQUEST_UPDATE);
                        }

                        @Override
                        public void delete() {
                            ContentManageFragment.this.deleteItem(item.getId(), position);
                        }
                    });
                }
            }
        };
        contentList.setAdapter(recyclerAdapter);
    }

    /**
     * Same binding as initPositionAdapter, using item_company_address and
     * CompanyAddressSettingCompt.
     */
    private void initCompanyAddressAdapter() {
        recyclerAdapter = new QuickRecyclerAdapter<CompanyAddressEntity>(R.layout.item_company_address) {
            @Override
            protected void onBindView(View view, int position, CompanyAddressEntity item) {
                if (view instanceof CompanyAddressSettingCompt) {
                    view.setOnClickListener(new ItemClickListener(position));
                    ((CompanyAddressSettingCompt) view).setData(item);
                    ((CompanyAddressSettingCompt) view).setIsChoice(isChoiceMode);
                    ((CompanyAddressSettingCompt) view).setCallback(new SettingBottomCallback() {

                        @Override
                        public void setDefault() {
                            ContentManageFragment.this.setDefaullt(item.getId(), item);
                        }

                        @Override
                        public void edit() {
                            Intent intent = new Intent(getContext(), NewItemActivity.class);
                            intent.putExtra("setting_type", type);
                            intent.putExtra("edit_data", item);
                            startActivityForResult(intent, REQUEST_UPDATE);
                        }

                        @Override
                        public void delete() {
                            ContentManageFragment.this.deleteItem(item.getId(), position);
                        }
                    });
                }
            }
        };
        contentList.setAdapter(recyclerAdapter);
    }

    /**
     * Same binding as initPositionAdapter, using item_entry_note and EntryNoteSettingCompt; the
     * remark and entry types both use it.
     */
    private void initEntryNoteAdapter() {
        recyclerAdapter = new QuickRecyclerAdapter<EntryNoteEntity>(R.layout.item_entry_note) {
            @Override
            protected void onBindView(View view, int position, EntryNoteEntity item) {
                if (view instanceof EntryNoteSettingCompt) {
                    view.setOnClickListener(new ItemClickListener(position));
                    ((EntryNoteSettingCompt) view).setData(item);
                    ((EntryNoteSettingCompt) view).setIsChoice(isChoiceMode);
                    ((EntryNoteSettingCompt) view).setCallback(new SettingBottomCallback() {

                        @Override
                        public void setDefault() {
                            ContentManageFragment.this.setDefaullt(item.getId(), item);
                        }

                        @Override
                        public void edit() {
                            Intent intent = new Intent(getContext(), NewItemActivity.class);
                            intent.putExtra("setting_type", type);
                            intent.putExtra("edit_data", item);
                            startActivityForResult(intent, REQUEST_UPDATE);
                        }

                        @Override
                        public void delete() {
                            ContentManageFragment.this.deleteItem(item.getId(), position);
                        }
                    });
                }
            }
        };
        contentList.setAdapter(recyclerAdapter);
    }

    /**
     * Only a RESULT_OK reply to REQUEST_UPDATE reloads the list; a cancelled edit leaves it
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_UPDATE:
                    requestData();
                    break;
            }
        }
    }

    /**
     * Holds the adapter index from bind time. In choice mode a tap looks the item up in the
     * adapter's data and returns it to the caller as "edit_data" with RESULT_OK, then closes the
     * screen. In manage mode a tap does nothing, and the row's own callbacks handle the actions.
     */
    private class ItemClickListener implements View.OnClickListener {

        private int position;

        public ItemClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (isChoiceMode) {
                Intent intent = new Intent();
                Object item = recyclerAdapter.getData()
                        .get(position);
                // An item that is not Parcelable is still returned as RESULT_OK, but without the
                // extra.
                if (item instanceof Parcelable) {
                    intent.putExtra("edit_data", (Parcelable) item);
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
