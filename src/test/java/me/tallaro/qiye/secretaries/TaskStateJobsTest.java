/*
 * Robolectric tests that drive the task screens end to end, switching users by logging in again
 * and reading results from view text, toasts, popups and list adapters. The helper sent publishes
 * a task and opens its detail, more picks an entry from the detail's popup menu, and filter, list
 * and waitRows find and count the rows of the task tab's status-filtered list. Each test creates
 * its own tasks, so tests rely on no order between them. Screens are reached by a click followed
 * by follow, which yields the activity that was started, and giveBack returns a picker's result to
 * the screen that opened it.
 */
package me.tallaro.qiye.secretaries;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.cache.SecretaryCache;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskManageSearchActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;

import static me.tallaro.qiye.secretaries.TaskJobsTest.clickShown;
import static me.tallaro.qiye.secretaries.TaskJobsTest.dialog;
import static me.tallaro.qiye.secretaries.TaskJobsTest.finished;
import static me.tallaro.qiye.secretaries.TaskJobsTest.giveBack;
import static me.tallaro.qiye.secretaries.TaskJobsTest.open;
import static me.tallaro.qiye.secretaries.TaskJobsTest.publish;
import static me.tallaro.qiye.secretaries.TaskJobsTest.root;
import static me.tallaro.qiye.secretaries.TaskJobsTest.shown;
import static me.tallaro.qiye.secretaries.TaskJobsTest.tap;
import static me.tallaro.qiye.secretaries.TaskJobsTest.texts;
import static me.tallaro.qiye.secretaries.TaskJobsTest.waitText;
import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's state: sub-task, edit, hand-over, close, search, and their rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskStateJobsTest {

    /**
     * Each test runs under the rule TestSupport.newProcess gives; the class has no other field, so
     * tests share nothing through it.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /** Publishes a task to 李经理 from the task tab and opens it from "我发起的". */
    private static TaskDetailActivity sent(MainActivity main, String title) throws Exception {
        // publish returns the publish screen, and finished is applied to it before open looks for
        // the title under "我发起的".
        finished(publish(main, title, "李经理"));
        return open(main, "我发起的", title);
    }

    /** Taps "more" of the detail, then the entry of its menu. */
    static void more(TaskDetailActivity detail, String text) throws Exception {
        clickShown(detail, R.id.tvMore);
        // The menu is a popup window outside the activity's view tree, so the entry is looked up
        // in the content view of the latest popup recorded by the application's shadow; this is
        // the popup the click just before opened.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    @Test
    public void subTaskIsAddedFromDetail() throws Exception {
        MainActivity main = login("13800000001", "123456");
        TaskDetailActivity detail = sent(main, "父任务18");
        clickShown(detail, R.id.tvSubTaskAdd);
        TaskPublishActivity pub = follow(TaskPublishActivity.class);
        type(pub, R.id.etTitle, "子任务18");
        type(pub, R.id.etDescribe, "子任务描述");
        click(pub, R.id.comptPerformer);
        TaskPersonChoiceActivity choice = follow(TaskPersonChoiceActivity.class);
        click(choice, R.id.tv_add_person);
        // One "下级" step below the top of the staff tree holds 李经理; TaskPeopleJobsTest.pickStaff
        // makes the same walk with levels set to 1.
        SelectStaffActivity staff = follow(SelectStaffActivity.class);
        tap(root(staff), "下级");
        tap(root(staff), "李经理");
        click(staff, R.id.btn_add);
        giveBack(staff, choice);
        // The label carries the count of people chosen, so this text matches only once exactly one
        // person came back from the staff screen.
        tap(root(choice), "确定(1)");
        giveBack(choice, pub);
        // Calls the handler of the title bar's right text directly, which publishes the form.
        pub.onRightTextClick();
        finished(pub);
        waitText(root(detail), "子任务18");
    }

    @Test
    public void editKeepsTheLockedPeople() throws Exception {
        MainActivity main = login("13800000001", "123456");
        TaskDetailActivity detail = sent(main, "编辑22");
        more(detail, "编辑");
        TaskPublishActivity pub = follow(TaskPublishActivity.class);
        // When an existing task is edited, its title field is disabled while the description stays
        // editable.
        assertFalse(pub.findViewById(R.id.etTitle).isEnabled());
        type(pub, R.id.etDescribe, "改过的描述22");
        click(pub, R.id.comptPerformer);
        SelectStaffActivity staff = follow(SelectStaffActivity.class);
        tap(root(staff), "下级");
        // the executor already there is locked: a tap leaves them chosen
        tap(root(staff), "李经理");
        // A second "下级" goes one level deeper than 李经理, so the choice spans two levels of the
        // tree.
        tap(root(staff), "下级");
        tap(root(staff), "王工");
        click(staff, R.id.btn_add);
        giveBack(staff, pub);
        // Two people, 李经理 and 王工, show that the tap on the locked executor did not unselect them.
        waitText(root(pub), "共2人");
        pub.onRightTextClick();
        finished(pub);
        waitText(root(detail), "改过的描述22");
        waitText(root(detail), "执行人：李经理等2人");
    }

    @Test
    public void handOverIsRefusedToOneself() throws Exception {
        MainActivity main = login("13800000001", "123456");
        TaskDetailActivity detail = sent(main, "转交23");
        more(detail, "转交");
        tap(dialog(detail), "确定");
        SelectStaffEvaluateActivity pick = follow(SelectStaffEvaluateActivity.class);
        // oneself can't be chosen; confirming with no one chosen is refused by the server
        tap(root(pick), "张总");
        // memberList is read straight from the activity; staying at zero shows the tap on 张总 chose
        // no one.
        assertEquals(0, pick.memberList.size());
        pick.findViewById(R.id.tv_title_bar_right).performClick();
        giveBack(pick, detail);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请选择要转交的同事".equals(lastToast());
            }
        });
        more(detail, "转交");
        tap(dialog(detail), "确定");
        pick = follow(SelectStaffEvaluateActivity.class);
        // 李经理 appears only after 研发部 is tapped, which opens that department's members.
        tap(root(pick), "研发部");
        tap(root(pick), "李经理");
        pick.findViewById(R.id.tv_title_bar_right).performClick();
        giveBack(pick, detail);
        // A hand-over that succeeds closes the detail screen.
        finished(detail);
        MainActivity other = login("13800000002", "123456");
        // After the hand-over, the second user finds the task under "我发起的".
        open(other, "我发起的", "转交23");
    }

    @Test
    public void closedTaskCannotBeClosedAgain() throws Exception {
        MainActivity main = login("13800000001", "123456");
        TaskDetailActivity detail = sent(main, "关闭24");
        // a second screen of the same task still offers "close" after the first closed it
        TaskDetailActivity stale = open(main, "我发起的", "关闭24");
        more(detail, "关闭任务");
        tap(dialog(detail), "确定");
        waitText(root(detail), "任务进度：已关闭");
        // The "more" button is hidden on the closed task, so only the stale screen can try to
        // close it again.
        assertFalse(detail.findViewById(R.id.tvMore).isShown());
        more(stale, "关闭任务");
        tap(dialog(stale), "确定");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second close is answered with the toast "任务已关闭".
                return "任务已关闭".equals(lastToast());
            }
        });
    }

    /** The task tab's lists show each new state that the detail above them brings about, with no reload by hand. */
    @Test
    public void listsFollowTheStateChangedInTheDetail() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "列表状态", "李经理"));
        finished(publish(main, "列表关闭", "李经理"));
        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity detail = open(other, "我执行的", "列表状态");
        // The main activity beneath the detail is watched, so each status must appear in its lists
        // without any manual reload.
        waitText(root(other), "待我接收");
        clickShown(detail, R.id.tvAccept);
        waitText(root(other), "进行中");
        clickShown(detail, R.id.imgFinish);
        // After the executor marks the task finished, it waits for the sender's confirmation.
        waitText(root(other), "待确认");
        main = login("13800000001", "123456");
        detail = open(main, "我发起的", "列表状态");
        waitText(root(main), "待我确认");
        // Clicking the same finish button as the sender confirms the executor's completion, taking
        // the task to "已完成".
        clickShown(detail, R.id.imgFinish);
        waitText(root(main), "已完成");
        detail = open(main, "我发起的", "列表关闭");
        more(detail, "关闭任务");
        tap(dialog(detail), "确定");
        waitText(root(main), "已关闭");
    }

    /** The publish screen's draft: a task left unpublished is offered again; declined, it is gone, and the task published instead has none of its copies. */
    @Test
    public void aCancelledTaskIsKeptAsADraft() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tap(root(main), main.getString(R.string.tab_task));
        clickShown(main, R.id.imgAddTask);
        TaskPublishActivity pub = follow(TaskPublishActivity.class);
        type(pub, R.id.etTitle, "草稿17");
        click(pub, R.id.comptCopyer);
        TaskPersonChoiceActivity choice = follow(TaskPersonChoiceActivity.class);
        click(choice, R.id.tv_add_person);
        TaskPeopleJobsTest.pickStaff(choice, 2, "王工");
        tap(root(choice), "确定(1)");
        giveBack(choice, pub);
        // Leaving with back and without publishing is what keeps the filled form as a draft.
        pub.onBackPressed();
        finished(pub);
        clickShown(main, R.id.imgAddTask);
        pub = follow(TaskPublishActivity.class);
        // Reopening the publish screen offers the draft in a dialog; "使用" loads it back into the
        // form.
        tap(dialog(pub), "使用");
        assertEquals("草稿17", ((TextView) pub.findViewById(R.id.etTitle)).getText().toString());
        pub.onBackPressed();
        finished(pub);
        clickShown(main, R.id.imgAddTask);
        pub = follow(TaskPublishActivity.class);
        // "不使用" drops the draft; SecretaryCache then holds no task for this screen.
        tap(dialog(pub), "不使用");
        assertNull(SecretaryCache.getTask(pub));
        // the form, shown empty, is filled without copies and published
        type(pub, R.id.etTitle, "不用草稿17");
        type(pub, R.id.etDescribe, "描述");
        click(pub, R.id.tvEndTime);
        WheelView year = (WheelView) dialog(pub).findViewById(R.id.pv_year);
        // Moves the end-time wheel one year past its starting position before confirming.
        year.setCurrentItem(year.getCurrentItem() + 1);
        dialog(pub).findViewById(R.id.complete).performClick();
        click(pub, R.id.comptPerformer);
        choice = follow(TaskPersonChoiceActivity.class);
        click(choice, R.id.tv_add_person);
        TaskPeopleJobsTest.pickStaff(choice, 1, "李经理");
        tap(root(choice), "确定(1)");
        giveBack(choice, pub);
        pub.onRightTextClick();
        finished(pub);
        TaskDetailActivity detail = open(main, "我发起的", "不用草稿17");
        // An empty copy line shows that 王工 from the dropped draft was not carried into the new
        // task.
        assertEquals("", ((TextView) detail.findViewById(R.id.tvTopTaskCopyors)).getText().toString());
    }

    @Test
    public void searchFindsTaskByKeyword() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "搜索16b独有", "李经理"));
        tap(root(main), main.getString(R.string.tab_task));
        // the tab's lists have no search box of their own
        assertNull(shown(root(main), R.id.et_search));
        clickShown(main, R.id.imgSearchTask);
        TaskManageSearchActivity search = follow(TaskManageSearchActivity.class);
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText("16b独有");
        // Setting the text alone does not start a search; the keyboard's search action does.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(root(search), "搜索16b独有");
    }

    /** Picks an entry of the open status filter. */
    private static void filter(String text) {
        // The status filter is a popup too, and its entries are ActionEntity items matched by
        // their text.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_contact_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((ActionEntity) list.getAdapter().getItem(i)).getText())) {
                // The loop does not stop at a match, so every entry with this text is clicked,
                // each with no view and with its position as its id.
                list.performItemClick(null, i, i);
            }
        }
        // Running the main looper's pending work lets the click's effects land before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown task list under v whose rows start with the given title, or null. */
    private static RecyclerView list(View v, String title) {
        // A hidden view is skipped with all its children, so lists in tabs that are not shown are
        // never returned.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof QuickRecyclerAdapter) {
            List<?> rows = ((QuickRecyclerAdapter<?>) ((RecyclerView) v).getAdapter()).getData();
            // Only the first row is checked: a list whose row 0 is "王工任务3" matches the title
            // "王工任务", and an empty list matches nothing.
            if (!rows.isEmpty() && rows.get(0) instanceof MissionsEntity
                    && ((MissionsEntity) rows.get(0)).getMissionTitle().startsWith(title)) {
                return (RecyclerView) v;
            }
        }
        // Children are searched depth first in order, and the first match found is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitRows(final MainActivity main, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView l = list(root(main), "王工任务");
                // A count of zero passes when no shown list has such rows, which includes a list
                // that has been emptied; any other count must equal the matched adapter's row
                // total exactly.
                return count == 0 ? l == null : l != null && ((QuickRecyclerAdapter<?>) l.getAdapter()).getData().size() == count;
            }
        });
    }

    @Test
    public void listFiltersByStatusAndPages() throws Exception {
        final MainActivity main = login("13800000003", "123456");
        // A one-element array lets the anonymous Consumer add to the counter, since Java captures
        // only effectively final locals.
        final int[] made = {0};
        for (int i = 1; i <= 11; i++) {
            // Eleven tasks are created through the task repository directly, skipping the publish
            // screen, each naming 李经理 as executor.
            RepoProvider.getInstance().getTaskRepo().createMission("王工任务" + i, "描述", "2099-01-01 10:00:00", "", "",
                    "[{\"userId\":2,\"name\":\"李经理\",\"depId\":1,\"depName\":\"研发部\",\"empId\":2}]", "", "",
                    "APPLY", "MIDDLE", true, -1, "", "", "", "", "", "", false)
                    .subscribe(new Consumer<ResultEntity<Integer>>() {
                        @Override
                        public void accept(ResultEntity<Integer> r) {
                            // Counts only the results the Consumer receives.
                            made[0]++;
                        }
                    });
        }
        // All eleven results must arrive before the task tab is opened, so the list loads every
        // task.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return made[0] == 11;
            }
        });
        tap(root(main), main.getString(R.string.tab_task));
        // the new tasks wait for their executor: ten of them on the first page, the eleventh on the second
        tap(root(main), "全部");
        filter("待接收");
        // With eleven tasks pending, the first page holds ten.
        waitRows(main, 10);
        // Scrolling far past the end loads the next page, bringing the rows to 10 + 1 = 11.
        list(root(main), "王工任务").scrollBy(0, 100000);
        waitRows(main, 11);
        // none of them is under way
        tap(root(main), "待接收");
        filter("进行中");
        waitRows(main, 0);
    }
}
