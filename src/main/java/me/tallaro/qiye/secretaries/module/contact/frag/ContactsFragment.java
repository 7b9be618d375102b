/*
 * Lets the user pick one phone contact and returns it to the hosting activity. init wires an
 * adapter, an empty view, a letter side index and a search box, then gates loading behind
 * READ_CONTACTS and then READ_PHONE_STATE. Once both are held, requestPermission loads the system
 * contacts into mListContacts, sorts them by first letter, and records where each letter starts in
 * mLetterData. It then hands the list and the sorted letters to setContacts. mListContacts stays
 * the full list: searching and cancelling replace only the adapter's contents, working from that
 * list. Tapping a row sets RESULT_OK with the name and phone and finishes the activity.
 */
package me.tallaro.qiye.secretaries.module.contact.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.orhanobut.logger.Logger;

import framework.utils.CollectionUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.contact.ContactEntity;
import me.tallaro.android.base.biz.contact.ContactManageImpl;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.LetterIndexView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.contact.acts.ContactsActivity;
import me.tallaro.qiye.secretaries.module.contact.view.LinkContactsCompt;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ContactsFragment extends BaseFragment<ContactsActivity> {

    @BindView(R.id.rv_link_man)
    RecyclerView rvLinkMan;
    @BindView(R.id.listIndex)
    LetterIndexView listIndex;

    private QuickRecyclerAdapter<ContactEntity> mAdapter;

    @BindView(R.id.etSearch)
    ClearEditText mEtSearch;//搜索框
    @BindView(R.id.tvCancel)
    TextView tvCancel;//取消 按钮

    /**
     * The full sorted list, filled by requestPermission; it is the source for search results and
     * for restoring the list when the user cancels a search.
     */
    private List<ContactEntity> mListContacts = new ArrayList<>(); // 所有联系人列表
    /**
     * Maps a one-based start position to a first letter. For example, sorted letters A, A, B give
     * {1: A, 3: B}; the index click handler subtracts one before scrolling.
     */
    private HashMap<Integer, String> mLetterData = new HashMap<>(); // 字母索引列表
    /**
     * READ_CONTACTS is handled directly in onRequestPermissionsResult. REQUEST_READ_PHONE_STATE is
     * passed on to EasyPermissions so that the annotated requestPermission runs again once it is
     * granted.
     */
    public static final int READ_CONTACTS = 1;
    private static final int REQUEST_READ_PHONE_STATE = 2;

    private EmptyViewCompt emptyView;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_link_man;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new QuickRecyclerAdapter<ContactEntity>(R.layout.compt_link_contacts) {
            @Override
            protected void onBindView(View itemView, final int position, final ContactEntity entity) {
                LinkContactsCompt compt = (LinkContactsCompt) itemView;
                // A letter header shows on the first row and wherever the letter differs from the
                // row before. For letters A, A, B, headers appear at positions 0 and 2.
                boolean isShowLetter = position <= 0 || !TextUtils.equals(entity.getFirstLetter(), mAdapter.getData().get(position - 1).getFirstLetter());
                // The divider shows only when the next row has the same letter, so the last row of
                // each group and of the whole list gets none. For A, A, B, only position 0 has
                // one.
                boolean isLineShow = position < mAdapter.getData().size() - 1 && TextUtils.equals(entity.getFirstLetter(), mAdapter.getData().get(position + 1).getFirstLetter());
                isLineShow = (position < mAdapter.getData().size() - 1) ? isLineShow : false;
                compt.setData(entity, isShowLetter, isLineShow);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_name", entity.getName());
                        intent.putExtra("extra_phone", entity.getPhone());
                        // The caller reads "extra_name" and "extra_phone".
                        getActivityCallback().setResult(Activity.RESULT_OK, intent);
                        getActivityCallback().finish();
                    }
                });
            }
        };

        emptyView = new EmptyViewCompt(getContext());
        // Starts with empty text so that no message shows before loading finishes or a permission
        // outcome sets one.
        emptyView.setEmptyText("");
        FrameLayout.LayoutParams emptyViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(emptyViewParams);
        mAdapter.setEmptyView(emptyView);

        rvLinkMan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinkMan.setAdapter(mAdapter);

        // 初始化显示通许录
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            getLocalContacts();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_contact),
                    READ_CONTACTS, Manifest.permission.READ_CONTACTS);
        }

        listIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        listIndex.setOnItemClickListener(new LetterIndexView.OnItemClickListener() {
            @Override
            public void onItemClick(String letter) {
                // Letters with no recorded start are ignored. Otherwise the loop scans the map for
                // the key whose value is the tapped letter.
                if (mLetterData.containsValue(letter)) {
                    Iterator indexs = mLetterData.keySet().iterator();
                    int index;
                    while (indexs.hasNext()) {
                        index = (int) indexs.next();
                        if (mLetterData.get(index).equals(letter)) {
                            // The position used is the stored key minus one, which is the first
                            // contact's position.
                            rvLinkMan.scrollToPosition(index - 1);
                            break;
                        }
                    }
                }
            }
        });

        mEtSearch.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") done by the cancel button.
                searchContact(mEtSearch.getText().toString().trim());
            }
        });

        mEtSearch.addClearOnFocusChangeListener(new ClearEditText.ClearOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering search mode swaps the side index for the cancel button; the visibility
                // check skips the swap when search mode is already on.
                if (hasFocus && tvCancel.getVisibility() != View.VISIBLE) {
                    tvCancel.setVisibility(View.VISIBLE);
                    listIndex.setVisibility(View.GONE);
                }
            }
        });
    }

    private void sortContacts(List<ContactEntity> listData) {
        // Sorts in place by first letter only, using an English Collator. Collections.sort is
        // stable, so contacts that share a letter keep their incoming order.
        Collections.sort(listData, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareFirstLetters((ContactEntity) lhs, (ContactEntity) rhs);
            }

            public int compareFirstLetters(ContactEntity lhs, ContactEntity rhs) {
                Collator collator = Collator.getInstance(Locale.ENGLISH);
                return collator.compare(lhs.getFirstLetter(), rhs.getFirstLetter());
            }
        });
    }

    @OnClick({R.id.etSearch, R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearch:
                listIndex.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCancel:
                // Leaves search mode. Clearing the text also triggers a search on empty text; the
                // list is then explicitly refilled with all contacts.
                tvCancel.setVisibility(View.GONE);
                listIndex.setVisibility(View.VISIBLE);
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                KeyboardUtils.hideKeyboard(mEtSearch, getContext());
                mAdapter.clear();
                mAdapter.addAll(mListContacts);
                break;
        }
    }

    // 请求权限
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    public void requestPermission() {
        // Reached only after READ_CONTACTS is held. If READ_PHONE_STATE is missing it is requested
        // here, and when it is granted EasyPermissions calls this method again through the
        // annotation, so the else branch runs.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            // 没有此权限
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state),
                    REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        } else {
            // Have permission, do the thing!
            showLoading();
            TaskDispatcher.runNow(new Runnable() {
                @Override
                public void run() {
                    // Reads the system contacts and appends them to mListContacts. The sort and
                    // the letter map that follow read mListContacts, not this call's result.
                    List<ContactEntity> listContacts = ContactManageImpl.getInstance().getSystemContactList(getContext());
                    if (!CollectionUtil.isEmpty(listContacts)) {
                        mListContacts.addAll(listContacts);
                        sortContacts(mListContacts);
                    }
                    String lastLetterInChinese = "";
                    // Walks the sorted list and records a start position only when the first
                    // letter changes from the previous contact's.
                    for (int index = 0; index < mListContacts.size(); index++) {
                        ContactEntity contacts = mListContacts.get(index);
                        if (!lastLetterInChinese.equals(contacts.getFirstLetter())) {
                            lastLetterInChinese = contacts.getFirstLetter();
                            // Stored as index + 1; the scroll handler subtracts one, so the list
                            // lands on the first contact with that letter.
                            mLetterData.put(index + 1, lastLetterInChinese);
                        }
                    }

                    //对索引对应数据集合排序
                    final ArrayList<String> letters = new ArrayList<>();
                    letters.addAll(mLetterData.values());
                    // HashMap values come out in no set order, so the letters are sorted
                    // case-insensitively before they reach the side index.
                    Collections.sort(letters, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareLetters((String) lhs, (String) rhs);
                        }

                        int compareLetters(String lhs, String rhs) {
                            return lhs.compareToIgnoreCase(rhs);
                        }
                    });

                    // The Runnable passed to postAuto applies the list and the letters and
                    // dismisses the loading view after the load above has finished.
                    TaskDispatcher.postAuto(new Runnable() {
                        @Override
                        public void run() {
                            setContacts(letters);
                            dismissLoading();
                        }
                    });
                }
            });
        }
    }

    private void setContacts(ArrayList<String> letters) {
        // With no contacts, the empty view gets its message; otherwise the full list goes into the
        // adapter. The index is set only when at least one letter was found.
        if (CollectionUtil.isEmpty(mListContacts)) {
            emptyView.setEmptyText("暂无联系人");
            emptyView.setEnabled(false);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.addAll(mListContacts);
        }

        if (!CollectionUtil.isEmpty(letters)) {
            listIndex.setData(letters);
        }
    }

    private void searchContact(String searchText) {
        // Keeps contacts whose name or phone contains the text, case-sensitively; for example,
        // "13" matches any phone containing 13. An empty text matches every contact that has a
        // non-empty name or phone.
        List<ContactEntity> listResult = new ArrayList<>();
        listResult.clear();
        for (int index = 0; index < mListContacts.size(); index++) {
            ContactEntity contactEntity = mListContacts.get(index);
            String name = contactEntity.getName();
            String phone = contactEntity.getPhone();

            if((!TextUtils.isEmpty(name) && name.contains(searchText)) || (!TextUtils.isEmpty(phone) && phone.contains(searchText))) {
                listResult.add(contactEntity);
            }
        }

        Logger.d("result = " + listResult);
        // Matches are sorted again and shown. With no matches the list is cleared, and it is
        // refilled with all contacts only when the box is empty.
        if (!CollectionUtil.isEmpty(listResult)) {
            sortContacts(listResult);
            mAdapter.clear();
            mAdapter.addAll(listResult);
        } else {
            mAdapter.clear();
            if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                mAdapter.addAll(mListContacts);
            }
        }
    }

    private void getLocalContacts() {
        // The loading entry point used after READ_CONTACTS is granted; it defers to the
        // READ_PHONE_STATE check.
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case READ_CONTACTS:
                // An empty grantResults is treated the same as a denial.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getLocalContacts();
                    } else {
                        ToastUtils.show(getContext(), "读取通讯录权限已被拒绝");
                        emptyView.setEmptyText("读取通讯录权限已被拒绝");
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    ToastUtils.show(getContext(), "读取通讯录权限已被拒绝");
                    emptyView.setEmptyText("读取通讯录权限已被拒绝");
                    mAdapter.setEmptyView(emptyView);
                }
                break;
            case REQUEST_READ_PHONE_STATE:
                // Passing the result on lets EasyPermissions invoke the @AfterPermissionGranted
                // method or the granted and denied callbacks.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                break;
            default:
                break;
        }
    }

    // 跳转到本应用的详情设置页
    private void goSettingLimit() {
        // From API 9 onward it opens this app's details page through the public settings action.
        // On API 8 and below it targets the settings app's own activity, with a package extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AmsGlobalHolder.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", AmsGlobalHolder.getPackageName());
        }
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Sets the empty view's message according to which permission was refused.
        if (requestCode == READ_CONTACTS) {
            emptyView.setEmptyText("无获取通讯录权限");
            mAdapter.setEmptyView(emptyView);
        } else if (requestCode == REQUEST_READ_PHONE_STATE) {
            emptyView.setEmptyText("无读取设备信息权限");
            mAdapter.setEmptyView(emptyView);
        }
    }
}
