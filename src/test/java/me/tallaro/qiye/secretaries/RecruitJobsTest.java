/*
 * Exercises job posting, job search and the resume inbox through the real screens under
 * Robolectric, on a tall screen so list rows are laid out. Tests publish posts through fill, which
 * walks each form field's picker or dialog in turn, then read the posts back from the list pages,
 * detail screens and inbox tabs. withText collects shown TextViews by exact or contained text, and
 * the wait helpers poll it through waitFor. tap, clickIn and returnResult act and then idle the
 * main looper so posted work runs before the next check. page and inboxTab find the list fragments
 * nested one level under the activity's fragments by their arguments.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.extra.view.SwipeItemLayout;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeDetailActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeMainActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeSearchActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;
import me.tallaro.qiye.secretaries.module.invitation.act.JobSearchActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostJobsActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostListActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PublishInviteMessageActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.WelfareActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recruiting: job posts and the resume inbox, from the home grid's "招聘管理" and
 * "简历收件箱" (a tall screen, so that the lists' rows are all laid out). Company 1 (张总, 13800000001); every test publishes posts of its own names, and the
 * inbox tests read the seed's resumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecruitJobsTest {

    /**
     * JUnit applies this rule around every test and needs the field to be public to find it.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Each test has its own Application and session cookie, but RepoProvider (static) keeps repos
     * whose API was made on an earlier test's client: they would send that test's replaced session.
     */
    /** The shown views under root whose text is text, or holds it when exact is false. */
    static List<View> withText(View root, String text, boolean exact) {
        List<View> out = new ArrayList<View>();
        // isShown requires the view and all its ancestors to be visible. With exact false, a
        // search for a title also matches a longer title that contains it, such as an edited title
        // that adds a prefix.
        if (root instanceof TextView && root.isShown() && (exact ? ((TextView) root).getText().toString().equals(text)
                : ((TextView) root).getText().toString().contains(text))) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Recursion is depth-first, so the list comes out in tree order.
                out.addAll(withText(((ViewGroup) root).getChildAt(i), text, exact));
            }
        }
        return out;
    }

    static List<View> withText(View root, String text) {
        return withText(root, text, false);
    }

    static boolean shows(Activity a, String text) {
        // Uses the contains match, so any shown text holding the given text counts.
        return !withText(a.getWindow().getDecorView(), text).isEmpty();
    }

    static void waitShows(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(a, text);
            }
        });
    }

    /** Taps the nearest clickable view around the text, as a finger would. */
    static void tap(View root, String text) {
        // Uses an exact match, so a longer text containing this one is never tapped, and the first
        // match in tree order wins.
        List<View> found = withText(root, text, true);
        assertFalse("no view shows " + text, found.isEmpty());
        View v = found.get(0);
        // Climbs to the nearest clickable ancestor. press in RecommendationJobsTest looks for a
        // click listener instead.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The shown dialog fragment of the activity or of its fragments. */
    static DialogFragment dialog(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment of class cls whose Dialog exists and is showing counts. The cast
            // means cls must be a DialogFragment type.
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            // Child managers are searched only for added fragments, so dialogs shown from nested
            // fragments are found as well.
            DialogFragment d = f.isAdded() ? dialog(f.getChildFragmentManager(), cls) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    static View dialogView(final FragmentActivity a, final Class<?> cls) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(a.getSupportFragmentManager(), cls) != null;
            }
        });
        // Once a dialog is showing, a short settle comes before its window's decor view is handed
        // back for taps.
        settle(100);
        return dialog(a.getSupportFragmentManager(), cls).getDialog().getWindow().getDecorView();
    }

    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // The child's own launch intent is passed as the request intent along with its result code
        // and data, so the child must be one that parent started.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id).findViewById(R.id.edt_content)).setText(text);
    }

    static void search(Activity a, int id, String text) {
        EditText e = (EditText) a.findViewById(id);
        e.setText(text);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would, and idling lets
        // the query go out.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the screen that the home grid's item (IndexHeaderCompt) starts. */
    static <T extends Activity> T fromHome(Class<T> cls) throws Exception {
        // Every recruiting test logs in as the same company, whose seed posts and resumes the
        // tests read.
        MainActivity main = login("13800000001", "123456");
        main.startActivity(new Intent(main, cls));
        return follow(cls);
    }

    /** Fills a new post's form through its pickers (welfare: a new custom label of the company). */
    static PostJobsActivity fill(PostListActivity list, String name, String label) throws Exception {
        click(list, R.id.iv_title_bar_right);
        PostJobsActivity form = follow(PostJobsActivity.class);
        View root = form.getWindow().getDecorView();
        click(form, R.id.input_post_jobs);
        PublishInviteMessageActivity position = follow(PublishInviteMessageActivity.class);
        waitShows(position, "Java开发工程师");
        tap(position, "Java开发工程师");
        // The position picker finishes on the tap, and returnResult feeds its choice back to the
        // form.
        returnResult(position, form);
        click(form, R.id.input_nature);
        tap(dialogView(form, CmChooseDialogFragment.class), "全职");
        click(form, R.id.input_educational);
        // Education and address take the wheel's default value by pressing complete alone.
        clickIn(dialogView(form, SelectSingleRowDialog.class), R.id.complete);
        click(form, R.id.input_years);
        tap(dialogView(form, CmChooseDialogFragment.class), "1-3年");
        click(form, R.id.input_welfare);
        WelfareActivity welfare = follow(WelfareActivity.class);
        settle(300);
        // tv_title_bar_right is pressed before and after adding the label, and the second press
        // saves the labels.
        click(welfare, R.id.tv_title_bar_right);
        tap(welfare, "+自定义");
        View edit = dialogView(welfare, CmEditDialogFragment.class);
        ((EditText) edit.findViewById(R.id.et_input)).setText(label);
        clickIn(edit, R.id.btn_confirm);
        click(welfare, R.id.tv_title_bar_right);
        settle(500);
        if (welfare.isFinishing()) {
            // the company's first labels: saving them closes the screen, and it is opened again
            returnResult(welfare, form);
            click(form, R.id.input_welfare);
            welfare = follow(WelfareActivity.class);
            // Waiting for the label on the reopened screen confirms the save kept it before finish
            // is pressed.
            waitShows(welfare, label);
        }
        click(welfare, R.id.btn_finish);
        returnResult(welfare, form);
        // The welfare row lists the chosen labels, so a contains check is enough.
        assertTrue(text(form, R.id.input_welfare).contains(label));
        // This count of 3 is what publishAJobPost later expects to see inside the detail title.
        setText(root, R.id.input_number, "3");
        ((EditText) form.findViewById(R.id.jobs_describe)).setText("负责" + name);
        // name may be empty, and aPostWithAnEmptyTitleIsRefused relies on that.
        setText(root, R.id.input_job_name, name);
        click(form, R.id.input_job_department_name);
        DepartmentChooseActivity department = follow(DepartmentChooseActivity.class);
        waitShows(department, "研发部");
        tap(department, "研发部");
        // No returnResult is called here, so the assertion needs the picker's choice to reach the
        // form right after the tap.
        assertEquals("研发部", text(form, R.id.input_job_department_name));
        setText(root, R.id.input_email, "hr@example.com");
        click(form, R.id.input_address);
        clickIn(dialogView(form, SelectAddressDialog.class), R.id.complete);
        setText(root, R.id.input_address_detail, "中关村大街1号");
        click(form, R.id.input_end_time);
        View date = dialogView(form, SelectDateTimeDialog.class);
        WheelView year = (WheelView) date.findViewById(R.id.pv_year);
        // Moves the year wheel one item on from its default before completing the end date.
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickIn(date, R.id.complete);
        return form;
    }

    static void publish(PostListActivity list, String name, String label) throws Exception {
        PostJobsActivity form = fill(list, name, label);
        click(form, R.id.tv_title_bar_right);
        // The form closes only when the post is accepted. A refused form stays open, as the
        // empty-title test shows.
        waitFor(finishing(form));
    }

    static String text(Activity a, int inputId) {
        return ((EditText) a.findViewById(inputId).findViewById(R.id.edt_content)).getText().toString();
    }

    /** The online or offline page of the post list. */
    static Fragment page(FragmentActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Pages carry a String "type" argument such as type_online or type_offline. Only
                // child fragments one level down are searched, and a missing page throws an
                // AssertionError.
                if (c.getArguments() != null && type.equals(c.getArguments().get("type"))) {
                    return c;
                }
            }
        }
        throw new AssertionError("no page " + type);
    }

    static void waitListed(final Fragment page, final String text, final boolean listed) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With listed true this waits until the text appears on the page; with false,
                // until it is gone. Both use the contains match.
                return withText(page.getView(), text).isEmpty() != listed;
            }
        });
    }

    /**
     * A finger drawn to the left across the row, given to its window as the screen does (the pager around the list
     * sees it first). First the pages come to rest and a frame is drawn (the test's windows draw none of their own),
     * so the row stands where the user sees it.
     */
    static void swipeLeft(View row) {
        View window = row.getRootView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger starts at 80% of the row's width, at mid-height. Ten moves of 30 px, 10 ms
        // apart, carry it 300 px left, and UP lands at x − 300 at 120 ms. For a row 1080 px wide
        // at x 0, that runs from 864 to 564.
        float x = at[0] + row.getWidth() * 0.8f;
        float y = at[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    static void clickIn(View root, int id) {
        // Clicks the exact view without climbing to a parent, so id must exist under root.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishAJobPost() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "安卓架构师", "弹性工作");
        waitListed(page(list, "type_online"), "安卓架构师", true);
        // The expected detail title carries the count of 3 entered by fill.
        MainJobsTest.waitText(MainJobsTest.jobMessage("已发布职位安卓架构师", JobDetailV2Activity.class), "安卓架构师（招3人）");
    }

    @Test
    public void aPostWithAnEmptyTitleIsRefused() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        PostJobsActivity form = fill(list, "", "绩效奖金");
        // The form is submitted with an empty name, and it must answer with the name prompt toast
        // and stay open.
        click(form, R.id.tv_title_bar_right);
        settle(500);
        assertEquals("请输入职位名称", lastToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void stopRecruitingMovesAPostOfflineAndDeletingRemovesIt() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "运维工程师", "带薪年假");
        Fragment online = page(list, "type_online");
        Fragment offline = page(list, "type_offline");
        waitListed(online, "运维工程师", true);
        // Right after publishing, the post is on the online page only.
        assertTrue(withText(offline.getView(), "运维工程师").isEmpty());
        tap(online.getView(), "运维工程师");
        JobDetailV2Activity detail = follow(JobDetailV2Activity.class);
        waitShows(detail, "停止招聘");
        // On a live post, tv_send is the stop button. Confirming it closes the detail screen and
        // moves the post to the offline page.
        click(detail, R.id.tv_send);
        tap(dialogView(detail, CmDialogFragment.class), "确定");
        waitFor(finishing(detail));
        assertEquals("下线成功~", lastToast());
        waitListed(offline, "运维工程师", true);
        waitListed(online, "运维工程师", false);
        // the stopped post's detail shows its state, and a tap there asks to stop nothing again
        tap(offline.getView(), "运维工程师");
        JobDetailV2Activity stopped = follow(JobDetailV2Activity.class);
        waitShows(stopped, "已停止招聘");
        click(stopped, R.id.tv_send);
        settle(500);
        // On a stopped post, the same button opens no confirm dialog.
        assertNull(dialog(stopped.getSupportFragmentManager(), CmDialogFragment.class));
        stopped.finish();

        // swiping the row to the left shows its delete button
        View row = withText(offline.getView(), "运维工程师").get(0);
        // Climbs to the SwipeItemLayout so the swipe and the delete button belong to this post's
        // row.
        while (!(row instanceof SwipeItemLayout)) {
            row = (View) row.getParent();
        }
        swipeLeft(row);
        // A fully opened swipe scrolls the row by exactly the delete button's width.
        assertEquals(row.findViewById(R.id.iv_delete).getWidth(), row.getScrollX());
        clickIn(row, R.id.iv_delete);
        tap(dialogView(list, CmDialogFragment.class), "是");
        waitListed(offline, "运维工程师", false);
        assertEquals("删除成功", lastToast());
        // A fresh PostListActivity loads both pages again. Waiting until a seed post is listed
        // shows the load is in before the deleted post is checked absent from both pages.
        PostListActivity again = TestSupport.buildActivity(PostListActivity.class, null).setup().get();
        waitListed(page(again, "type_online"), "Android开发工程师", true);
        settle(500);
        assertTrue(withText(page(again, "type_online").getView(), "运维工程师").isEmpty());
        assertTrue(withText(page(again, "type_offline").getView(), "运维工程师").isEmpty());
    }

    @Test
    public void editAndShareAJobPost() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "测试工程师", "年终奖");
        Fragment online = page(list, "type_online");
        waitListed(online, "测试工程师", true);
        tap(online.getView(), "测试工程师");
        JobDetailV2Activity detail = follow(JobDetailV2Activity.class);
        waitShows(detail, "停止招聘");
        assertTrue(shows(detail, "年终奖"));
        click(detail, R.id.tv_title_bar_right);
        // The share dialog is followed like an activity and must still be open after settling.
        SharePlatformDialog share = follow(SharePlatformDialog.class);
        settle(500);
        assertFalse(share.isFinishing());

        // ll_collect opens the edit form for this post, with its fields already filled.
        click(detail, R.id.ll_collect);
        PostJobsActivity edit = follow(PostJobsActivity.class);
        assertTrue(shows(edit, "编辑"));
        assertEquals("测试工程师", text(edit, R.id.input_job_name));
        setText(edit.getWindow().getDecorView(), R.id.input_job_name, "高级测试工程师");
        click(edit, R.id.tv_title_bar_right);
        waitFor(finishing(edit));
        // Saving the edit closes both the form and the detail screen, and the new title then shows
        // online.
        waitFor(finishing(detail));
        waitListed(online, "高级测试工程师", true);
    }

    @Test
    public void searchJobPosts() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "数据分析师", "下午茶");
        click(list, R.id.tv_search);
        JobSearchActivity search = follow(JobSearchActivity.class);
        // A partial keyword is typed, so the search has to match on part of the title.
        search(search, R.id.et_search, "数据分析");
        waitShows(search, "数据分析师");
        tap(search, "数据分析师");
        JobDetailV2Activity detail = follow(JobDetailV2Activity.class);
        waitShows(detail, "数据分析师");
    }

    @Test
    public void theInboxFiltersResumesByJob() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "产品经理", "股票期权");
        ResumeMainActivity inbox = TestSupport.buildActivity(ResumeMainActivity.class, null).setup().get();
        // the first loads, for every job, are in before a job is chosen
        TestSupport.requestsEnd();
        // Tab 0 is the unread list and tab 1 the read list, as inboxTab reads them.
        final Fragment unread = inboxTab(inbox, 0);
        final Fragment read = inboxTab(inbox, 1);
        click(inbox, R.id.tvResumeFilter);
        waitShows(inbox, "产品经理");
        tap(inbox, "Android开发工程师");
        // Each of the four seed resumes for the Android post may sit in either tab, so each one is
        // awaited in both.
        for (String name : new String[]{"刘洋", "孙丽", "赵磊", "钱芳"}) {
            waitFor(inEither(unread, read, name));
        }
        // both lists have their answers for that job before another is chosen
        TestSupport.requestsEnd();
        click(inbox, R.id.tvResumeFilter);
        tap(inbox, "产品经理");
        // the lists reload for the job chosen: none of the Android post's resumes stays
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(unread.getView(), "刘洋").isEmpty() && withText(read.getView(), "刘洋").isEmpty();
            }
        });
        // Settling and checking again means a late answer for the earlier job cannot bring its
        // rows back unnoticed.
        settle(500);
        assertTrue(withText(unread.getView(), "刘洋").isEmpty());
        assertTrue(withText(read.getView(), "刘洋").isEmpty());
    }

    @Test
    public void searchResumes() throws Exception {
        ResumeMainActivity inbox = fromHome(ResumeMainActivity.class);
        click(inbox, R.id.imgSearch);
        ResumeSearchActivity search = follow(ResumeSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("赵磊");
        final View results = search.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !withText(results, "赵磊").isEmpty();
            }
        });
        // Only the typed keyword's resume is listed, and the other seed resume is not.
        assertTrue(withText(results, "钱芳").isEmpty());
        tap(results, "赵磊");
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);
        waitShows(detail, "139 0000 0003");
        // back, a second keyword's result opened: the search screen opened anew lists both, the latest first
        detail.onBackPressed();
        ((EditText) search.findViewById(R.id.etSearch)).setText("钱芳");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !withText(results, "钱芳").isEmpty();
            }
        });
        tap(results, "钱芳");
        follow(ResumeDetailActivity.class).onBackPressed();
        search.onBackPressed();
        click(inbox, R.id.imgSearch);
        ResumeSearchActivity again = follow(ResumeSearchActivity.class);
        // The history list holds its header and clear action, then the keywords newest first, so
        // the second keyword comes before the first.
        assertEquals(Arrays.asList("搜索历史", "清空", "钱芳", "赵磊"), MainJobsTest.texts(again.findViewById(R.id.recyclerView)));
    }

    @Test
    public void readAResumeAndInviteItsCandidate() throws Exception {
        ResumeMainActivity inbox = fromHome(ResumeMainActivity.class);
        Fragment unread = inboxTab(inbox, 0);
        Fragment read = inboxTab(inbox, 1);
        waitListed(unread, "刘洋", true);
        tap(unread.getView(), "刘洋");
        ResumeDetailActivity detail = follow(ResumeDetailActivity.class);
        waitShows(detail, "139 0000 0001");
        assertTrue(shows(detail, "某大学"));
        click(detail, R.id.btnSendOffer);
        StartInterviewActivity start = follow(StartInterviewActivity.class);
        settle(300);
        for (String prefilled : new String[]{"刘洋", "Android开发工程师", "研发部"}) {
            assertTrue(prefilled, shows(start, prefilled));
        }
        // The phone number may be shown grouped or plain, so either form passes.
        assertTrue(shows(start, "139 0000 0001") || shows(start, "13900000001"));
        // a read resume leaves the unread filter
        click(inbox, R.id.tvResumeFilter);
        tap(inbox, "全部职位");
        waitListed(read, "刘洋", true);
        TestSupport.requestsEnd();
        // Once the read tab has the resume and the requests have ended, the unread tab must no
        // longer show it.
        assertTrue(withText(unread.getView(), "刘洋").isEmpty());
    }

    static Fragment inboxTab(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Tabs carry an int "type" argument. The default of -1 keeps a fragment without
                // one from matching tab 0 or 1.
                if (c.getArguments() != null && c.getArguments().getInt("type", -1) == type) {
                    return c;
                }
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static Callable<Boolean> inEither(final Fragment a, final Fragment b, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both tabs are checked with the contains match, and the text may appear in either
                // one.
                return !withText(a.getView(), text).isEmpty() || !withText(b.getView(), text).isEmpty();
            }
        };
    }
}
