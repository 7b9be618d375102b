/*
 * Robolectric tests that log in as one company account and drive the interview and offer screens
 * as a user would: filling and sending invitation forms, reading the record tabs, searching by
 * name, and evaluating. Every test begins with start(), since the address picker in the forms
 * needs the area list that login stores. Plain screen starts are handed back by follow. Screens
 * started for a result go through child and back, which move intents and results between shadow
 * activities by hand. Asynchronous loads are awaited with waitFor polls, and idle runs posted
 * main-looper work before each check.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.FormCommitResultActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterAppointRecordActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewOfferSearchActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferRecordActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartOfferActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.NewItemActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interviews and offers, and the company's saved entries in choice mode.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewOfferJobsTest {

    /**
     * Each test runs under the rule that TestSupport.newProcess() returns, so tests do not share
     * in-memory app state through this class.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Phone number used as the login account in start(). The same literal is typed as the contact
     * phone in fillForm.
     */
    private static final String BOSS = "13800000001";

    /** Logs in and waits for the area list the address picker reads. */
    private static MainActivity start() throws Exception {
        // The account's password is a literal; every test logs in as this one account.
        final MainActivity main = TestSupport.login(BOSS, "123456");
        // Polls until the stored preference for the city info is no longer the default, so the
        // area dialog opened in chooseNewAddress has data to show.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(PreferenceUtils.get(main, "city_info_url_content", ""));
            }
        });
        return main;
    }

    /** Opens a home grid entry as IndexHeaderCompt does. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // Starts cls the way a home grid entry does, then follow hands back the started activity
        // instance, so callers can keep chaining from it.
        from.startActivity(new Intent(from, cls));
        return follow(cls);
    }

    /**
     * The id must name an InputLayoutRatingCompt, or the cast throws ClassCastException; the text
     * goes into its inner EditText so the form reads it like typed input.
     */
    private static void fill(Activity a, int id, String text) {
        ((InputLayoutRatingCompt) a.findViewById(id)).getEditText().setText(text);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks, dialog shows and posted callbacks
        // have completed before the next step looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's item i (of the adapter's data) once it shows. */
    private static void tapRow(Activity a, int listId, int i) throws Exception {
        // Resolves the RecyclerView by id and taps the data item i, counting from the adapter's
        // data rather than from adapter positions.
        tapRow((RecyclerView) a.findViewById(listId), i);
    }

    private static void tapRow(final RecyclerView list, final int i) throws Exception {
        final QuickRecyclerAdapter<?> adapter = (QuickRecyclerAdapter<?>) list.getAdapter();
        // A header view takes adapter position 0, which shifts every data row by one. For example,
        // data item 0 with a header is clicked at position 1, and without a header at position 0.
        final int position = i + (adapter.getHeaderView() == null ? 0 : 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Robolectric does not lay the list out on its own, and a RecyclerView only
                // creates view holders during layout. Each poll therefore measures the list and
                // lays it out at a phone-sized 1080 by 1920 box before looking for the holder.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                // Both checks are needed: the data must hold item i, and the row must be laid out,
                // because findViewHolderForAdapterPosition returns null for a row that has no
                // holder yet.
                return adapter.getData().size() > i && list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // Clicks the row's itemView, which fires whatever click listener the adapter set on it,
        // and then idles so the screen that listener starts is recorded.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The view of the list's item i once it shows. */
    private static View row(final RecyclerView list, final int i) throws Exception {
        // Unlike tapRow, i is used as the adapter position directly with no header offset, and
        // nothing is clicked; the caller decides what to do with the returned view.
        tapRowWait(list, i);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Only waits: it polls, with the same measure-and-layout step as tapRow, until the adapter has
     * more than i items and position i is laid out. It never taps.
     */
    private static void tapRowWait(final RecyclerView list, final int i) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getAdapter().getItemCount() > i && list.findViewHolderForAdapterPosition(i) != null;
            }
        });
    }

    /** The candidates' names a records tab or search screen lists, once it has loaded. */
    @SuppressWarnings("unchecked")
    private static List<String> names(final RecyclerView list, boolean wait) throws Exception {
        // The cast to Object lets one helper read both interview and offer lists.
        final QuickRecyclerAdapter<Object> adapter = (QuickRecyclerAdapter<Object>) list.getAdapter();
        // With wait false the list is read at once, as it stands. Negative checks use this mode
        // after another tab has already loaded, instead of waiting for data that should not
        // appear.
        if (wait) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !adapter.getData().isEmpty();
                }
            });
        }
        List<String> names = new ArrayList<String>();
        for (Object o : adapter.getData()) {
            // Any element that is not an InterviewAppointEntity is cast to OfferRecordEntity, so a
            // list of some third type would throw ClassCastException.
            names.add(o instanceof InterviewAppointEntity ? ((InterviewAppointEntity) o).getUserName()
                    : ((OfferRecordEntity) o).getUserName());
        }
        return names;
    }

    /** The fragment a FragmentTitleActivity hosts. */
    private static Fragment attached(FragmentActivity a) {
        // The hosted fragment sits in fragment_container; callers use it to reach the fragment's
        // own views and its child fragment manager.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The list of the records screen's tab i (全部, 已接受, 待接受, 已失效, 已评价). */
    private static RecyclerView tab(FragmentActivity records, int i) {
        Fragment host = attached(records);
        // The tabs live in a ViewPager inside the hosted fragment. Setting the current item and
        // idling lets the pager attach that page before its view is read.
        ViewPager pager = (ViewPager) host.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        idle();
        // Relies on the adapter's getItem(i) returning the page the pager shows. Its view must
        // already exist, or getView() is null and the lookup fails.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    /** Searches the records by name from the records screen's search icon. */
    private static InterviewOfferSearchActivity search(FragmentTitleActivity records, String key) throws Exception {
        // The magnifier in the title bar's right slot opens the search screen.
        records.getTitleBar().findViewById(R.id.iv_title_bar_right).performClick();
        InterviewOfferSearchActivity search = follow(InterviewOfferSearchActivity.class);
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText(key);
        // Firing the IME search action on the EditText runs the same listener as pressing search
        // on the keyboard, so the query starts without a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return search;
    }

    /** Starts the screen the host opened for a result and returns it. */
    private static <T extends Activity> T child(Activity host, Class<T> cls) throws Exception {
        // Takes the next start-for-result recorded on the host's shadow and asserts it targets
        // cls. Each call consumes one recorded start, so nested calls must follow the order in
        // which the screens were opened.
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(cls.getName(), req.intent.getComponent().getClassName());
        // Builds the child from the very intent the host sent, extras included, and setup drives
        // it to resumed, as a real start would.
        T c = TestSupport.buildActivity(cls, req.intent).setup().get();
        idle();
        return c;
    }

    /** Hands a finished child's result back to the host. */
    private static void back(Activity host, Activity child) {
        // The child must already have finished itself, for example after a submit or a row choice,
        // before its result is handed on.
        assertTrue(child.isFinishing());
        ShadowActivity sc = shadowOf(child);
        // receiveResult finds the request code the host used for this child intent and delivers
        // the child's result code and data to the host's onActivityResult.
        shadowOf(host).receiveResult(child.getIntent(), sc.getResultCode(), sc.getResultIntent());
        idle();
    }

    /** The dialog fragment of the given class shown in the activity. */
    private static DialogFragment dialog(FragmentActivity a, Class<?> cls) throws Exception {
        idle();
        // Dialogs here are looked up by tag, which is the dialog class's simple name; if none is
        // shown the result is null and the caller's next call on it fails.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /** Saves an address through the picker and chooses it (the saved entries in choice mode). */
    private static void chooseNewAddress(FragmentActivity form, final String detail) throws Exception {
        // Runs the whole round trip: the form opens the saved addresses for a result, a new entry
        // is saved there, and choosing that entry sends it back to the form.
        click(form, R.id.iv_select_address_templet);
        ContentManageActivity manage = child(form, ContentManageActivity.class);
        click(manage, R.id.tv_new);
        NewItemActivity item = child(manage, NewItemActivity.class);
        click(item, R.id.tv_area);
        // The area dialog is confirmed with the wheels left at their first picks, which works only
        // because start() waited for the area list.
        DialogFragment area = dialog(item, me.tallaro.android.base.dialog.SelectAddressDialog.class);
        area.getView().findViewById(R.id.complete).performClick();
        idle();
        ((EditText) item.findViewById(R.id.et_detail)).setText(detail);
        click(item, R.id.btn_submit);
        // Submitting saves asynchronously, so the helper waits until the new-item screen finishes
        // itself before passing its result to the manage screen.
        waitFor(finishing(item));
        back(manage, item);
        // the list reloads with the new address; choosing it returns it to the form
        final QuickRecyclerAdapter<?> saved = (QuickRecyclerAdapter<?>) ((RecyclerView) manage.findViewById(R.id.content_list)).getAdapter();
        // A one-element array lets the anonymous Callable record the found index, since it cannot
        // assign a local variable.
        final int[] at = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loop does not stop at the first match, so if several entries share the
                // detail text, the last one is chosen.
                for (int i = 0; i < saved.getData().size(); i++) {
                    if (detail.equals(((CompanyAddressEntity) saved.getData().get(i)).getAddress())) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            }
        });
        // Tapping a row in choice mode makes the manage screen finish with that address as its
        // result, which back then delivers to the form.
        tapRow(manage, R.id.content_list, at[0]);
        back(form, manage);
    }

    private static Callable<Boolean> finishing(final Activity a) {
        // Used with waitFor to block until an activity finishes after an asynchronous submit.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** Picks a time a year from now in the form's time picker. */
    private static void pickNextYear(FragmentActivity form, int id) throws Exception {
        click(form, id);
        DialogFragment picker = dialog(form, me.tallaro.android.base.dialog.SelectDateTimeDialog.class);
        // Moving the year wheel one step up from its current item yields a time about a year
        // ahead, which keeps the entry time in the future whenever the test runs.
        WheelView year = (WheelView) picker.getView().findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        picker.getView().findViewById(R.id.complete).performClick();
        idle();
    }

    /** Fills the invitee, position, department, time and contact of an interview or offer form. */
    private static void fillForm(FragmentActivity form, String name, String phone) throws Exception {
        // An empty phone value is allowed through here; aRequiredFieldLeftEmptyIsNotSent relies on
        // that.
        fill(form, R.id.input_name, name);
        fill(form, R.id.input_phone, phone);
        fill(form, R.id.input_email, "cand@example.com");
        fill(form, R.id.input_post, "前端工程师");
        click(form, R.id.input_department);
        // The department picker is read with follow, not child, and its first row is tapped; the
        // choice reaches the form through that row's click handling.
        DepartmentChooseActivity dep = follow(DepartmentChooseActivity.class);
        tapRow(dep, R.id.recycler_view, 0);
        pickNextYear(form, R.id.input_entry_time);
        fill(form, R.id.input_contacts_name, "张伟");
        fill(form, R.id.input_contacts_phone, "13800000001");
        fill(form, R.id.input_contacts_email, "hr@example.com");
    }

    private static void send(FragmentTitleActivity form) {
        // Sending is the text action in the title bar's right slot, not a button in the form.
        form.getTitleBar().findViewById(R.id.tv_title_bar_right).performClick();
        idle();
    }

    /** The text of the SMS the app hands to the phone's messaging app. */
    private static String sms() throws Exception {
        final Intent[] sms = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Drains the application's recorded starts until it finds one with the smsto
                // scheme. Any other starts it passes, such as the result screen, are discarded and
                // cannot be read later.
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (i != null && !"smsto".equals(i.getScheme())) {
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                sms[0] = i;
                return i != null;
            }
        });
        // The message text travels in the sms_body extra of that intent.
        return sms[0].getStringExtra("sms_body");
    }

    @Test
    public void sendAnInterviewWithASavedAddressAndNotifyTheCandidate() throws Exception {
        // Sending a filled interview form with a newly saved address should close the form, text
        // the candidate, and post a job message that leads to the interview detail.
        MainActivity main = start();
        StartInterviewActivity form = open(main, StartInterviewActivity.class);
        fillForm(form, "面约甲", "13911110001");
        chooseNewAddress(form, "中关村大街8号");
        // The address chosen in the manage screen is shown in the form's address detail field.
        assertEquals("中关村大街8号", ((TextView) form.findViewById(R.id.input_company_address_detail)).getText().toString());
        send(form);
        final FormCommitResultActivity result = follow(FormCommitResultActivity.class);
        // The form closes as soon as the result screen opens.
        assertTrue(form.isFinishing());
        // the result screen texts the candidate at once, e-mails the invitation, then closes
        String text = sms();
        // The first argument prints the real text when the check fails. The SMS must greet the
        // invitee by name and carry the chosen address.
        assertTrue(text, text.startsWith("面约甲您好") && text.contains("中关村大街8号"));
        // The result screen closes itself after sending, which is what separates this case from
        // the no-e-mail test below.
        waitFor(finishing(result));
        // The expected message text and the detail screen class go to MainJobsTest's helpers,
        // which check the main screen's job list for the invitee's name.
        MainJobsTest.waitText(MainJobsTest.jobMessage("已向面约甲发送面试邀请", InterviewDetailActivity.class), "面约甲");
    }

    /** An interview invitation with no e-mail to send: the text goes out at once and the screen stays, to call and to ask for a letter. */
    @Test
    public void withNoEMailTheResultScreenStaysToCallAndAskForALetter() throws Exception {
        StartInterviewActivity form = open(start(), StartInterviewActivity.class);
        fillForm(form, "面约戊", "13911110005");
        // Clearing the e-mail after fillForm is what keeps the result screen open.
        fill(form, R.id.input_email, "");
        chooseNewAddress(form, "中关村大街11号");
        send(form);
        FormCommitResultActivity result = follow(FormCommitResultActivity.class);
        assertTrue(sms().startsWith("面约戊您好"));
        // Once TestSupport.requestsEnd() returns, the result screen must still be open.
        TestSupport.requestsEnd();
        assertFalse(result.isFinishing());
        click(result, R.id.iv_call);
        // The call icon starts a tel: intent to the invitee's phone. It is read straight off the
        // application because sms() has already drained the earlier starts.
        assertEquals("tel:13911110005", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(result, R.id.tv_request_recommend);
        RecmdGetActivity ask = follow(RecmdGetActivity.class);
        // Asking for a letter opens the recommendation request with the invitee's name already
        // filled in.
        assertEquals("面约戊", ((InputLayoutRatingCompt) ask.findViewById(R.id.inputName)).getText());
    }

    @Test
    public void sendAnOffer() throws Exception {
        MainActivity main = start();
        StartOfferActivity form = open(main, StartOfferActivity.class);
        fillForm(form, "录用乙", "13911110002");
        // The offer form needs formal and probation pay besides the shared fields.
        fill(form, R.id.input_official_salary, "9000");
        fill(form, R.id.input_official_salary_post, "1000");
        fill(form, R.id.input_try_salary, "7000");
        fill(form, R.id.input_try_salary_post, "800");
        click(form, R.id.input_probation);
        // The probation chooser is a child dialog of the form's hosted fragment, so it is looked
        // up in that fragment's child manager under its tag, after polling until it shows.
        final Fragment frag = attached(form);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return frag.getChildFragmentManager().findFragmentByTag("CmChooseDialogFragment") != null;
            }
        });
        DialogFragment probation = (DialogFragment) frag.getChildFragmentManager().findFragmentByTag("CmChooseDialogFragment");
        // Picks the first probation option.
        tapRow((RecyclerView) probation.getView().findViewById(R.id.recycler_view), 0);
        chooseNewAddress(form, "中关村大街9号");
        send(form);
        follow(FormCommitResultActivity.class);
        // An offer texts the candidate, greeting them by name, just as an interview does.
        assertTrue(sms().startsWith("录用乙您好"));
        MainJobsTest.waitText(MainJobsTest.jobMessage("已向录用乙发送录用通知", OfferDetailActivity.class), "录用乙");
    }

    @Test
    public void interviewRecordsByState() throws Exception {
        // Tab indices follow the order listed in tab(). These names are expected among this
        // account's records.
        InterAppointRecordActivity records = open(start(), InterAppointRecordActivity.class);
        assertTrue(names(tab(records, 1), true).contains("孙悦"));
        assertTrue(names(tab(records, 3), true).contains("周宁"));
        // The pending tab is read without waiting; an accepted invitee must not appear there.
        assertFalse(names(tab(records, 2), false).contains("孙悦"));
    }

    @Test
    public void offerRecordsByState() throws Exception {
        OfferRecordActivity records = open(start(), OfferRecordActivity.class);
        assertTrue(names(tab(records, 1), true).contains("钱多"));
        assertTrue(names(tab(records, 3), true).contains("吴昊"));
        // Tab 1 is read again without waiting, now already loaded, to check that a name from tab 3
        // is not listed as accepted.
        assertFalse(names(tab(records, 1), false).contains("吴昊"));
    }

    @Test
    public void searchInterviewsByName() throws Exception {
        InterAppointRecordActivity records = open(start(), InterAppointRecordActivity.class);
        InterviewOfferSearchActivity search = search(records, "孙悦");
        // The search must return exactly one match, so other records are filtered out, not just
        // reordered.
        assertEquals(Arrays.asList("孙悦"), names((RecyclerView) search.findViewById(R.id.result_list), true));
    }

    @Test
    public void interviewDetailThenEvaluateThenSeeTheEvaluation() throws Exception {
        InterAppointRecordActivity records = open(start(), InterAppointRecordActivity.class);
        InterviewOfferSearchActivity search = search(records, "周宁");
        // The record is reached through search, so it sits in row 0 whatever order the tabs use.
        tapRow((RecyclerView) search.findViewById(R.id.result_list), 0);
        InterviewDetailActivity detail = follow(InterviewDetailActivity.class);
        final TextView name = (TextView) detail.findViewById(R.id.tvUserName);
        // The detail screen fills its views after a load, so the test polls for the name instead
        // of reading it at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周宁".equals(name.getText().toString());
            }
        });
        // An unevaluated record offers evaluation, and after evaluating, the same button switches
        // to viewing it.
        assertEquals("马上评价", ((TextView) detail.findViewById(R.id.btn_evaluation)).getText().toString());
        click(detail, R.id.btn_evaluation);
        evaluate(follow(EvaluationActivity.class), "沟通顺畅");
        final TextView button = (TextView) detail.findViewById(R.id.btn_evaluation);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "查看评价".equals(button.getText().toString());
            }
        });
        click(detail, R.id.btn_evaluation);
        EvaluationDetailActivity seen = follow(EvaluationDetailActivity.class);
        // The detail screen receives the written conclusion in its selfDescription extra.
        assertEquals("沟通顺畅", seen.getIntent().getStringExtra("selfDescription"));
    }

    @Test
    public void offerDetailShowsTheOffer() throws Exception {
        OfferRecordActivity records = open(start(), OfferRecordActivity.class);
        // The index is looked up by name because the tab's row order is not fixed; both tab calls
        // return the same list.
        tapRow(tab(records, 1), names(tab(records, 1), true).indexOf("钱多"));
        OfferDetailActivity detail = follow(OfferDetailActivity.class);
        final TextView name = (TextView) detail.findViewById(R.id.tvUserName);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "钱多".equals(name.getText().toString());
            }
        });
        assertEquals("马上评价", ((TextView) detail.findViewById(R.id.btn_evaluation)).getText().toString());
    }

    /** Rates the first item, writes the conclusion and submits. */
    private static void evaluate(EvaluationActivity evaluation, String conclusion) throws Exception {
        RecyclerView list = (RecyclerView) evaluation.findViewById(R.id.recycler_view);
        // Waits until the list has at least four rows laid out before the conclusion is written.
        row(list, 3);
        ((EditText) evaluation.findViewById(R.id.edit_text)).setText(conclusion);
        click(evaluation, R.id.btn_submit);
        waitFor(finishing(evaluation));
        // A successful submit closes the screen and shows the success toast.
        assertEquals("评价成功", lastToast());
    }

    // ---- the rules the flows rest on

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        StartInterviewActivity form = open(start(), StartInterviewActivity.class);
        // The phone is left empty while every other field is filled, so only the phone check can
        // stop the send.
        fillForm(form, "面约丙", "");
        chooseNewAddress(form, "中关村大街10号");
        send(form);
        // The toast names the invitee's phone, and the form stays open.
        assertEquals("请输入正确的受邀人手机号", lastToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anUnsentFormIsKeptAsADraft() throws Exception {
        MainActivity main = start();
        StartInterviewActivity form = open(main, StartInterviewActivity.class);
        fill(form, R.id.input_name, "草稿丁");
        fill(form, R.id.input_phone, "13911110004");
        // Pressing back with unsent input keeps it as a draft; reopening the form offers to
        // restore it.
        form.onBackPressed();
        StartInterviewActivity again = open(main, StartInterviewActivity.class);
        Fragment frag = attached(again);
        // The restore prompt is assumed to be the hosted fragment's first child fragment.
        DialogFragment prompt = (DialogFragment) frag.getChildFragmentManager().getFragments().get(0);
        prompt.getView().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("草稿丁", ((InputLayoutRatingCompt) again.findViewById(R.id.input_name)).getText());
        // The phone is read back through the EditText's getPhone, as the form itself reads it.
        assertEquals("13911110004", ((InputLayoutRatingCompt) again.findViewById(R.id.input_phone)).getEditText().getPhone());
    }

    @Test
    public void anEvaluationIsGivenOnce() throws Exception {
        OfferRecordActivity records = open(start(), OfferRecordActivity.class);
        RecyclerView refused = tab(records, 3);
        int i = names(refused, true).indexOf("吴昊");
        // Evaluation starts from the row's own evaluate control in the expired tab, not from the
        // detail screen.
        row(refused, i).findViewById(R.id.tv_evaluate).performClick();
        idle();
        evaluate(follow(EvaluationActivity.class), "不合适");
        // the row shows it evaluated and no longer offers the evaluation
        TextView done = (TextView) row(refused, i).findViewById(R.id.tv_evaluate);
        // After evaluating, the row shows as evaluated, and its control is disabled.
        assertEquals("已评价", done.getText().toString());
        assertFalse(done.isEnabled());
        // a screen opened before that (the search list) cannot evaluate it a second time
        Intent again = new Intent(records, EvaluationActivity.class);
        again.putExtra("type", "type_offer");
        // The id comes from the same adapter item the first evaluation used.
        again.putExtra("evaluation_id", (long) ((OfferRecordEntity) ((QuickRecyclerAdapter<?>) refused.getAdapter()).getData().get(i)).getId());
        EvaluationActivity second = TestSupport.buildActivity(EvaluationActivity.class, again).setup().get();
        RecyclerView list = (RecyclerView) second.findViewById(R.id.recycler_view);
        row(list, 3);
        click(second, R.id.btn_submit);
        // The server's refusal reaches the user only as a toast, so the test polls for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已评价过了".equals(lastToast());
            }
        });
        // The refused submit leaves the screen open.
        assertFalse(second.isFinishing());
    }
}
