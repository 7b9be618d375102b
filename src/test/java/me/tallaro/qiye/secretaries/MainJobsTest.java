/*
 * Drives the main screen and the screens it opens inside Robolectric, through their views rather
 * than their code. A test logs in with a demo account, waits for a given text to appear in a
 * window while letting the main looper's clock run, taps the nearest clickable view around that
 * text, and uses follow to get the activity this starts. The search helpers walk the view tree by
 * exact visible text. The polling helpers check a condition against a 10 s wall-clock limit.
 * TestSupport supplies login, follow, click, lastToast and the rule that wraps each test. The only
 * state the tests share is the ARTICLE title constant.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.qiye.secretaries.app.AllCommentsActivity;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;
import me.tallaro.qiye.secretaries.login.act.InvitationCodeActivity;
import me.tallaro.qiye.secretaries.module.message.act.MessageDetailActivity;
import me.tallaro.qiye.secretaries.module.message.act.MessageSystemListActivity;
import me.tallaro.qiye.secretaries.module.message.act.MessageTaskListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, its home feed, articles with comments, and the message tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainJobsTest {

    /**
     * Built by TestSupport.newProcess and applied around every test method in this class.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Feed title that several tests wait for and open; it is also the first title the hiding test
     * removes.
     */
    private static final String ARTICLE = "如何做好团队的任务管理";

    /** Visible texts under a view. */
    static List<String> texts(View v) {
        // Depth-first and pre-order, so a view's own text comes before its children's and the list
        // follows tree order. A view that is not VISIBLE cuts off its whole subtree, even where
        // children are themselves VISIBLE. Empty texts are skipped. The list only feeds the
        // failure message of waitText.
        List<String> out = new ArrayList<String>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Same walk and same visibility cut as texts, but it returns the first TextView whose whole
     * text equals the argument. It is an exact match, not a substring, so "已关注" does not match "+
     * 关注". It returns null when nothing matches or root itself is hidden.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Like TestSupport.waitFor, but lets the app's clock run too, so lists get laid out. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before anything runs, so one that already holds returns at once
        // without advancing the app's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Each round moves the main looper's clock on by 50 ms and runs whatever falls due,
            // such as posted delays and layout passes. A condition that never holds fails after
            // about 10 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short real sleep gives other threads, for example network callbacks, time to
            // post their results before the next check.
            Thread.sleep(10);
        }
    }

    static View waitText(final View root, final String text) throws Exception {
        // The timeout is rethrown with every visible text under root, so a failed wait shows what
        // the screen did display.
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(root, text) != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Looked up again because the callable can only report a boolean.
        return find(root, text);
    }

    /**
     * App time runs ahead of the wall clock here: each round idles 50 ms but sleeps only 10 ms. So
     * settle(800) may pass roughly 80 rounds, about 4 s of app time. Any millis past the 10 s
     * limit of waitFor would fail with a timeout.
     */
    static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        // Called only after the whole wait has passed.
        TestSupport.requestsEnd();
    }

    /**
     * find also returns null when the text's view, or a group above it, stops being VISIBLE, so
     * this passes for a hidden row as well as for a removed one.
     */
    static void waitGone(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) == null;
            }
        });
    }

    /**
     * Searches the activity's own decor view only. Popups and dialogs live in other windows and
     * need popup() or dialogView().
     */
    public static View waitText(Activity a, String text) throws Exception {
        return waitText(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text, or the nearest clickable view around it. */
    public static void tap(View v) {
        // Climbs from the text view to the first clickable ancestor. If none is clickable, the
        // topmost view whose parent is not a View gets the click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs what the click posted, such as an activity start, so the caller can follow it
        // straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest toast counts. A toast with the same text left from an earlier step satisfies
     * this at once.
     */
    static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Returns the most recent popup the application has recorded. Once any popup has appeared in a
     * test, the wait passes immediately and yields whichever was shown last.
     */
    static PopupWindow popup() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Uses the most recently shown dialog, so a dialog must have been shown before this is called.
     */
    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /**
     * The message tab's job list (职位消息): the app opened again counts the company's one notice under 职位消息,
     * which opens what it is about.
     */
    static <T extends Activity> T jobMessage(String title, Class<T> cls) throws Exception {
        // Builds a second MainActivity in the same process, so it reuses the login made earlier.
        // The wait needs the job-message component to show exactly "1" before it is clicked. The
        // row with the title is then tapped in the list, and the screen that row starts is
        // returned.
        MainActivity main = TestSupport.buildActivity(MainActivity.class, null).setup().resume().get();
        waitText(main.findViewById(R.id.compt_message_job), "1");
        click(main, R.id.compt_message_job);
        tap(waitText(follow(MessageSystemListActivity.class), title));
        return follow(cls);
    }

    @Test
    public void mainShowsFourTabsAndTheFeed() throws Exception {
        // The tab labels are checked right after login without waiting. Only the feed needs the
        // wait, and the other two titles are expected once the first is there.
        MainActivity main = login("13800000001", "123456");
        View root = main.getWindow().getDecorView();
        for (String tab : new String[]{"首页", "任务", "消息", "我的"}) {
            assertNotNull(tab, find(root, tab));
        }
        waitText(root, ARTICLE);
        assertNotNull(find(root, "绩效评价的五个要点"));
        assertNotNull(find(root, "招聘面试中的常见问题"));
        // fewer than a page of 10: paging ends
        waitText(root, "All the data has been loaded");
        // the function grid takes the owner's menu, the four task buttons are there
        assertNotNull(find(root, "发布任务"));
    }

    @Test
    public void hidingItemsRemovesThem() throws Exception {
        // Each round removes one title through its row's menu and waits until that title is no
        // longer found.
        MainActivity main = login("13800000004", "123456");
        View root = main.getWindow().getDecorView();
        waitText(root, ARTICLE);
        String[] all = {"如何做好团队的任务管理", "绩效评价的五个要点", "招聘面试中的常见问题"};
        for (String title : all) {
            View row = waitText(root, title);
            // Climbs from the title text to its feed row, so the click lands on that row's own
            // layoutMore and not on another row's.
            while (!(row instanceof me.tallaro.qiye.secretaries.module.index.view.ZhideNewsItemCompt)) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.layoutMore).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            popup().getContentView().findViewById(R.id.layoutNoInterest).performClick();
            // From the second round on, the toast text is the same as the one before, so this
            // passes at once; waitGone does the real waiting.
            waitToast("操作成功");
            waitGone(root, title);
        }
    }

    @Test
    public void complainingAboutAnItem() throws Exception {
        MainActivity main = login("13800000003", "123456");
        View root = main.getWindow().getDecorView();
        View row = waitText(root, "绩效评价的五个要点");
        // Same climb to the row as in the hiding test.
        while (!(row instanceof me.tallaro.qiye.secretaries.module.index.view.ZhideNewsItemCompt)) {
            row = (View) row.getParent();
        }
        // Lets 500 ms of wall time run before the row's menu is opened.
        settle(500);
        row.findViewById(R.id.layoutMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = popup().getContentView();
        // The option is searched inside the popup's own content view, not inside the activity
        // window.
        tap(waitText(pop, "广告软文"));
        waitToast("投诉成功~");
        waitGone(root, "绩效评价的五个要点");
    }

    @Test
    public void companySwitchListsAndAdds() throws Exception {
        // (no demo account works in two companies, so the switch itself is not taken here)
        MainActivity main = login("13800000002", "123456");
        click(main, R.id.iv_chage);
        PopupWindow pop = popup();
        waitText(pop.getContentView(), "演示科技有限公司");
        // getChildAt(0) is only filled once the list has been laid out, which the wait above
        // ensures.
        android.widget.ListView list = (android.widget.ListView) pop.getContentView().findViewById(R.id.lv_contact_more);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the current company: the list just closes
        assertFalse(pop.isShowing());
        // Opens the list again to reach its add-company entry, which leads to the invitation-code
        // screen.
        click(main, R.id.iv_chage);
        popup().getContentView().findViewById(R.id.tv_add_company).performClick();
        follow(InvitationCodeActivity.class);
    }

    @Test
    public void backOnceWarnsBeforeLeaving() throws Exception {
        // (the second press within 2 s ends the process with System.exit, which a test cannot take)
        MainActivity main = login("13800000002", "123456");
        // A first back press is not consumed and only shows a toast.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出程序", lastToast());
    }

    @Test
    public void articleLikeFollowShare() throws Exception {
        MainActivity main = login("13800000005", "123456");
        tap(waitText(main, ARTICLE));
        MasterArticleActivity article = follow(MasterArticleActivity.class);
        View root = article.getWindow().getDecorView();
        waitText(root, ARTICLE);
        TextView fav = (TextView) article.findViewById(R.id.tvFavNumber);
        String before = fav.getText().toString();
        // The click goes to the count view itself. The wait passes once it is enabled again and
        // its text differs from before, so a count going either up or down passes.
        fav.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fav.isEnabled() && !before.equals(fav.getText().toString());
            }
        });
        // the author row's button follows the author; the server keeps it for the author's other article
        tap(waitText(root, "+ 关注"));
        // The button's text changes once following has succeeded.
        waitText(root, "已关注");
        tap(waitText(root, "绩效评价的五个要点"));
        // The author's other article, opened from this page, already shows the followed state.
        waitText(follow(MasterArticleActivity.class), "已关注");
        // share: the ShareSDK stand-in has no platform client
        click(article, R.id.iv_title_bar_right);
        tap(waitText(popup().getContentView(), "分享"));
        // Nothing is asserted after sharing, so this part only requires that the share path runs
        // for 800 ms without throwing.
        settle(800);
    }

    /** The article's "all comments" footer, scrolled to as a finger would once the comments are there. */
    static View allComments(MasterArticleActivity article) throws Exception {
        // Each poll scrolls the list down by its own height and then looks again, because the
        // footer only has a view once it is scrolled into place. Before the first layout the
        // height is 0, and that round does not move.
        final View root = article.getWindow().getDecorView();
        final RecyclerView list = (RecyclerView) article.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollBy(0, list.getHeight());
                return find(root, "查看全部评论") != null;
            }
        });
        return find(root, "查看全部评论");
    }

    @Test
    public void commentsWriteAndReply() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tap(waitText(main, ARTICLE));
        MasterArticleActivity article = follow(MasterArticleActivity.class);
        // the article has four comments; an empty one is refused, the fifth brings the "all comments" footer
        tap(waitText(article, "写评论…"));
        // Submitting with nothing typed is refused with a toast, and no comment is added.
        click(article, R.id.tv_submit);
        waitToast("评论内容不能为空");
        TestSupport.type(article, R.id.et_content, "写得很实用");
        click(article, R.id.tv_submit);
        waitText(article, "写得很实用");
        tap(allComments(article));
        waitText(follow(AllCommentsActivity.class), "写得很实用");
        // another user replies to it on the comments screen
        main = login("13800000003", "123456");
        tap(waitText(main, ARTICLE));
        tap(allComments(follow(MasterArticleActivity.class)));
        AllCommentsActivity comments = follow(AllCommentsActivity.class);
        tap(waitText(comments, "写得很实用"));
        // Tapping a comment opens a popup whose reply entry opens the input field for a reply to
        // that comment.
        tap(waitText(popup().getContentView(), "回复"));
        TestSupport.type(comments, R.id.et_content, "同意");
        click(comments, R.id.tv_submit);
        // The reply is shown with the replier's name before the reply text.
        waitText(comments, "王工：同意");
        // The header count is 5 after both the new comment and the reply, so the reply does not
        // add to it.
        waitText(comments, "全部评论（5）");
    }

    @Test
    public void anArticleWithoutCommentsTakesTheFirstFromItsPrompt() throws Exception {
        MainActivity main = login("13800000004", "123456");
        tap(waitText(main, "绩效评价的五个要点"));
        MasterArticleActivity article = follow(MasterArticleActivity.class);
        View prompt = waitText(article, "来都来了，何不坐下聊聊？");
        tap(prompt);
        // the prompt opens the comment field, as the bar's own "写评论…" does
        assertTrue(article.findViewById(R.id.et_content).isFocused());
        TestSupport.type(article, R.id.et_content, "标准公开很重要");
        click(article, R.id.tv_submit);
        waitText(article, "标准公开很重要");
    }

    @Test
    public void aDeletedArticleSaysSo() throws Exception {
        MainActivity main = login("13800000006", "123456");
        // The row is found while the article still exists; the tap below uses this same row view
        // after the server has dropped the article.
        View row = waitText(main, ARTICLE);
        // its author takes it down while the feed still lists it
        TestSupport.serverRemoves("news", 1);
        tap(row);
        MasterArticleActivity article = follow(MasterArticleActivity.class);
        // code 1000: the article's header leaves the page, the comment prompt stays
        waitText(article, "来都来了，何不坐下聊聊？");
        // findViewById returns null once the header view has left the activity's tree, which is
        // what ends this wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return article.findViewById(R.id.tvHeadTitle) == null;
            }
        });
    }

    @Test
    public void messageTabSystemListDetailAndClear() throws Exception {
        MainActivity main = login("13800000001", "123456");
        View root = main.getWindow().getDecorView();
        click(main, R.id.compt_message_sys);
        MessageSystemListActivity list = follow(MessageSystemListActivity.class);
        tap(waitText(list, "欢迎使用企业秘书，您的企业已开通。"));
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        waitText(detail, "欢迎使用企业秘书，您的企业已开通。");
        // The title bar's right button asks for confirmation in a dialog before the list is
        // cleared.
        click(list, R.id.tv_title_bar_right);
        dialogView().findViewById(R.id.btn_confirm).performClick();
        settle(800);
        // the tab's unread count is gone once the list is cleared
        MainActivity again = TestSupport.buildActivity(MainActivity.class, null).setup().resume().get();
        settle(1500);
        // find also returns null if the component is hidden, so the test passes whether the badge
        // is removed or hidden.
        assertTrue(find(again.findViewById(R.id.compt_message_sys), "2") == null);
    }

    @Test
    public void taskMessagesEmptyList() throws Exception {
        MainActivity main = login("13800000006", "123456");
        click(main, R.id.compt_message_task);
        MessageTaskListActivity list = follow(MessageTaskListActivity.class);
        // An account without task messages gets the empty-state text instead of a list.
        waitText(list, "还没有消息哦~");
    }

    @Test
    public void h5AgreementPageIsServed() throws Exception {
        // setup() creates, starts and resumes the login screen, and no login takes place first.
        me.tallaro.qiye.secretaries.login.act.LoginActivity loginScreen =
                TestSupport.buildActivity(me.tallaro.qiye.secretaries.login.act.LoginActivity.class, null).setup().get();
        click(loginScreen, R.id.ll_law);
        me.tallaro.android.base.biz.webview.H5Activity h5 = follow(me.tallaro.android.base.biz.webview.H5Activity.class);
        // The address is read from the "web_url" extra of the intent that started the H5 screen.
        String url = h5.getIntent().getStringExtra("web_url");
        assertTrue(url, url.endsWith("/#/mobuseragreement"));
        // The page is fetched for real on the test thread, and its body is decoded as UTF-8 before
        // the checks.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String page = new String(c.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("id=\"mobuseragreement\"") && page.contains("用户协议"));
    }
}
