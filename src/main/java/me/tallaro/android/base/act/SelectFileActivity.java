/*
 * File picker that combines four tabbed source fragments with an alternative internal-storage
 * browser and returns the chosen files to the caller. The chosen files live in the public static
 * list selectFile, next to the static cap SELECT_FILE_MAX_NUMBER and count selectFileNumber, and
 * init resets all three from the intent. Each fragment's data callback refreshes the other views,
 * then chageNumber redraws the size and count labels. The overflow menu switches between the tab
 * view and the storage browser. The confirm button checks the optional size limits and, if they
 * pass, returns selectFile under file_list.
 */
package me.tallaro.android.base.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.adapter.SelectFileFragmentAdapter;
import me.tallaro.android.base.dialog.FriendsMorePop;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.frag.AllFileFragment;
import me.tallaro.android.base.frag.SelectFileFragment;
import me.tallaro.android.base.utils.Constants;
import me.tallaro.android.base.utils.FileUtils;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.InternalStorageFragment;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;

/**
 * 添加文件Activity
 */
public class SelectFileActivity extends BaseActivity implements View.OnClickListener {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private InternalStorageFragment frameLayout;
    private TextView tvTitle;
    private AutoRelativeLayout rlTop;
    private Button btnSure;
    private TextView tvNumber;
    /**
     * Intent key for the selection cap; when it is absent, the static cap keeps its previous
     * value, which starts at 30.
     */
    public static final String MAX_NUMBER = "max_number";
    /**
     * Intent key for an already chosen list of AddFileInfo that seeds selectFile.
     */
    public static final String FILE_DATA = "file_data";
    private SelectFileFragmentAdapter<StringNameItem> mSelectFileFragmentAdapter;
    private List<Fragment> dataFragment;
    /**
     * Public and static, so the current selection can be read or replaced from outside this
     * instance; init replaces it on each launch.
     */
    public static List<AddFileInfo> selectFile;
    /**
     * Static, so a value set by one launch carries into the next unless MAX_NUMBER is passed
     * again. init lowers it by number, and onDestroy restores it.
     */
    public static int SELECT_FILE_MAX_NUMBER = 30;
    /**
     * Mirrors selectFile.size() after each chageNumber call.
     */
    public static int selectFileNumber = 0;
    private FriendsMorePop pop;
    /**
     * Count of seeded entries that had a blank path and were dropped; the cap is lowered by this
     * amount.
     */
    private int number = 0;
    private AllFileFragment allFileFragment;
    private SelectFileFragment weixinSelectFileFragment;
    private SelectFileFragment qqSelectFileFragment;
    private SelectFileFragment mySelectFileFragment;

    /**
     * 文件大小超过限制时的提示
     */
    public static final String EXTRA_FILE_SIZE_LIMIT_HINT = "extra_file_size_limit_hint";
    /**
     * 单个文件最大限制
     */
    public static final String EXTRA_SINGLE_FILE_SIZE_LIMIT = "extra_single_file_size_limit";
    /**
     * 所有文件最大限制
     */
    public static final String EXTRA_ALL_FILE_SIZE_LIMIT = "extra_all_file_size_limit";

