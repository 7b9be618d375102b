/*
 * Drives the task calendar and the monthly report through Robolectric. Each test builds a company
 * and its tasks with the static helpers of EvaluationJobsTest (company, task, await), logs in
 * through TestSupport, follows the screens the app starts and then reads their views or adapters.
 * The rule gives each test a reset server, a cleared user and fresh repos, so the data is the seed
 * rows plus what the test makes. Touches go through finger, which feeds the window a down, ten
 * moves and an up, then idles the main looper so the app's handlers run before the assertions.
 */
package me.tallaro.qiye.secretaries.module.flows;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.task.DayCountMissionsEntity;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.mydate.DPCManager;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.TestSupport;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.StatisticsDetaiActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCalendarActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskReportActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.await;
import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.company;
import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.find;
import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.tap;
import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.task;
import static me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task calendar and the reports, each over a company of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReportJobsTest {

    /**
     * Resets the server, the user and the repos before each test, and closes its screens after.
     * Without it, one test's logged-in session or subscribers would carry over into the next.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * The cast is unchecked: the id must name a TextView in the activity's layout, or a
     * ClassCastException ends the test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The count on the report's row of one state, as its adapter holds it. */
    private static String count(RecyclerView list, String state) {
        // Assumes the report's list is backed by a QuickRecyclerAdapter of TaskEntity rows. Rows
        // are matched by exact title, so the state names passed in must be the ones the report
        // writes.
        @SuppressWarnings("unchecked")
        List<TaskEntity> rows = ((QuickRecyclerAdapter<TaskEntity>) list.getAdapter()).getData();
        for (TaskEntity row : rows) {
            if (row.getTitle().equals(state)) {
                // Returns the first matching row's number as the adapter stores it, a string such
                // as "4" for 全部任务.
                return row.getNumber();
            }
        }
        // Returns null while no row bears the title, which lets a caller wait for the page to
        // arrive.
        return null;
    }

    /** A finger given to the view's window: down at (fx, fy) of the view, drawn dx of its width sideways, up (0: a tap). */
    private static void finger(View v, float fx, float fy, float dx) {
        // Events go to the root view so they are routed as a real touch is, down through the
        // parents to whichever child lies under the point.
        View window = v.getRootView();
        int[] at = new int[2];
        // Uses the location in the window, not on screen, because the events are dispatched to the
        // window's root view.
        v.getLocationInWindow(at);
        // fx and fy are fractions of the view's size. For a view 1080 wide at window x 0, fx 0.9
        // gives x 972, and dx -0.7 gives d -756, a swipe to the left.
        float x = at[0] + v.getWidth() * fx, y = at[1] + v.getHeight() * fy, d = v.getWidth() * dx;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart carry the finger over d in equal steps, 75.6 px each for d -756.
        // With dx 0 every move stays on the down point, so the gesture is read as a tap.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + d * i / 10, y, 0));
        }
        // The up comes at 120 ms, after the last move at 100 ms, at the end point x + d.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + d, y, 0));
        // Idling runs whatever the gesture posted to the main looper, such as a page change or a
        // click, before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarMarksTodayListsItsTasksAndChangesScope() throws Exception {
        // A company of its own with one task in the ING state, made through the repos before the
        // boss logs in through the UI.
        EvaluationJobsTest.Company c = company();
        task(c, "日历任务戊", "ING");
        MainActivity main = TestSupport.login(c.boss, "123456");
        TestSupport.click(main, R.id.task_statics);
        final TaskCalendarActivity calendar = TestSupport.follow(TaskCalendarActivity.class);
        waitText(calendar, "日历任务戊");
        // The calendar opens on the company scope and lists the one task made above.
        assertEquals("共1个任务", text(calendar, R.id.tv_task_number));
        assertEquals("公司", text(calendar, R.id.auto_fixText));
        // DPCManager is asked with the date in yyyy-M-d form, with no leading zeros on month or
        // day. The task made today must have decorated today's cell.
        assertTrue(DPCManager.getInstance().isDecorBG(DateUtils2.formatTime("yyyy-M-d", System.currentTimeMillis())));
        tap(calendar, "日历任务戊");
        TaskDetailActivity detail = TestSupport.follow(TaskDetailActivity.class);
        // Opened from the boss's calendar, the detail gets type 0; the executor's path through the
        // report below gives 1.
        assertEquals(0, detail.getIntent().getIntExtra("type", -1));

        // the boss views one member's calendar: the tasks that member executes
        TestSupport.click(calendar, R.id.fl_type);
        // The staff picker is started for a result. Robolectric does not carry that result back by
        // itself, so the test hands it to the calendar further down.
        SelectStaffActivity select = TestSupport.follow(SelectStaffActivity.class);
        waitText(select, "小执");
        tap(select, "小执");
        TestSupport.click(select, R.id.tv_title_bar_right);
        // Pairs the picker's result code and intent with the request the calendar started, as the
        // system would on return.
        shadowOf(calendar).receiveResult(shadowOf(calendar).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The member's name replaces the company name in the title once the result is handled.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小执".equals(text(calendar, R.id.tv_company_name));
            }
        });
        waitText(calendar, "日历任务戊");
        // Choosing a member switches the scope label to 我执行的, and the count covers that member's
        // tasks.
        assertEquals("我执行的", text(calendar, R.id.tv_type));
        assertEquals("共1个任务", text(calendar, R.id.tv_task_number));
    }

    @Test
    public void aDayWithNoTaskHasNoRowsAndNoDot() throws Exception {
        EvaluationJobsTest.Company c = company();
        task(c, "有日子的任务", "ACCEPT");
        // Asks for a day well before the task was made. Both the day's task list and its point
        // days come back empty.
        DayCountMissionsEntity empty = await(RepoProvider.getInstance().getTaskRepo().dayCountMissions("2020-1-15", 0, "", true, 0));
        assertEquals(0, empty.getSendMissions().size());
        assertEquals(0, empty.getPointDays().size());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to give the month as 1 to 12.
        DayCountMissionsEntity month = await(RepoProvider.getInstance().getTaskRepo().pointDays(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, 0, "", 0));
        // Point days come back in the unpadded yyyy-M-d form, so today is formatted the same way
        // to be found in the list.
        String today = DateUtils2.formatTime("yyyy-M-d", System.currentTimeMillis());
        assertTrue(month.getPointDays().contains(today));
    }

    @Test
    public void monthlyReportCountsByStateAndOpensTheTasks() throws Exception {
        EvaluationJobsTest.Company c = company();
        // Makes one task in each of ACCEPT, ING, OVER and CLOSE and none in CONFIRM. That is why
        // 待确认 counts 0 below and the total is 4.
        task(c, "报表任务一", "ACCEPT");
        task(c, "报表任务二", "ING");
        task(c, "报表任务三", "OVER");
        task(c, "报表任务四", "CLOSE");
        MainActivity main = TestSupport.login(c.boss, "123456");
        TestSupport.click(main, R.id.task_statics);
        TaskCalendarActivity calendar = TestSupport.follow(TaskCalendarActivity.class);
        waitText(calendar, "报表任务一");
        TestSupport.click(calendar, R.id.tv_title_bar_right);
        final TaskReportActivity report = TestSupport.follow(TaskReportActivity.class);
        waitText(report, "全部任务");
        // Reads the report's rows from the list's adapter rather than from laid-out views, so rows
        // that are off screen still count.
        final RecyclerView month = (RecyclerView) report.findViewById(R.id.recycler_view);
        // its page may still be on its way
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may be unset until the page's request answers. count returns null
                // until a 全部任务 row is in the data.
                return month.getAdapter() != null && count(month, "全部任务") != null;
            }
        });
        assertEquals("4", count(month, "全部任务"));
        assertEquals("1", count(month, "待接收"));
        assertEquals("1", count(month, "进行中"));
        assertEquals("0", count(month, "待确认"));
        assertEquals("1", count(month, "已完成"));
        assertEquals("1", count(month, "已关闭"));

        // the executor's report counts the tasks he executes, and a row opens them
        MainActivity exec = TestSupport.login(c.exec, "123456");
        TestSupport.click(exec, R.id.task_statics);
        // login closed the boss's screens, so the executor follows a calendar of his own.
        calendar = TestSupport.follow(TaskCalendarActivity.class);
        waitText(calendar, "报表任务一");
        TestSupport.click(calendar, R.id.tv_title_bar_right);
        TaskReportActivity mine = TestSupport.follow(TaskReportActivity.class);
        waitText(mine, "全部任务");
        // Keeps a final copy so the anonymous Callable can read it.
        final TaskReportActivity shown = mine;
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For the executor, the report's scope label reads 我执行的 once its first load is
                // handled.
                return "我执行的".equals(text(shown, R.id.tv_select_state));
            }
        });
        tap(mine, "全部任务");
        final StatisticsDetaiActivity detail = TestSupport.follow(StatisticsDetaiActivity.class);
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Waits for the detail list to hold all four tasks made above, each with him as executor.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the four tasks he executes
                return ((QuickRecyclerAdapter<?>) list.getAdapter()).getData().size() == 4;
            }
        });
        // Scrolling and settling lets the RecyclerView lay out its rows and answer any page
        // request. find matches only shown views, so the row must be laid out before tap can reach
        // it.
        list.scrollToPosition(4);
        TestSupport.settle(200);
        tap(detail, "报表任务一");
        TaskDetailActivity task = TestSupport.follow(TaskDetailActivity.class);
        // Opened through the report, the detail gets type 1, where the boss's calendar gave 0.
        assertEquals(1, task.getIntent().getIntExtra("type", -1));
    }

    /** The user picks a day in October to December, then pages back to January: the label reads that month. */
    @Test
    public void pagingToJanuaryShowsTheMonthNotALaterPickedDay() throws Exception {
        // A boss of a new company with no tasks; only the paging and the date label are under
        // check.
        MainActivity main = TestSupport.login(company().boss, "123456");
        TestSupport.click(main, R.id.task_statics);
        TaskCalendarActivity calendar = TestSupport.follow(TaskCalendarActivity.class);
        View month = calendar.findViewById(R.id.month_view);
        // Calendar.MONTH is 0-based, so now runs from 1 to 12.
        int year = Calendar.getInstance().get(Calendar.YEAR), now = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Picks a day in the current month if it is October or later, else in October. In March,
        // for example, now is 3, picked is 10, and the loop swipes left seven times.
        int picked = Math.max(now, 10);
        for (int m = now; m < picked; m++) {
            // Swipes leftward from 90 % to 20 % of the width, which pages one month forward.
            finger(month, 0.9f, 0.5f, -0.7f);
        }
        // the middle of the month: a day of its second or third week
        finger(month, 0.5f, 0.5f, 0);
        // After a day is tapped the label reads year-month-day. The label's text doubles as the
        // failure message.
        assertTrue(text(calendar, R.id.tv_time), text(calendar, R.id.tv_time).startsWith(year + "-" + picked + "-"));
        // Swipes rightward from 10 % to 80 % of the width, picked - 1 times, back to January: nine
        // swipes from October.
        for (int m = picked; m > 1; m--) {
            finger(month, 0.1f, 0.5f, 0.7f);
        }
        // Paging may start requests whose answers rewrite the label, so they end before the label
        // is read.
        TestSupport.requestsEnd();
        // In January, where no day is picked, the label shows year-1 alone and not the day picked
        // in the later month.
        assertEquals(year + "-1", text(calendar, R.id.tv_time));
    }
}
