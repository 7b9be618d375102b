package me.tallaro.qiye.secretaries;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.AddMemberActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.OrganizeStructureActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.AllSubTaskActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCopyListActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskExectorListActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;

import static me.tallaro.qiye.secretaries.TaskJobsTest.dialog;
import static me.tallaro.qiye.secretaries.TaskJobsTest.finished;
import static me.tallaro.qiye.secretaries.TaskJobsTest.giveBack;
import static me.tallaro.qiye.secretaries.TaskJobsTest.open;
import static me.tallaro.qiye.secretaries.TaskJobsTest.publish;
import static me.tallaro.qiye.secretaries.TaskJobsTest.root;
import static me.tallaro.qiye.secretaries.TaskJobsTest.tap;
import static me.tallaro.qiye.secretaries.TaskJobsTest.waitText;
import static me.tallaro.qiye.secretaries.TaskJobsTest.clickShown;
import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Task detail's people and records: reports, deadline requests, executors, copies,
 * sub-tasks and the log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskPeopleJobsTest {

    @Rule
    public final TestRule process = TestSupport.newProcess();

    /** Selects the detail's tab whose title is the given text, as a tap on it does. */
    static void tab(final TaskDetailActivity detail, final String title) throws Exception {
        final TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Waits for a text view of the activity whose text holds the given part. */
    static void shows(final TaskDetailActivity a, final String part) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TaskJobsTest.dump(root(a)).contains(part);
            }
        });
    }

    /** Reports and their rule: the executor reports from the Report tab, the sender (who cannot report) replies. */
    @Test
    public void executorReportsAndSenderReplies() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "汇报测试", "李经理"));
        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity detail = open(other, "我执行的", "汇报测试");
        clickShown(detail, R.id.tvAccept);
        tab(detail, "汇报（0）");
        type(detail, R.id.editBottomReply, "完成了一半");
        click(detail, R.id.tv_submit);
        waitText(root(detail), "完成了一半");
        // no reply yet: its line is hidden
        assertTrue(TaskJobsTest.texts(root(detail), "发起人：null").isEmpty());
        main = login("13800000001", "123456");
        TaskDetailActivity mine = open(main, "我发起的", "汇报测试");
        tab(mine, "汇报（1）");
        // the rule: only an executor reports; the sender's tab has no input until they reply
        assertFalse(mine.findViewById(R.id.taskDetailBottomCompt).isShown());
        tap(root(mine), "回复");
        type(mine, R.id.editBottomReply, "继续加油");
        click(mine, R.id.tv_submit);
        waitText(root(mine), "张总：继续加油");
    }

    /** Goes down the given number of levels ("下级") in the staff screen the activity started, picks the named and hands them back. */
    static void pickStaff(android.app.Activity from, int levels, String... names) throws Exception {
        SelectStaffActivity staff = follow(SelectStaffActivity.class);
        for (int i = 0; i < levels; i++) {
            tap(root(staff), "下级");
            settle(300);
        }
        for (String name : names) {
            tap(root(staff), name);
        }
        click(staff, R.id.btn_add);
        giveBack(staff, from);
    }

    /** The executors' lists and the copy list, each adding a person; the detail follows. */
    @Test
    public void executorsAndCopiesAdded() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "人员测试", "李经理"));
        TaskDetailActivity mine = open(main, "我发起的", "人员测试");
        click(mine, R.id.layoutExecutor);
        TaskExectorListActivity exs = follow(TaskExectorListActivity.class);
        waitText(root(exs), "未完成(1)");
        waitText(root(exs), "已完成(0)");
        waitText(root(exs), "李经理");
        clickShown(exs, R.id.tv_title_bar_right);
        pickStaff(exs, 2, "王工");
        finished(exs);
        giveBack(exs, mine);
        waitText(root(mine), "已完成0/2");
        click(mine, R.id.tvTopTaskCopyors);
        TaskCopyListActivity copies = follow(TaskCopyListActivity.class);
        waitText(root(copies), "暂无人员");
        clickShown(copies, R.id.tv_title_bar_right);
        pickStaff(copies, 1, "李经理");
        finished(copies);
        giveBack(copies, mine);
        waitText(root(mine), "抄送人：李经理等1人");
        click(mine, R.id.tvTopTaskCopyors);
        waitText(root(follow(TaskCopyListActivity.class)), "李经理");
    }

    /**
     * The executors' rule: an executor who has left the company can be marked done by the sender, and moves to the
     * done list; the detail counts them done.
     */
    @Test
    public void executorWhoLeftIsMarkedDone() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.item_organization_chart);
        OrganizeStructureActivity org = follow(OrganizeStructureActivity.class);
        OrganisationJobsTest.waitShows(org, "研发部");
        OrganisationJobsTest.tap(org, "研发部");
        settle(300);
        assertEquals("添加员工成功~", OrganisationJobsTest.addMember(org, "孙助理", "13900006001"));
        finished(publish(main, "标记完成测试", "李经理", "孙助理"));
        // the new employee leaves
        OrganisationJobsTest.waitShows(org, "孙助理");
        OrganisationJobsTest.tap(org, "孙助理");
        AddMemberActivity look = follow(AddMemberActivity.class);
        click(look, R.id.btn_submit);
        OrganisationJobsTest.confirm(look);
        finished(look);
        TaskDetailActivity mine = open(main, "我发起的", "标记完成测试");
        click(mine, R.id.layoutExecutor);
        TaskExectorListActivity exs = follow(TaskExectorListActivity.class);
        waitText(root(exs), "未完成(2)");
        waitText(root(exs), "已离职");
        tap(root(exs), "完成");
        tap(dialog(exs), "确定");
        waitText(root(exs), "未完成(1)");
        waitText(root(exs), "已完成(1)");
        exs.finish();
        waitText(root(mine), "已完成1/2");
        // closing the task keeps what each executor had done
        TaskStateJobsTest.more(mine, "关闭任务");
        tap(dialog(mine), "确定");
        waitText(root(mine), "任务进度：已关闭");
        assertFalse(TaskJobsTest.texts(root(mine), "已完成1/2").isEmpty());
        click(mine, R.id.layoutExecutor);
        waitText(root(follow(TaskExectorListActivity.class)), "已完成(1)");
    }

    /** Three sub-tasks made from the detail; all of them listed, one opened; the log tab shows entries. */
    @Test
    public void subTasksListedAndLogShown() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "父任务测试", "李经理"));
        TaskDetailActivity mine = open(main, "我发起的", "父任务测试");
        for (int i = 1; i <= 3; i++) {
            clickShown(mine, R.id.tvSubTaskAdd);
            TaskPublishActivity pub = follow(TaskPublishActivity.class);
            type(pub, R.id.etTitle, "子任务" + i);
            type(pub, R.id.etDescribe, "子任务描述");
            click(pub, R.id.comptPerformer);
            TaskPersonChoiceActivity choice = follow(TaskPersonChoiceActivity.class);
            click(choice, R.id.tv_add_person);
            pickStaff(choice, 1, "李经理");
            tap(root(choice), "确定(1)");
            giveBack(choice, pub);
            pub.onRightTextClick();
            finished(pub);
            waitText(root(mine), "子任务" + i);
        }
        tap(root(mine), "查看全部子任务");
        AllSubTaskActivity all = follow(AllSubTaskActivity.class);
        waitText(root(all), "子任务1");
        waitText(root(all), "子任务3");
        tap(root(all), "子任务2");
        TaskDetailActivity sub = follow(TaskDetailActivity.class);
        waitText(root(sub), "子任务2");
        waitText(root(sub), "父任务测试");
        tab(mine, "日志");
        shows(mine, "张总 创建了任务");
    }

    /** The executor logs in (accepts the task first if asked) and asks for a deadline a year and a day later. */
    static void askDelay(String title, boolean accept) throws Exception {
        TaskDetailActivity detail = open(login("13800000002", "123456"), "我执行的", title);
        if (accept) {
            clickShown(detail, R.id.tvAccept);
        }
        clickShown(detail, R.id.tvTopRequestDelay);
        TaskDelayActivity delay = follow(TaskDelayActivity.class);
        click(delay, R.id.tvTime);
        View d = dialog(delay);
        WheelView year = (WheelView) d.findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        WheelView day = (WheelView) d.findViewById(R.id.pv_day);
        day.setCurrentItem(day.getCurrentItem() == 0 ? 1 : 0);
        d.findViewById(R.id.complete).performClick();
        type(delay, R.id.etReason, "需要更多时间");
        click(delay, R.id.tvSubmit);
        finished(delay);
    }

    /** The sender (logged in) answers the executor's deadline request; returns the detail's end time before and after. */
    static String[] answerDelay(String title, String answer, final String toast) throws Exception {
        final TaskDetailActivity mine = open(login("13800000001", "123456"), "我发起的", title);
        final String before = ((TextView) mine.findViewById(R.id.tvTopEndTime)).getText().toString();
        clickShown(mine, R.id.tvTopRequestDelay);
        TaskHandlerDelayActivity handle = follow(TaskHandlerDelayActivity.class);
        tap(root(handle), answer);
        tap(dialog(handle), "确定");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(lastToast());
            }
        });
        // the detail reloads: the request is no longer pending
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !mine.findViewById(R.id.tvTopRequestDelay).isShown();
            }
        });
        return new String[]{before, ((TextView) mine.findViewById(R.id.tvTopEndTime)).getText().toString()};
    }

    /** The deadline requests' rule: a refused deadline request keeps the end time, an accepted one changes it. */
    @Test
    public void delayRefusedKeepsEndTimeAcceptedChangesIt() throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, "延期规则测试", "李经理"));
        askDelay("延期规则测试", true);
        String[] refused = answerDelay("延期规则测试", "拒绝", "已拒绝延期处理");
        assertEquals(refused[0], refused[1]);
        askDelay("延期规则测试", false);
        String[] accepted = answerDelay("延期规则测试", "同意", "已通过延期处理");
        assertEquals(refused[0], accepted[0]);
        assertNotEquals(accepted[0], accepted[1]);
    }
}