    /**
     * Byte limits. Zero, the default when the extra is missing, turns the matching check off.
     */
    private long mSingleFileSizeLimit;
    private long mAllFileSizeLimit;
    private String mFileSizeLimitHint;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_file;
    }

    @Override
    public boolean needButterKnife() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Clears the shared selection state left by any earlier launch before the intent is read.
        selectFileNumber = 0;
        selectFile = new ArrayList<>();
        if (getIntent().hasExtra(MAX_NUMBER)) {
            SELECT_FILE_MAX_NUMBER = getIntent().getIntExtra(MAX_NUMBER, 30);
        }

        if (getIntent().hasExtra(FILE_DATA)) {
            selectFile = getIntent().getParcelableArrayListExtra(FILE_DATA);
            if (ListUtils.isEmpty(selectFile)) {
                selectFile = new ArrayList<>();
            }
            // Drops entries whose path is blank and counts them; the i-- re-checks the slot the
            // next entry shifted into. Example: cap 30 and five seeded files with two blank paths
            // leave three files, number 2 and cap 28, shown as 3/28.
            for (int i = 0; i < selectFile.size(); i++) {
                if (TextUtils.isEmpty(selectFile.get(i).getPath())) {
                    number++;
                    selectFile.remove(i);
                    i--;
                }
            }
            SELECT_FILE_MAX_NUMBER -= number;
        }

        mSingleFileSizeLimit = getIntent().getLongExtra(EXTRA_SINGLE_FILE_SIZE_LIMIT, 0);
        mAllFileSizeLimit = getIntent().getLongExtra(EXTRA_ALL_FILE_SIZE_LIMIT, 0);
        // May be null when the caller passes no hint; it becomes the toast text when a limit is
        // exceeded.
        mFileSizeLimitHint = getIntent().getStringExtra(EXTRA_FILE_SIZE_LIMIT_HINT);


        // Runs after selectFile and the cap are settled, since initView calls chageNumber, which
        // reads both.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Gives back the slots taken by blank-path entries, so the cap does not shrink across launches.
        SELECT_FILE_MAX_NUMBER += number;
        number = 0;
        super.onDestroy();
    }

    private void initView() {
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        frameLayout = (InternalStorageFragment) findViewById(R.id.frame_layout);
        rlTop = (AutoRelativeLayout) findViewById(R.id.rl_top);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        btnSure = (Button) findViewById(R.id.btn_sure);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_right_icon).setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // Titles and fragments are added in the same order, so the title at each index labels the
        // fragment at that index. The fourth title is paired with the fragment rooted at
        // Constants.Path.FILE_PATH.
        List<StringNameItem> list = new ArrayList<>();
        list.add(new StringNameItem(getString(R.string.select_file_all)));
        list.add(new StringNameItem(getString(R.string.select_file_weixin)));
        list.add(new StringNameItem(getString(R.string.select_file_qq)));
        list.add(new StringNameItem(getString(R.string.select_file_weibo)));
        dataFragment = new ArrayList<>();
        dataFragment.add(addAll());
        dataFragment.add(addWeiXin());
        dataFragment.add(addQQ());
        dataFragment.add(addMy());
        mSelectFileFragmentAdapter = new SelectFileFragmentAdapter<>(getSupportFragmentManager(), list, dataFragment);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(mSelectFileFragmentAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Starts in tab mode with the storage browser hidden.
        isSelectFile(true);
        chageNumber();
        // The storage browser starts at the external storage root.
        frameLayout.setPath(FileUtils2.getExternalStoragePath());
        // A change made in the storage browser refreshes all four tab fragments, then the labels.
        frameLayout.setListener(new InternalStorageFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> fileInfo) {
                allFileFragment.chageData();
                weixinSelectFileFragment.update();
                qqSelectFileFragment.update();
                mySelectFileFragment.update();
                chageNumber();
            }
        });

    }

    /**
     * A change in the all-files tab refreshes the three folder tabs. A change in a folder tab
     * refreshes only the all-files tab, not the other folders. These callbacks read the fragment
     * fields, which initView assigns through all four add methods in turn.
     */
    private AllFileFragment addAll() {
        allFileFragment = new AllFileFragment();
        allFileFragment.setListener(new AllFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> fileInfo) {

                weixinSelectFileFragment.update();
                qqSelectFileFragment.update();
                mySelectFileFragment.update();
                chageNumber();
            }
        });
        return allFileFragment;
    }

    private SelectFileFragment addWeiXin() {
        weixinSelectFileFragment = new SelectFileFragment();
        weixinSelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> fileInfo) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        // The folder to list is passed as a fragment argument under the key init_paht.
        bundle.putString("init_paht", Constants.Path.WEIXIN_PATH);
        weixinSelectFileFragment.setArguments(bundle);
        return weixinSelectFileFragment;
    }

    private SelectFileFragment addQQ() {
        qqSelectFileFragment = new SelectFileFragment();
        qqSelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> fileInfo) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("init_paht", Constants.Path.QQ_PATH);
        qqSelectFileFragment.setArguments(bundle);
        return qqSelectFileFragment;
    }

    private SelectFileFragment addMy() {
        mySelectFileFragment = new SelectFileFragment();
        mySelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> fileInfo) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("init_paht", Constants.Path.FILE_PATH);
        mySelectFileFragment.setArguments(bundle);

        return mySelectFileFragment;
    }

    /**
     * true shows the tabs and pager. false shows the title and storage browser, reloading the
     * browser with initData on each switch.
     */
    private void isSelectFile(boolean isone) {
        if (isone) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.initData();


        }

    }

    /**
     * The local number shadows the field of the same name, so the blank-entry count is left
     * untouched. Example: three files with cap 28 put 3/28 on the button, and the label shows
     * their formatted total size.
     */
    private void chageNumber() {
        long allSize = getAllSize(selectFile);
        int number = selectFile.size();
        tvNumber.setText(getString(R.string.select_all_size, FileUtils.formatSize(allSize)));
        btnSure.setText(getString(R.string.select_send_file, number + "/" + SELECT_FILE_MAX_NUMBER));
        selectFileNumber = number;
    }

    /**
     * Accumulates in a long, so large totals of many files do not wrap as an int sum would.
     */
    private long getAllSize(List<AddFileInfo> list) {
        long sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getSize();
        }
        return sum;
    }

    /**
     * 是否有单个文件超过最大限制
     */
    private boolean hasSingleFileSizeOver() {
        if (mSingleFileSizeLimit > 0 && !ListUtils.isEmpty(selectFile)) {
            for (int i = 0; i < selectFile.size(); i++) {
                // Uses >=, so a file exactly at the limit counts as over: with a 10 MB limit, a 10
                // MB file blocks sending.
                if (selectFile.get(i).getSize() >= mSingleFileSizeLimit) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 所有文件大小是否超过了最大限制
     */
    private boolean hasAllFileSizeOver() {
        if (mAllFileSizeLimit > 0 && !ListUtils.isEmpty(selectFile)) {
            // Also uses >=, so a total equal to the limit blocks sending.
            if (getAllSize(selectFile) >= mAllFileSizeLimit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_right_icon) {
            moreDialg();
        } else if (id == R.id.btn_sure) {
            // Either limit keeps the screen open without a result; the hint toast is the only
            // feedback.
            if (hasSingleFileSizeOver() || hasAllFileSizeOver()) {
                ToastUtils.show(this, mFileSizeLimitHint);
                return;
            }

            Intent intent = new Intent();
            // The cast holds because every assignment to selectFile in this class produces an
            // ArrayList.
            intent.putParcelableArrayListExtra("file_list", (ArrayList<? extends Parcelable>) selectFile);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void moreDialg() {
        // Built once and reused, so the menu items and click handler are set up only on the first
        // open.
        if (pop == null) {
            List<ActionEntity> list = new ArrayList<>();
            list.add(new ActionEntity(R.mipmap.icon_secret_common, getString(R.string.key_applications)));
            list.add(new ActionEntity(R.mipmap.icon_secret_storage, getString(R.string.internal_storage)));
            pop = new FriendsMorePop(this, list);
            pop.setmOnItemClickLinstener(new FriendsMorePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 returns to the tab view and position 1 opens the internal-storage
                    // browser; the popup closes either way.
                    switch (position) {
                        case 0:
                            isSelectFile(true);
                            break;
                        case 1:
                            isSelectFile(false);
                            break;
                    }
                    pop.dismiss();
                }
            });
        }
        pop.showPopupWindow(rlTop);
    }
}
