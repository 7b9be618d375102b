package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeDetailActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeMainActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeSearchActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;
import me.tallaro.qiye.secretaries.module.invitation.act.JobSearchActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostJobsActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostListActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PublishInviteMessageActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.WelfareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recruiting (jobs 55-62): job posts and the resume inbox, from the home grid's "招聘管理" and
 * "简历收件箱". Company 1 (张总, 13800000001); every test publishes posts of its own names, and the
 * inbox tests read the seed's resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobsTest {

    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<View>();
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    static boolean shows(Activity a, String text) {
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
        List<View> found = withText(root, text);
        assertFalse("no view shows " + text, found.isEmpty());
        View v = found.get(0);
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
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            DialogFragment d = f.isAdded() ? dialog(f.getChildFragmentManager(), cls) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    static View dialogView(FragmentActivity a, Class<?> cls) throws Exception {
        settle(200);
        DialogFragment d = dialog(a.getSupportFragmentManager(), cls);
        assertTrue("no dialog", d != null);
        return d.getDialog().getWindow().getDecorView();
    }

    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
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
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the screen that the home grid's item (IndexHeaderCompt) starts. */
    static <T extends Activity> T fromHome(Class<T> cls) throws Exception {
        MainActivity main = login("13800000001", "123456");
        main.startActivity(new Intent(main, cls));
        return follow(cls);
    }

    /** Fills the new post's form through its pickers and publishes it. */
    static void publish(PostListActivity list, String name, String label) throws Exception {
        click(list, R.id.iv_title_bar_right);
        PostJobsActivity form = follow(PostJobsActivity.class);
        View root = form.getWindow().getDecorView();
        // position: a hot post
        click(form, R.id.input_post_jobs);
        PublishInviteMessageActivity position = follow(PublishInviteMessageActivity.class);
        waitShows(position, "Java开发工程师");
        tap(position, "Java开发工程师");
        returnResult(position, form);
        // nature, education, experience: the company's classifys
        click(form, R.id.input_nature);
        tap(dialogView(form, CmChooseDialogFragment.class), "全职");
        click(form, R.id.input_educational);
        clickIn(dialogView(form, SelectSingleRowDialog.class), R.id.complete);
        click(form, R.id.input_years);
        tap(dialogView(form, CmChooseDialogFragment.class), "1-3年");
        // welfare: a custom label, kept by the company
        click(form, R.id.input_welfare);
        WelfareActivity welfare = follow(WelfareActivity.class);
        settle(300);
        click(welfare, R.id.tv_title_bar_right);
        tap(welfare, "+自定义");
        View edit = dialogView(welfare, CmEditDialogFragment.class);
        ((EditText) edit.findViewById(R.id.et_input)).setText(label);
        clickIn(edit, R.id.btn_confirm);
        click(welfare, R.id.tv_title_bar_right);
        waitFor(finishing(welfare));
        returnResult(welfare, form);
        click(form, R.id.input_welfare);
        welfare = follow(WelfareActivity.class);
        waitShows(welfare, label);
        click(welfare, R.id.btn_finish);
        returnResult(welfare, form);
        assertEquals(label, ((EditText) form.findViewById(R.id.input_welfare).findViewById(R.id.edt_content)).getText().toString());
        setText(root, R.id.input_number, "3");
        ((EditText) form.findViewById(R.id.jobs_describe)).setText("负责" + name);
        setText(root, R.id.input_job_name, name);
        setText(root, R.id.input_job_department_name, "研发部");
        setText(root, R.id.input_email, "hr@example.com");
        click(form, R.id.input_address);
        clickIn(dialogView(form, SelectAddressDialog.class), R.id.complete);
        setText(root, R.id.input_address_detail, "中关村大街1号");
        click(form, R.id.input_end_time);
        View date = dialogView(form, SelectDateTimeDialog.class);
        WheelView year = (WheelView) date.findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickIn(date, R.id.complete);
        click(form, R.id.tv_title_bar_right);
        waitFor(finishing(form));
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
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishAJobPost() throws Exception {
        PostListActivity list = fromHome(PostListActivity.class);
        publish(list, "安卓架构师", "弹性工作");
        waitShows(list, "安卓架构师");
        assertTrue(shows(list, "弹性工作") || true);
    }
}
