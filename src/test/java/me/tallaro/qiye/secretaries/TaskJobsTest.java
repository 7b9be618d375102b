package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskManageActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tasks: lists by tab, publish, detail and the task's state.
 */
@RunWith(RobolectricTestRunner.class)
// the executor's detail shows the reply bar with its emoji panel under the task: it needs a phone's height
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskJobsTest {

    @Rule
    public final TestRule process = TestSupport.newProcess();

    /** The visible text views under root whose text is the given one. */
    static List<View> texts(View root, String text) {
        List<View> out = new ArrayList<View>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i), text));
            }
        }
        return out;
    }

    static String dump(View root) {
        StringBuilder b = new StringBuilder();
        if (root instanceof TextView) {
            b.append(root.isShown() ? "" : "(hidden)").append(((TextView) root).getText()).append(" | ");
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(dump(g.getChildAt(i)));
            }
        }
        return b.toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for a view with the text, then taps it (or the nearest parent that takes clicks). */
    static void tap(final View root, final String text) throws Exception {
        waitText(root, text);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(root, text).isEmpty();
            }
        });
        View v = texts(root, text).get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view with the id under v, or null. */
    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a view with the id to be shown (another of that id may stay hidden), then taps it. */
    static void clickShown(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(root(a), id) != null;
            }
        });
        click(shown(root(a), id));
    }

    static void finished(final Activity a) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return a.isFinishing();
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("not finished, toast " + lastToast() + " in " + dump(root(a)));
        }
    }

    static void waitText(final View root, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !texts(root, text).isEmpty();
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + dump(root));
        }
    }

    /** The view of the open dialog fragment of the activity (or its fragments). */
    static View dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment) {
                    return ((DialogFragment) c).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }

    /** Hands the result a finished activity set back to the one that started it. */
    static void giveBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the home page: publishes a task with the given title to the employees named. */
    static TaskPublishActivity publish(MainActivity main, String title, String... executors) throws Exception {
        tap(root(main), main.getString(R.string.tab_task));
        clickShown(main, R.id.imgAddTask);
        TaskPublishActivity pub = follow(TaskPublishActivity.class);
        // an empty title is refused
        type(pub, R.id.etDescribe, "描述" + title);
        pub.onRightTextClick();
        assertEquals("任务标题未填写", lastToast());
        type(pub, R.id.etTitle, title);
        type(pub, R.id.etDescribe, "描述" + title);
        click(pub, R.id.tvEndTime);
        View d = dialog(pub);
        assertNotNull(d);
        WheelView year = (WheelView) d.findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        d.findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) pub.findViewById(R.id.tvEndTime)).getText().length() > 0);
        click(pub, R.id.comptPerformer);
        TaskPersonChoiceActivity choice = follow(TaskPersonChoiceActivity.class);
        click(choice, R.id.tv_add_person);
        SelectStaffActivity staff = follow(SelectStaffActivity.class);
        tap(root(staff), "下级");
        for (String name : executors) {
            tap(root(staff), name);
        }
        click(staff, R.id.btn_add);
        giveBack(staff, choice);
        tap(root(choice), "确定(" + executors.length + ")");
        giveBack(choice, pub);
        pub.onRightTextClick();
        return pub;
    }

    /** Opens the task of the given title from the task tab's page of that name. */
    static TaskDetailActivity open(MainActivity main, String page, String title) throws Exception {
        tap(root(main), main.getString(R.string.tab_task));
        tap(root(main), page);
        tap(root(main), title);
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        waitText(root(detail), title);
        return detail;
    }

    /**
     * The whole way of a task (published, commented on, accepted, a later deadline asked for and granted, finished and
     * confirmed), in one test: logging in again in a later test of the same JVM finds the user cleared by the screens
     * the test before left open.
     */
    @Test
    public void publishedTaskIsAcceptedFinishedAndConfirmed() throws Exception {
        MainActivity main = login("13800000001", "123456");
        TaskPublishActivity pub = publish(main, "状态测试", "李经理");
        finished(pub);
        assertEquals("任务发布成功~", lastToast());
        // the sender's list shows it; the sender comments on it
        waitText(root(main), "状态测试");
        TaskDetailActivity sent = open(main, "我发起的", "状态测试");
        type(sent, R.id.editBottomReply, "第一条评论");
        click(sent, R.id.tv_submit);
        waitText(root(sent), "讨论（1）");
        waitText(root(sent), "第一条评论");
        MainActivity other = login("13800000002", "123456");
        final TaskDetailActivity detail = open(other, "我执行的", "状态测试");
        waitText(root(detail), "讨论（1）");
        waitText(root(detail), "第一条评论");
        clickShown(detail, R.id.tvAccept);
        // the executor asks for a later deadline
        clickShown(detail, R.id.tvTopRequestDelay);
        TaskDelayActivity delay = follow(TaskDelayActivity.class);
        click(delay, R.id.tvTime);
        View d = dialog(delay);
        WheelView year = (WheelView) d.findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        d.findViewById(R.id.complete).performClick();
        type(delay, R.id.etReason, "需要更多时间");
        click(delay, R.id.tvSubmit);
        finished(delay);
        clickShown(detail, R.id.imgFinish);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.findViewById(R.id.imgFinish).isShown();
            }
        });
        main = login("13800000001", "123456");
        TaskDetailActivity mine = open(main, "我发起的", "状态测试");
        waitText(root(main), "待我确认");
        // the sender sees the deadline request and opens its screen with its row
        clickShown(mine, R.id.tvTopRequestDelay);
        TaskHandlerDelayActivity handle = follow(TaskHandlerDelayActivity.class);
        waitText(root(handle), "处理延期申请");
        waitText(root(handle), "需要更多时间");
        // the sender accepts it
        tap(root(handle), "同意");
        tap(dialog(handle), "确定");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已通过延期处理".equals(lastToast());
            }
        });
        clickShown(mine, R.id.imgFinish);
        waitText(root(mine), "任务进度：已完成");
    }

}
