package me.tallaro.qiye.secretaries.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.biz.im.ImUtils;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.BaiduAccessToken;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.utils.update.GetVersionDTO;
import me.tallaro.android.base.utils.update.UpdateDialogFragment;
import me.tallaro.android.base.utils.update.UpdateManager;
import me.tallaro.android.base.widget.MyTabHost;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.lazy.LazyFragmentPagerAdapter;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.SecretariesApp;
import me.tallaro.qiye.secretaries.app.frags.IndexFragment;
import me.tallaro.qiye.secretaries.app.frags.ProfileFragment;
import me.tallaro.qiye.secretaries.app.frags.TaskTabFragment;
import me.tallaro.qiye.secretaries.login.act.InvitationCodeActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.login.dialog.HomeDialogFragment;
import me.tallaro.qiye.secretaries.module.message.frag.MessageFragment;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int INDEX_JOB = 1;
    public static final int INDEX_MESSAGE = 2;
    private final int INDEX_HOME = 0;
    private final int INDEX_MINE = 3;
    MyTabHost tabHost;
    ViewPager lazyViewPager;
    private CustomLazyFragmentPagerAdapter pagerAdapter;
    int lastSelectedPosition;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtils.show(this, R.string.reclick_back_key_exit);
            } else {
                boolean isCompanyPower = UserMgrImpl.getInstance().isCompanyPower();
                if (!isCompanyPower) {
                    UserMgrImpl.getInstance().clear();
                }
                ActivityStack.getInstance().exitApp(this);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tabHost = (MyTabHost) findViewById(R.id.tab_host);
        lazyViewPager = (ViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new CustomLazyFragmentPagerAdapter(getSupportFragmentManager());
        lazyViewPager.setAdapter(pagerAdapter);
        lazyViewPager.setOffscreenPageLimit(5);
        lazyViewPager.addOnPageChangeListener(this);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_index));
        titles.add(getString(R.string.tab_task));
        titles.add(getString(R.string.tab_message));
        titles.add(getString(R.string.tab_profile));

        ArrayList<Integer> pics = new ArrayList<>();
        pics.add(R.drawable.selector_tab_index);
        pics.add(R.drawable.selector_tab_job);
        pics.add(R.drawable.selector_tab_message);
        pics.add(R.drawable.selector_tab_profile);

        tabHost.setup(titles, pics);
        tabHost.setTabSelectedChange(new MyTabHost.TabSelectedChange() {
            @Override
            public void onTabSelectChange(int position) {
                if (position == INDEX_MESSAGE) {
                    tabHost.hideUnReadUI(INDEX_MESSAGE);
                }
                lastSelectedPosition = position;
                if (lazyViewPager.getCurrentItem() != position) {
                    lazyViewPager.setCurrentItem(position, false);
                }
            }
        });
        tabHost.setCurrentTab(0);

        // The IM credentials come from the server; once the IM login succeeds, its unread count
        // reaches the message tab.
        SecretariesApp.getInstance().imInit(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                initIM();
            }

            @Override
            public void onError(int code, String info) {
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        loadCityInfo();
        loadIndustryInfo();
        getBaiduAccessKey();
        versionUpdate();

        if (getIntent().hasExtra("complete_company_info")) {
            dialog();
        } else {
            //非企业用户
            if (UserMgrImpl.getInstance().getCompanyId() <= 0) {
                dialogUnCompany();
            }
        }
    }

    private void versionUpdate() {
        showLoading();
        RepoProvider.getInstance()
                .getProfileRepo()
                .enterpriseAppVersion()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleVersion((GetVersionDTO) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {

                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleVersion(GetVersionDTO dto) {
                        UpdateManager updateManager = UpdateManager.getInstance(MainActivity.this, dto);
                        boolean hasNewVersion = updateManager.hasNewVersion();
                        if (hasNewVersion) {
                            UpdateDialogFragment fragment = UpdateDialogFragment.newInstance(dto, false);
                            fragment.show(getSupportFragmentManager(), "UpdateDialogFragment");
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String jumpType = intent.getStringExtra("jump_type");
        if (!TextUtils.isEmpty(jumpType)) {
            switch (jumpType) {
                case "type_conversion":
                    long conversionId = intent.getLongExtra("conversion_id", 0);
                    if (conversionId > 0) {
                        ImUtils.openTribeChatting(this, String.valueOf(conversionId));
                    }
                    break;
            }
        }
    }

    @Override
    public boolean needButterKnife() {
        return false;
    }

    /**
     * 获取百度的ak和sk并保存
     */
    private void getBaiduAccessKey() {
        RepoProvider.getInstance()
                .getBizRepo()
                .getBaiduAccessToken()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        saveBaiduToken((BaiduAccessToken) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {

                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void saveBaiduToken(BaiduAccessToken token) {
                        PreferenceUtils.put(MainActivity.this, "baidu_ak", token.getApiKey());
                        PreferenceUtils.put(MainActivity.this, "baidu_sk", token.getSecretKey());
                    }

                });
    }

    public void getUnreadNum(int unreadNum, int index) {
        if (null == tabHost) return;
        if (unreadNum > 0) {
            tabHost.showUnReadUI(unreadNum + "", index);
        } else {
            tabHost.hideUnReadUI(index);
        }

    }

    private void initIM() {
        final YWIMKit imKit = ImManager.getInstance().getImKit();
        if (imKit != null) {
            YWIMCore imCore = imKit.getIMCore();
            if (imCore != null) {
                final IYWConversationService conversationService = imCore.getConversationService();
                conversationService.addTotalUnreadChangeListener(new IYWConversationUnreadChangeListener() {
                    @Override
                    public void onUnreadChange() {
                        if (tabHost.getLastSelectIndex() != INDEX_MESSAGE &&
                                conversationService.getAllUnreadCount() > 0) {
                            tabHost.showUnReadUI("", INDEX_MESSAGE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * @param position 0:首页    1:工作    2:消息   3:我的
     */
    public void setCurrentTab(int position) {
        tabHost.setCurrentTab(position);
    }

    /**
     * 获取城市 json文件路径，路径变化时下载并缓存文件内容
     */
    private void loadCityInfo() {
        RepoProvider.getInstance().getBizRepo().getAreaFileUrl().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleAreaUrl((String) o);
            }

            protected void handleAreaUrl(final String areaUrl) {
                final String old_city_info_url = (String) PreferenceUtils.get(MainActivity.this, "city_info_url_key", "");
                com.orhanobut.logger.Logger.d("old city info url is" + old_city_info_url);
                com.orhanobut.logger.Logger.d("new web city info url is " + areaUrl);
                if (!areaUrl.equals(old_city_info_url)) {
                    PreferenceUtils.put(MainActivity.this, "city_info_url_key", areaUrl);
                    TaskDispatcher.runNow(new Runnable() {
                        @Override
                        public void run() {
                            HttpURLConnection connection;
                            InputStream is = null;
                            try {
                                connection = (HttpURLConnection) new URL(areaUrl).openConnection();
                                is = connection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                                String readLine;
                                StringBuilder sb = new StringBuilder();
                                while ((readLine = bufferedReader.readLine()) != null) {    //分行读取
                                    sb.append(readLine);
                                }
                                String city_info_data = sb.toString();

                                com.orhanobut.logger.Logger.d(System.currentTimeMillis());
                                PreferenceUtils.put(MainActivity.this, "city_info_url_content", city_info_data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            protected void _onError(String code, String message) {

            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    private void loadIndustryInfo() {
        RepoProvider.getInstance().getBizRepo().getIndustryFileUrl().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleIndustryUrl((String) o);
            }

            @Override
            protected void _onError(String code, String message) {

            }

            protected void handleIndustryUrl(final String industryUrl) {
                String old_industry_info_url = (String) PreferenceUtils.get(MainActivity.this, "industry_info_url_key", "");
                com.orhanobut.logger.Logger.d("industryInfoUrl = " + industryUrl);
                if (!old_industry_info_url.equals(industryUrl)) {
                    PreferenceUtils.put(MainActivity.this, "industry_info_url_key", industryUrl);
                    TaskDispatcher.runNow(new Runnable() {
                        @Override
                        public void run() {
                            InputStream inputStream = null;
                            try {
                                HttpURLConnection connection = (HttpURLConnection) new URL(industryUrl).openConnection();
                                inputStream = connection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                                String readLine;
                                StringBuilder sb = new StringBuilder();
                                while ((readLine = bufferedReader.readLine()) != null) {    //分行读取
                                    sb.append(readLine);
                                }
                                String industryData = sb.toString();
                                com.orhanobut.logger.Logger.d("industry data = " + industryData);
                                PreferenceUtils.put(MainActivity.this, "industry_info_url_content", industryData);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDEX_JOB && resultCode == RESULT_CANCELED) {
            tabHost.setCurrentTab(lastSelectedPosition);
            lazyViewPager.setCurrentItem(lastSelectedPosition, false);
        }
    }


    private void dialog() {
        final HomeDialogFragment fragment = HomeDialogFragment.getInstance(
                getString(R.string.dialog_enterprise_activate),
                getString(R.string.dialog_enterprise_activate_hint),
                getString(R.string.dialog_known),
                "",
                "",
                R.mipmap.ic_login_success);
        fragment.setOnPrimaryClickListener(new HomeDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                fragment.dismiss();
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 非企业用户提示
     */
    private void dialogUnCompany() {
        HomeDialogFragment instance = HomeDialogFragment.getInstance(
                getString(R.string.dialog_un_login),
                getString(R.string.dialog_un_login_hint),
                getString(R.string.dialog_go_look),
                getString(R.string.dialog_enterprise_login),
                getString(R.string.dialog_register_enterprise),
                0);
        instance.setOnPrimaryClickListener(new HomeDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                PackageManager packageManager = getPackageManager();
                String qytie = "me.tallaro.android.secretaries";
                if (checkPackInfo(qytie)) {
                    Intent intent = packageManager.getLaunchIntentForPackage(qytie);
                    startActivity(intent);
                } else {
                    goToMarket(MainActivity.this, qytie);
                }
            }
        });
        instance.setOnAssistClickListener(new HomeDialogFragment.OnAssistClickListener() {
            @Override
            public void onAssistClick() {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });

        instance.setOnThirdlyListener(new HomeDialogFragment.OnThirdlyClickListener() {
            @Override
            public void onThirdlyClick() {
                startActivity(new Intent(MainActivity.this, InvitationCodeActivity.class));
            }
        });
        instance.show(getSupportFragmentManager(), "");
    }

    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 用户没有APP，跳转到应用市场
     */
    public void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * The four tabs: 0首页 1工作 2消息 3我的.
     */
    private class CustomLazyFragmentPagerAdapter extends LazyFragmentPagerAdapter {
        private final Fragment[] fragments = {new IndexFragment(), new TaskTabFragment(), new MessageFragment(), new ProfileFragment()};

        CustomLazyFragmentPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(ViewGroup container, int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
