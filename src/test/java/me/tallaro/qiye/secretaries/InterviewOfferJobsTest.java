package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.FormCommitResultActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.NewItemActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interviews and offers (jobs 45–54) and the company's saved entries in choice mode (job 79).
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewOfferJobsTest {

    private static final String BOSS = "13800000001";

    /** Logs in and waits for the area list the address picker reads. */
    private static MainActivity start() throws Exception {
        final MainActivity main = TestSupport.login(BOSS, "123456");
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
        from.startActivity(new Intent(from, cls));
        return follow(cls);
    }

    private static void fill(Activity a, int id, String text) {
        ((InputLayoutRatingCompt) a.findViewById(id)).getEditText().setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of a list once it shows. */
    private static void tapRow(final Activity a, int listId, final int i) throws Exception {
        final RecyclerView list = (RecyclerView) a.findViewById(listId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(i) != null;
            }
        });
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    /** Starts the screen the host opened for a result and returns it. */
    private static <T extends Activity> T child(Activity host, Class<T> cls) throws Exception {
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(cls.getName(), req.intent.getComponent().getClassName());
        T c = Robolectric.buildActivity(cls, req.intent).setup().get();
        idle();
        return c;
    }

    /** Hands a finished child's result back to the host. */
    private static void back(Activity host, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity sc = shadowOf(child);
        shadowOf(host).receiveResult(child.getIntent(), sc.getResultCode(), sc.getResultIntent());
        idle();
    }

    /** The dialog fragment of the given class shown in the activity. */
    private static DialogFragment dialog(FragmentActivity a, Class<?> cls) throws Exception {
        idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /** Saves an address through the picker and chooses it (job 79 in choice mode). */
    private static void chooseNewAddress(FragmentActivity form, String detail) throws Exception {
        click(form, R.id.iv_select_address_templet);
        ContentManageActivity manage = child(form, ContentManageActivity.class);
        click(manage, R.id.tv_new);
        NewItemActivity item = child(manage, NewItemActivity.class);
        click(item, R.id.tv_area);
        DialogFragment area = dialog(item, me.tallaro.android.base.dialog.SelectAddressDialog.class);
        area.getView().findViewById(R.id.complete).performClick();
        idle();
        ((android.widget.EditText) item.findViewById(R.id.et_detail)).setText(detail);
        click(item, R.id.btn_submit);
        waitFor(finishing(item));
        back(manage, item);
        tapRow(manage, R.id.content_list, 0);
        back(form, manage);
    }

    private static Callable<Boolean> finishing(final Activity a) {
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
        WheelView year = (WheelView) picker.getView().findViewById(R.id.pv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        picker.getView().findViewById(R.id.complete).performClick();
        idle();
    }

    @Test
    public void sendAnInterviewWithASavedAddress() throws Exception {
        MainActivity main = start();
        StartInterviewActivity form = open(main, StartInterviewActivity.class);
        fill(form, R.id.input_name, "面约甲");
        fill(form, R.id.input_phone, "13911110001");
        fill(form, R.id.input_email, "jia@example.com");
        fill(form, R.id.input_post, "前端工程师");
        click(form, R.id.input_department);
        DepartmentChooseActivity dep = follow(DepartmentChooseActivity.class);
        tapRow(dep, R.id.recycler_view, 1);
        pickNextYear(form, R.id.input_entry_time);
        fill(form, R.id.input_contacts_name, "张伟");
        fill(form, R.id.input_contacts_phone, "13800000001");
        fill(form, R.id.input_contacts_email, "hr@example.com");
        chooseNewAddress(form, "中关村大街8号");
        assertEquals("中关村大街8号", ((android.widget.TextView) form.findViewById(R.id.input_company_address_detail)).getText().toString());
        form.getTitleBar().findViewById(R.id.tv_title_bar_right).performClick();
        idle();
        FormCommitResultActivity result = follow(FormCommitResultActivity.class);
        assertTrue(lastToast(), form.isFinishing());
    }
}
