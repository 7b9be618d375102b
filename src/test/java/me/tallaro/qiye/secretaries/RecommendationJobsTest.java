/*
 * Drives the employee-warning and recommendation-letter screens under Robolectric as a user would.
 * Each test logs in through TestSupport and starts a screen from MainActivity, then taps texts or
 * views and follows the activities those taps start. The private helpers form one chain. find
 * walks a view tree for a visible, non-editable TextView whose text matches exactly. waitText and
 * tapDialog poll through waitFor until such a view appears, and press climbs to the nearest
 * ancestor with a click listener, clicks it and drains the main looper. deliver hands a finished
 * picker's result back to the screen that started it by hand.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.EvaluationJobsTest;
import me.tallaro.qiye.secretaries.module.recommendation.LetterDetailActivity;
import me.tallaro.qiye.secretaries.module.recommendation.LetterGradeDetailActivity;
import me.tallaro.qiye.secretaries.module.recommendation.RecommendationMainActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetAllActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetRecordActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetSuccessActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdInterviewActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecomdGetInviteActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.view.GetRecordItemCompt;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.FormerEmployeeListActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterListActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterResultActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.warning.acts.EmployeeDetailActivity;
import me.tallaro.qiye.secretaries.module.warning.acts.EmployeeWarningListActivity;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Employee warnings and recommendation letters, through the app's own screens.
 * Company 1 (13800000001) has the right to warnings; company 2 (13800000006) has not.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationJobsTest {

    /**
     * JUnit applies this rule around every test in the class, and it finds the rule only because
     * the field is public.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    @Test
    public void warningsListAnEmployeeAndTheLetterAboutHim() throws Exception {
        MainActivity main = login("13800000002", "123456");
        // open starts the screen straight from MainActivity with an explicit intent rather than
        // through the home grid.
        EmployeeWarningListActivity list = open(main, EmployeeWarningListActivity.class);
        tap(list, "王工");
        EmployeeDetailActivity detail = follow(EmployeeDetailActivity.class);
        // the letter written about him by another company (seed), in the header
        tap(detail, "另一家贸易公司");
        // ARouter ("/recommendation/LetterDetailActivity") opens the letter
        LetterDetailActivity letter = follow(LetterDetailActivity.class);
        waitText(letter, "王工工作踏实，前端基础扎实。");
        // a tap on its grade opens the seed letter's graded items
        tap(letter, "良好");
        waitText(follow(LetterGradeDetailActivity.class), "团队合作");
    }

    @Test
    public void noRightToWarningsSaysSo() throws Exception {
        // This account's company lacks the warning right. The list still opens, but it raises the
        // quota toast, and a tap on a row only shows a dialog.
        MainActivity main = login("13800000006", "123456");
        EmployeeWarningListActivity list = open(main, EmployeeWarningListActivity.class);
        waitToast("查询次数不足");
        tap(list, "陈晨");
        assertNotNull(dialogText(list, "请前往PC端升级为VIP会员后即可使用该功能"));
        Intent next;
        // Drains every start that Robolectric recorded for the list. getNextStartedActivity
        // returns null once none are left, and none of the starts may be the employee detail
        // screen, so the tap opened the dialog and nothing else.
        while ((next = shadowOf(list).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(EmployeeDetailActivity.class.getName()));
        }
    }

    // a letter asked for and found in the records (not replied yet), and a demand deleted leaves its tab
    @Test
    public void askForALetterAboutAnIntervieweeThenFindAndDeleteIt() throws Exception {
        MainActivity main = login("13800000005", "123456");
        RecommendationMainActivity home = open(main, RecommendationMainActivity.class);
        TestSupport.click(home, R.id.btnGetLetter);
        RecmdGetActivity get = follow(RecmdGetActivity.class);
        // imgAdd opens a choice dialog of sources, and the interview-record entry opens the
        // interview list as a picker.
        TestSupport.click(get, R.id.imgAdd);
        tapDialog(get, "面试记录");
        RecmdInterviewActivity interviews = follow(RecmdInterviewActivity.class);
        tap(interviews, "王工");
        // The picker only sets its result and finishes, so deliver has to feed that result into
        // RecmdGetActivity before the form shows the interviewee.
        deliver(get, interviews);
        tap(get, R.id.inputType);
        tapDialog(get, "企业推荐");
        // the interview names no department: the button waits for one
        assertFalse(get.findViewById(R.id.btnGet).isEnabled());
        tap(get, R.id.inputDepartment);
        DepartmentChooseActivity deps = follow(DepartmentChooseActivity.class);
        tap(deps, "销售部");
        deliver(get, deps);
        // The button becomes enabled only once the department chosen in the picker has been
        // delivered back to the form.
        assertTrue(get.findViewById(R.id.btnGet).isEnabled());
        TestSupport.click(get, R.id.btnGet);
        RecmdGetSuccessActivity success = follow(RecmdGetSuccessActivity.class);
        waitText(success, "收取成功");
        success.finish();

        // openRecords starts a new RecommendationMainActivity, and its title-bar tap shows the
        // dialog that chooses between received and sent records.
        home = openRecords(main);
        tapDialog(home, "您收取的推荐语");
        RecmdGetRecordActivity records = follow(RecmdGetRecordActivity.class);
        tap(records, "王工");
        RecomdGetInviteActivity invite = follow(RecomdGetInviteActivity.class);
        invite.finish();
        // Climbs from the name's TextView to its GetRecordItemCompt row, so the delete icon found
        // below belongs to that record and not to another row. If no ancestor is such a row, the
        // cast of the decor view's non-View parent fails.
        View row = find(records.getWindow().getDecorView(), "王工");
        while (!(row instanceof GetRecordItemCompt)) {
            row = (View) row.getParent();
        }
        press(row.findViewById(R.id.imgDelete));
        tapDialog(records, records.getString(R.string.cm_ok));
        waitToast("记录已删除~");
        // find skips hidden views, so a null result means no visible text on the screen still
        // shows the name.
        assertNull(find(records.getWindow().getDecorView(), "王工"));
    }

    // a demand that has been replied to
    @Test
    public void aDemandRepliedShowsItsLetters() throws Exception {
        // This company's seed demand has a reply, so its record row opens the all-letters screen
        // instead of the invite screen reached in the test above.
        MainActivity main = login("13800000003", "123456");
        RecommendationMainActivity home = openRecords(main);
        tapDialog(home, "您收取的推荐语");
        RecmdGetRecordActivity records = follow(RecmdGetRecordActivity.class);
        // the seed's demand about 刘洋 has a reply
        tap(records, "刘洋");
        RecmdGetAllActivity all = follow(RecmdGetAllActivity.class);
        tap(all, "某互联网公司");
        LetterDetailActivity letter = follow(LetterDetailActivity.class);
        waitText(letter, "刘洋工作认真负责，技术扎实。");
    }

    @Test
    public void sendALetterToAFormerEmployeeAndReadIt() throws Exception {
        MainActivity main = login("13800000004", "123456");
        RecommendationMainActivity home = open(main, RecommendationMainActivity.class);
        TestSupport.click(home, R.id.btnSendLetter);
        FormerEmployeeListActivity former = follow(FormerEmployeeListActivity.class);
        tap(former, "陈晨");
        SendRecommendationLetterActivity send = follow(SendRecommendationLetterActivity.class);
        // a letter with no text is refused
        tap(send, "发送");
        // A send with no text must raise a toast that equals the content-hint string exactly.
        assertEquals(send.getString(R.string.send_recommend_content_hint), lastToast());
        // the form's template is in before it is scrolled to its text field
        TestSupport.requestsEnd();
        RecyclerView form = (RecyclerView) send.findViewById(R.id.recycler_view);
        // five stars for each item (all of them laid out), then one for the first (工作能力)
        form.measure(0, 0);
        form.layout(0, 0, 1080, 1920);
        EvaluationJobsTest.fiveStars(form);
        long t = SystemClock.uptimeMillis();
        // findViewById returns the first rating bar in the tree, and a DOWN at x 0 lowers it to
        // its lowest mark. The grades then become 1, 5 and 5.
        form.findViewById(R.id.rating_bar).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1, 0));
        // Scrolling to the last row brings the text field into the RecyclerView so that type can
        // find edit_text.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        settle(300);
        TestSupport.type(send, R.id.edit_text, "陈晨认真细致，测试做得很好。");
        tap(send, "发送");
        follow(SendRecommendationLetterResultActivity.class);

        // the letter shows under "sent"
        home = openRecords(main);
        tapDialog(home, "您发出的推荐语");
        SendRecommendationLetterListActivity sent = follow(SendRecommendationLetterListActivity.class);
        waitText(sent, "陈晨");
        // found again by the search
        TestSupport.click(sent, R.id.iv_title_bar_right);
        CMSearchActivity search = follow(CMSearchActivity.class);
        TextView key = (TextView) search.findViewById(R.id.et_search);
        key.setText("陈晨");
        // IME_ACTION_SEARCH plays the keyboard's search key and runs the screen's editor-action
        // listener.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(search, "陈晨");
        LetterDetailActivity letter = follow(LetterDetailActivity.class);
        waitText(letter, "陈晨认真细致，测试做得很好。");
        // her dates with the company (seed: entryDate, dimissionlDate), and the letter's grade: the mean of 1, 5, 5
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        // SimpleDateFormat uses the default time zone, so the expected text is built the same way
        // the screen formats the two seed timestamps.
        waitText(letter, "在职时间：" + day.format(1754270834587L) + "-" + day.format(1794878834587L));
        assertTrue(letter.findViewById(R.id.ll_grade).isShown());
        // The mean of 1, 5 and 5 is 11/3, about 3.67, and the screen shows it as this grade word.
        assertEquals("良好", ((TextView) letter.findViewById(R.id.tv_grade_value)).getText().toString());
        tap(letter, R.id.ll_grade);
        LetterGradeDetailActivity grades = follow(LetterGradeDetailActivity.class);
        waitText(grades, "糟糕");
        // Two items kept five stars, so the top word appears twice, and the one-star item gave the
        // low word waited for above.
        assertEquals(2, TaskJobsTest.texts(grades.getWindow().getDecorView(), "优秀").size());
    }

    /** Opens a home function as IndexHeaderCompt does (the home grid itself is not tapped here). */
    private static <T extends Activity> T open(MainActivity main, Class<T> cls) throws Exception {
        // The activity is started from main itself, and follow then returns the instance that was
        // created.
        main.startActivity(new Intent(main, cls));
        return follow(cls);
    }

    private static RecommendationMainActivity openRecords(MainActivity main) throws Exception {
        RecommendationMainActivity home = open(main, RecommendationMainActivity.class);
        home.getTitleBar().getRightText().performClick();
        // Idling runs the work the click posted, so the records dialog is already showing when
        // tapDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void deliver(Activity to, Activity picker) throws Exception {
        // Finds the for-result start aimed at the picker's class and skips any other starts
        // recorded on to. It then calls receiveResult with the picker's code and data. The picker
        // must have been started for result from to, or the loop reaches a null entry.
        ShadowActivity p = shadowOf(picker);
        // A picker that has not finished has not settled its result yet, so the test stops here
        // instead of delivering a partial one.
        assertTrue(picker.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
        while (!asked.intent.getComponent().getClassName().equals(picker.getClass().getName())) {
            asked = shadowOf(to).getNextStartedActivityForResult();
        }
        shadowOf(to).receiveResult(asked.intent, p.getResultCode(), p.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected text is the receiver of equals, so a null lastToast simply reads as
                // false.
                return text.equals(lastToast());
            }
        });
    }

    /** The texts on the screen, for the message of a failed wait. */
    private static void dump(View v, StringBuilder b) {
        if (v instanceof TextView) {
            // Each text is followed by "|" when visible or "(hidden)|" when not, for example
            // "OK|Cancel(hidden)|".
            b.append(((TextView) v).getText()).append(v.getVisibility() == View.VISIBLE ? "|" : "(hidden)|");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    private static void waitText(final Activity activity, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(activity.getWindow().getDecorView(), text) != null;
                }
            });
        } catch (AssertionError e) {
            // When waitFor gives up with an AssertionError, every text on the screen goes into the
            // new message, showing what was there instead.
            StringBuilder b = new StringBuilder();
            dump(activity.getWindow().getDecorView(), b);
            throw new AssertionError(text + " not on " + activity.getClass().getSimpleName() + ": " + b);
        }
    }

    /** Waits for a visible text and taps it (or the nearest parent that listens). */
    private static void tap(final Activity activity, final String text) throws Exception {
        // Waiting first means find below returns a view rather than null.
        waitText(activity, text);
        press(find(activity.getWindow().getDecorView(), text));
    }

    private static void tap(Activity activity, int id) throws Exception {
        // With only an id there is no text to wait for, so a fixed settle(300) comes before the
        // press.
        settle(300);
        press(activity.findViewById(id));
    }

    private static void tapDialog(FragmentActivity activity, final String text) throws Exception {
        final FragmentActivity a = activity;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogText(a, text) != null;
            }
        });
        press(dialogText(activity, text));
    }

    private static void press(View v) {
        // Labels are often plain TextViews inside a clickable row. Climbing to the first ancestor
        // that has an OnClickListener clicks what a finger on that text would.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs the work the click posted, such as starting activities or showing dialogs,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialogText(FragmentActivity activity, String text) {
        return dialogText(activity.getSupportFragmentManager(), text);
    }

    /**
     * Checks each fragment's showing dialog first and then recurses into the child managers of
     * added fragments, so dialogs shown from nested fragments are found too. It returns the first
     * match depth-first, or null.
     */
    private static View dialogText(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    View v = find(d.getWindow().getDecorView(), text);
                    if (v != null) {
                        return v;
                    }
                }
            }
            if (f.isAdded()) {
                View v = dialogText(f.getChildFragmentManager(), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // A hidden subtree is skipped whole, so a text under an invisible parent never matches.
        // EditTexts are excluded so that typed input does not count as a label.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
