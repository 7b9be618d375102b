/*
 * Drives task evaluations from end to end. company and task build the data through the app's own
 * repos, logging in as the boss or the executor on the way; each test then logs in through the UI,
 * opens the evaluation screens and reads what they show. The static helpers here are also used by
 * the calendar and report tests. await turns a repo Observable into its value by running the main
 * looper until it emits or fails. find walks a view tree for a shown TextView that contains a
 * text, and tap climbs from it to the nearest parent with a click listener. Screens started for a
 * result get that result handed back through Robolectric's shadows.
 */
package me.tallaro.qiye.secretaries.module.flows;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.TestSupport;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateStatisticsActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.PersonEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.TaskEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCalendarActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task evaluations: each test makes its own company (a boss and one executor)
 * and its own tasks through the app's repo calls, then drives the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

    /**
     * Resets the server, the user and the repos before each test, and clears the default EventBus
     * after. The repo calls in company and task need those fresh repos.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /** A company of its own: the boss's and the executor's phones, password 123456. */
    static class Company {
        /**
         * Phone numbers, which also serve as the login names.
         */
        String boss;
        String exec;
        /**
         * The executor's user id from his registration answer. The JSON of executors and
         * evaluations carries it.
         */
        long execUserId;
    }

    static <T> T await(Observable<T> o) throws Exception {
        // Slot 0 holds the value and slot 1 the error. Whichever the Observable delivers first
        // ends the wait.
        final Object[] box = new Object[2];
        o.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) {
                box[0] = t;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                box[1] = t;
            }
        });
        // Runs the main looper until one slot is filled, for at most the 30 s that waitFor allows.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box[0] != null || box[1] != null;
            }
        });
        // The error is rethrown as a plain Exception that keeps only its message, so tests compare
        // messages such as 1000::该任务已评价.
        if (box[1] != null) {
            throw new Exception(((Throwable) box[1]).getMessage());
        }
        @SuppressWarnings("unchecked")
        T t = (T) box[0];
        return t;
    }

    static Company company() throws Exception {
        // Takes the last eight decimal digits of nanoTime, zero-padded. For 123456789012 that is
        // 56789012, giving the phones 17156789012 and 17256789012. This keeps each test's company
        // apart on the shared server.
        String n = String.format("%08d", System.nanoTime() % 100000000L);
        Company c = new Company();
        c.exec = "171" + n;
        c.boss = "172" + n;
        // The executor registers first so his user id is known. The boss registers next, right
        // before the company info and the pre-entry of 小执 under the executor's phone.
        LoginEntity e = await(RepoProvider.getInstance().getEnterpriseRepo().registered(c.exec, "123456"));
        c.execUserId = e.getUser().getId();
        await(RepoProvider.getInstance().getEnterpriseRepo().registered(c.boss, "123456"));
        await(RepoProvider.getInstance().getEnterpriseRepo().appRegisterSubmitInfo("公司" + n, 0, "", 0, "", 0, "", 0, "", 0, "", "", "", "", ""));
        await(RepoProvider.getInstance().getCompanyDepartmentRepo().preEntry("小执", c.exec, 0, "", 0, "", "", 0));
        return c;
    }

    /** Publishes a task from the boss to the executor and takes it through the given states: ING, CONFIRM, OVER, CLOSE. */
    static long task(Company c, String title, String state) throws Exception {
        // Each task starts with the boss's login, since an earlier call may have left the
        // executor's session in place.
        await(RepoProvider.getInstance().getEnterpriseRepo().login(c.boss, "123456"));
        // A JSON array with one executor, the company's 小执, under his user id.
        String execs = "[{\"userId\":" + c.execUserId + ",\"name\":\"小执\",\"depId\":0,\"depName\":\"\",\"empId\":0}]";
        ResultEntity<Integer> r = await(RepoProvider.getInstance().getTaskRepo().createMission(title, "说明",
                "2030-01-01 10:00:00", null, null, execs, "[]", null, "0", "1", true, 0, null, null, null, null, null, null, false));
        // The new task's id comes back as the answer's result.
        long id = r.getResult();
        // CLOSE: the boss closes the task before the executor acts. ACCEPT: the task stays as
        // created. Any other state: the executor accepts, which is where ING stops; he finishes,
        // which is where CONFIRM stops; and for OVER the boss confirms the finish.
        if (state.equals("CLOSE")) {
            await(RepoProvider.getInstance().getTaskRepo().closeSenderMission(id));
        } else if (!state.equals("ACCEPT")) {
            // Accepting and finishing need the executor's own session.
            await(RepoProvider.getInstance().getEnterpriseRepo().login(c.exec, "123456"));
            await(RepoProvider.getInstance().getTaskRepo().acceptExectorMission(id));
            if (!state.equals("ING")) {
                await(RepoProvider.getInstance().getTaskRepo().overExectorMission(id));
            }
            if (state.equals("OVER")) {
                // Back to the boss's session for the sender's finish. The session left by the last
                // login here stays in place after task returns.
                await(RepoProvider.getInstance().getEnterpriseRepo().login(c.boss, "123456"));
                await(RepoProvider.getInstance().getTaskRepo().overSenderMission(id));
            }
        }
        return id;
    }

    /**
     * Searches depth-first with children in order and returns the first match, so an earlier
     * sibling wins over a later one. Returns null if no view matches.
     */
    static View find(View v, String text) {
        // Matches on containment, not equality. isShown skips views that are hidden or sit in a
        // hidden parent.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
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

    static View find(Activity a, String text) {
        // Starts from the decor view so the title bar and all content views are searched.
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the last star of every star bar that takes a touch (five stars each). */
    public static void fiveStars(View v) {
        // Touches one pixel in from the right edge and one down from the top, where the last star
        // lies. Only a down is sent, no up.
        if (v instanceof StarBar) {
            long t = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() - 1, 1, 0);
            v.dispatchTouchEvent(e);
            // The event came from MotionEvent.obtain's pool, so it is recycled after dispatch.
            e.recycle();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fiveStars(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    static void tap(Activity a, String text) throws Exception {
        View v = find(a, text);
        assertNotNull(text, v);
        // A text's own view often has no listener. Climbing to the first parent that has one
        // reaches the row or button a user's tap would hit. If no parent has one, the root view
        // gets the click.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void waitText(final Activity a, final String text) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses the same search as tap, so a text that is present but not shown does not
                // count.
                return find(a, text) != null;
            }
        });
    }

    /**
     * Opens the evaluation management screen from the main screen's entry and lets its first
     * requests end.
     */
    static EvaluateManageActivity manage(MainActivity main) throws Exception {
        TestSupport.click(main, R.id.task_evaluation);
        return TestSupport.follow(EvaluateManageActivity.class);
    }

    /** Shows the i-th tab and returns its page. */
    static View page(Activity a, int i) throws Exception {
        // Switches the tab directly and settles for 200 ms, so the page's fragment is created and
        // its first requests answer before its view is read.
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_container);
        pager.setCurrentItem(i);
        TestSupport.settle(200);
        return ((FragmentAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static void waitText(final View page, final String text, final boolean shown) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the text's presence equals shown, so false waits for the text
                // to disappear.
                return (find(page, text) != null) == shown;
            }
        });
    }

    @Test
    public void senderEvaluatesAFinishedTaskOnce() throws Exception {
        Company c = company();
        // Makes a task taken all the way to OVER, so the boss can evaluate it.
        long id = task(c, "待评任务甲", "OVER");
        MainActivity main = TestSupport.login(c.boss, "123456");
        EvaluateManageActivity manage = manage(main);
        waitText(manage, "待评任务甲");
        tap(manage, "待评任务甲");
        final TaskDetailActivity detail = TestSupport.follow(TaskDetailActivity.class);
        // The evaluate button is waited for until it shows, since the detail's load decides
        // whether it is visible.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.tvEvaluate).isShown();
            }
        });
        TestSupport.click(detail, R.id.tvEvaluate);
        TaskEvaluateActivity evaluate = TestSupport.follow(TaskEvaluateActivity.class);
        waitText(evaluate, "小执");
        // Gives five stars on every bar before the comment is typed and the evaluation is
        // published.
        fiveStars(evaluate.getWindow().getDecorView());
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("按时完成，质量很好");
        TestSupport.click(evaluate, R.id.tv_title_bar_right);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发布成功".equals(TestSupport.lastToast());
            }
        });
        // Publishing finishes the evaluation screen.
        assertTrue(evaluate.isFinishing());
        // FlowEvaluateEvent reloads the detail: the task is evaluated, the button goes
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.findViewById(R.id.tvEvaluate).isShown();
            }
        });

        // under "task evaluations", with its stars and comment; no longer waiting
        EvaluateManageActivity again = manage(main);
        // Tab 1 lists the evaluated tasks and tab 0 the tasks waiting for an evaluation.
        View evaluated = page(again, 1);
        waitText(evaluated, "按时完成，质量很好", true);
        // The five stars given show in the row as 优秀.
        assertNotNull(find(evaluated, "优秀"));
        View waiting = page(again, 0);
        waitText(waiting, "暂无评价", true);
        assertNull(find(waiting, "待评任务甲"));
        // an evaluation is given once
        try {
            // A second evaluation through the repo must fail. The server's code and message come
            // back as the exception's text.
            await(RepoProvider.getInstance().getTaskRepo().senderEvaluate(id, 3, "再评一次", "[]"));
            throw new AssertionError("evaluated twice");
        } catch (Exception e) {
            assertEquals("1000::该任务已评价", e.getMessage());
        }
    }

    @Test
    public void executorEvaluatesHimselfAndTheSenderSeesIt() throws Exception {
        Company c = company();
        task(c, "自评任务乙", "OVER");
        // The executor reaches the task's detail through the calendar, not through the evaluation
        // screens.
        MainActivity main = TestSupport.login(c.exec, "123456");
        TestSupport.click(main, R.id.task_statics);
        TaskCalendarActivity calendar = TestSupport.follow(TaskCalendarActivity.class);
        waitText(calendar, "自评任务乙");
        tap(calendar, "自评任务乙");
        final TaskDetailActivity detail = TestSupport.follow(TaskDetailActivity.class);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.tvEvaluate).isShown();
            }
        });
        TestSupport.click(detail, R.id.tvEvaluate);
        // For the executor the evaluate button leads to the self-evaluation screen, not
        // TaskEvaluateActivity.
        PersonEvaluateActivity evaluate = TestSupport.follow(PersonEvaluateActivity.class);
        waitText(evaluate, "收获与不足");
        fiveStars(evaluate.getWindow().getDecorView());
        TestSupport.type(evaluate, R.id.et_evaluate, "学到了很多");
        TestSupport.click(evaluate, R.id.tv_title_bar_right);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发布成功".equals(TestSupport.lastToast());
            }
        });
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.findViewById(R.id.tvEvaluate).isShown();
            }
        });

        // the sender sees the self-evaluation under "person evaluations"
        MainActivity boss = TestSupport.login(c.boss, "123456");
        EvaluateManageActivity manage = manage(boss);
        // Tab 2 holds the person evaluations.
        View person = page(manage, 2);
        waitText(person, "学到了很多", true);
        // The self-evaluation is labelled with the executor's phone followed by 的自评.
        assertNotNull(find(person, c.exec + "的自评"));
    }

    @Test
    public void manageListsBothSidesAndSearches() throws Exception {
        Company c = company();
        long id = task(c, "收到的任务丙", "OVER");
        // The session task left is the boss's, so the boss evaluates with 4 stars. The executor's
        // comment and item score sit in a JSON string nested in the JSON array, hence the escaped
        // quotes.
        await(RepoProvider.getInstance().getTaskRepo().senderEvaluate(id, 4, "做得不错", "[{\"userId\":" + c.execUserId
                + ",\"name\":\"小执\",\"content\":\"继续保持\",\"eval\":\"[{\\\"tempTitle\\\":\\\"任务评价\\\",\\\"items\\\":[{\\\"name\\\":\\\"完成质量\\\",\\\"score\\\":4}]}]\"}]"));
        MainActivity main = TestSupport.login(c.exec, "123456");
        EvaluateManageActivity manage = manage(main);
        // the menu switches the task evaluations to the tasks I received
        View evaluated = page(manage, 1);
        // Tapping the filter label opens a popup, and its options are read from Robolectric's
        // latest popup window.
        tap(manage, "我发布的任务");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View received = find(pop, "我收到的任务");
        // Climbs to the option's clickable parent. The loop relies on such a parent existing.
        while (!received.hasOnClickListeners()) {
            received = (View) received.getParent();
        }
        received.performClick();
        // The evaluated tab then lists the evaluation the executor received.
        waitText(evaluated, "做得不错", true);
        // person evaluations: the sender's evaluation of me, found by the task's title
        View person = page(manage, 2);
        waitText(person, "继续保持", true);
        assertNotNull(find(person, "评价我"));
        EditText search = (EditText) manage.findViewById(R.id.et_evaluate_search);
        search.setText("没有这个");
        // The search runs on the DONE action. With no match, the row disappears.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitText(person, "继续保持", false);
        // Clearing the text alone brings the row back, without an editor action.
        search.setText("");
        waitText(person, "继续保持", true);
        search.setText("丙");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Searching 丙, a part of the task's title, keeps the row. The 300 ms settle lets the new
        // search answer before the check.
        TestSupport.settle(300);
        waitText(person, "继续保持", true);
    }

    @Test
    public void statisticsPerChosenPerson() throws Exception {
        Company c = company();
        long id = task(c, "统计任务丁", "OVER");
        // Gives two item scores, 4 and 2, which the statistics average further down.
        await(RepoProvider.getInstance().getTaskRepo().senderEvaluate(id, 4, "好", "[{\"userId\":" + c.execUserId
                + ",\"name\":\"小执\",\"content\":\"认真\",\"eval\":\"[{\\\"tempTitle\\\":\\\"任务评价\\\",\\\"items\\\":[{\\\"name\\\":\\\"完成质量\\\",\\\"score\\\":4},{\\\"name\\\":\\\"完成效率\\\",\\\"score\\\":2}]}]\"}]"));
        MainActivity main = TestSupport.login(c.boss, "123456");
        EvaluateManageActivity manage = manage(main);
        TestSupport.click(manage, R.id.tv_title_bar_right);
        final EvaluateStatisticsActivity stats = TestSupport.follow(EvaluateStatisticsActivity.class);
        // Before a person is chosen, the statistics show none received: 0条.
        waitText(stats, "暂无收到评价");
        assertEquals("0条", ((TextView) stats.findViewById(R.id.tv_receive_count)).getText().toString());
        TestSupport.click(stats, R.id.rl_choose);
        SelectStaffEvaluateActivity select = TestSupport.follow(SelectStaffEvaluateActivity.class);
        waitText(select, "小执");
        tap(select, "小执");
        TestSupport.click(select, R.id.tv_title_bar_right);
        // Confirming the choice finishes the picker with its result.
        assertTrue(select.isFinishing());
        // Hands the picker's result back by hand, since Robolectric does not deliver it to the
        // statistics screen.
        shadowOf(stats).receiveResult(shadowOf(stats).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1条".equals(((TextView) stats.findViewById(R.id.tv_receive_count)).getText().toString());
            }
        });
        assertEquals("小执", ((TextView) stats.findViewById(R.id.tv_name)).getText().toString());
        // the mean of the items' stars: (4 + 2) / 2 = 3
        assertEquals(3f, ((StarBar) stats.findViewById(R.id.star_bar)).getStarMark(), 0f);
        assertNotNull(find(stats, "认真"));
    }

    @Test
    public void leavingTheEvaluationsLetsGoOfItsLists() throws Exception {
        Company c = company();
        MainActivity main = TestSupport.login(c.boss, "123456");
        TestSupport.click(main, R.id.task_evaluation);
        // Built with Robolectric directly, not through TestSupport.buildActivity, so the test
        // drives pause, stop and destroy itself and the rule's close does not.
        ActivityController<EvaluateManageActivity> manage = Robolectric.buildActivity(EvaluateManageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestSupport.requestsEnd();
        // While the screen lives, its lists keep a task-evaluation callback registered.
        assertNotNull(GlobalCallBackManager.getInstance().getCallback(CallBackType.TASK_EVALUATE));
        // Destroying the screen must unregister the two task callbacks and the person search
        // callback.
        manage.pause().stop().destroy();
        assertNull(GlobalCallBackManager.getInstance().getCallback(CallBackType.WAIT_EVALUATE));
        assertNull(GlobalCallBackManager.getInstance().getCallback(CallBackType.TASK_EVALUATE));
        assertNull(GlobalCallBack2Manager.getInstance().getCallback(CallBackType.PERSON_SEARCH));
    }
}
