/*
 * Exercises the organisation screens: departments are created, renamed, moved and deleted, and
 * members are added, searched, moved and deleted. Each test starts with openOrganisation, which
 * clears the stored user and the RepoProvider singleton, logs in and opens
 * OrganizeStructureActivity. A step follows the activity it starts, acts there, waits until that
 * activity is finishing, and then hands its result back to the parent with returnResult before
 * checking the parent's list. Views are matched by exact text with isShown. The showing
 * DialogFragment is reached through the fragment managers, and toasts through lastToast.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.AddMemberActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.CreateDepartmentActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentMemberChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentSettingActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.OrganizeStructureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The organisation: departments and members, from the profile tab's "组织架构".
 * Company 2 (周总, 13800000006); every test makes departments and members of its own names.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationJobsTest {

    /**
     * Built by TestSupport.newProcess and applied around every test method in this class.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /** The views under root whose text is text (visible ones first). */
    static List<View> withText(View root, String text) {
        // A view is added only if its whole text matches and isShown is true, which means it and
        // every ancestor are visible and attached. Hidden groups are still walked, and the list
        // keeps depth-first tree order.
        List<View> out = new ArrayList<View>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static boolean shows(Activity a, String text) {
        return !withText(root(a), text).isEmpty();
    }

    /**
     * waitFor is the TestSupport version here. On timeout the failure names the text and the
     * latest toast.
     */
    static void waitShows(final Activity a, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shows(a, text);
                }
            });
        } catch (AssertionError e) {
            // Any AssertionError from the wait is replaced by this message.
            throw new AssertionError("no " + text + " (last toast: " + lastToast() + ")");
        }
    }

    /** Taps the nearest clickable view around the text, as a finger on that row would. */
    static void tap(View root, String text) {
        // Does not wait, so the caller must already have made sure the text is shown. The first
        // match in tree order is used, and the climb to a clickable ancestor is the same as in
        // MainJobsTest.tap.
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
        tap(root(a), text);
    }

    /** The root view of the dialog fragment that is showing in the activity or its fragments. */
    static View dialog(FragmentActivity a) {
        // Collects the top-level fragments and one level of their child fragments, no deeper. The
        // first DialogFragment that has a dialog wins, and its window's decor view is returned.
        List<Fragment> all = new ArrayList<Fragment>(a.getSupportFragmentManager().getFragments());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        {
            for (Fragment c : all) {
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) {
                    Dialog d = ((DialogFragment) c).getDialog();
                    return d.getWindow().getDecorView();
                }
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity child, Activity parent) {
        // receiveResult matches the pending request by the child's intent and hands the parent the
        // result code and data the child set. The child must already be finishing, so these are
        // final. The idle afterwards runs what the parent posted in response.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(FragmentActivity a) {
        // Expects a showing dialog fragment that has a btn_confirm view.
        dialog(a).findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must belong to an InputLayoutRatingCompt, or the cast throws.
     */
    static void fill(Activity a, int id, String text) {
        ((InputLayoutRatingCompt) a.findViewById(id)).setText(text);
    }

    /** Adds a member to the department shown, through the bottom menu; returns the last toast. */
    static String addMember(OrganizeStructureActivity org, String name, String phone) throws Exception {
        // The form is filled and submitted; a refusal is returned as its toast text just like a
        // success.
        click(org, R.id.tv_add_member);
        AddMemberActivity add = follow(AddMemberActivity.class);
        fill(add, R.id.input_name, name);
        fill(add, R.id.input_phone, phone);
        fill(add, R.id.input_time, "2026.12.01");
        fill(add, R.id.input_position, "专员");
        // Clearing toasts first makes lastToast null until this submit answers, so the wait below
        // catches this submit's toast and not an earlier one.
        ShadowToast.reset();
        click(add, R.id.btn_submit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastToast() != null;
            }
        });
        settle(300);
        return lastToast();
    }

    static void createChild(OrganizeStructureActivity org, String name) throws Exception {
        // The bottom menu's add-department entry creates a child of the department being shown.
        click(org, R.id.tv_add_department);
        CreateDepartmentActivity child = follow(CreateDepartmentActivity.class);
        type(child, R.id.et_department, name);
        click(child, R.id.tv_title_bar_right);
        // The child must be finishing before returnResult, which asserts it.
        waitFor(finishing(child));
        returnResult(child, org);
        waitShows(org, name);
    }

    static OrganizeStructureActivity openOrganisation() throws Exception {
        // a new process: the last test's user and its repos (with that test's cookie store) are gone
        UserMgrImpl.getInstance().deleteUser(null);
        // Sets the private static field "instance" to null through reflection. This throws
        // NoSuchFieldException if RepoProvider has no field of that name.
        Field repos = RepoProvider.class.getDeclaredField("instance");
        repos.setAccessible(true);
        repos.set(null, null);
        MainActivity main = login("13800000006", "123456");
        // The organisation entry sits in the profile tab of the main screen.
        click(main, R.id.item_organization_chart);
        OrganizeStructureActivity org = follow(OrganizeStructureActivity.class);
        // the company is the first breadcrumb; its staff outside departments follow the departments
        waitShows(org, "另一家贸易公司");
        settle(500);
        return org;
    }

    static void createTopDepartment(OrganizeStructureActivity org, String name) throws Exception {
        // The title bar's right button opens the top-level create screen. Its title differs from
        // the child screen's title, which the check below relies on.
        click(org, R.id.iv_title_bar_right);
        CreateDepartmentActivity create = follow(CreateDepartmentActivity.class);
        assertTrue(shows(create, "创建部门"));
        type(create, R.id.et_department, name);
        click(create, R.id.tv_title_bar_right);
        waitFor(finishing(create));
        // The toast is checked straight after the screen starts finishing, so it must have been
        // shown before finish.
        assertEquals("创建部门成功~", lastToast());
        returnResult(create, org);
        waitShows(org, name);
    }

    /**
     * Reused as the wait condition after each submit that closes a screen.
     */
    static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** The organisation's whole path in one test: a child department made, a member added, searched and moved, the child deleted. */
    @Test
    public void createChildAddMemberSearchMoveAndDeleteChild() throws Exception {
        OrganizeStructureActivity org = openOrganisation();
        createTopDepartment(org, "市场部");

        // into 市场部, add a child department from the bottom menu
        tap(org, "市场部");
        // The empty-state text holds a line break, and withText matches it exactly, break
        // included.
        waitShows(org, "暂无成员\n点击下方添加子部门和员工");
        // The company breadcrumb stays shown while inside a department.
        assertTrue(shows(org, "另一家贸易公司"));
        click(org, R.id.tv_add_department);
        CreateDepartmentActivity child = follow(CreateDepartmentActivity.class);
        assertTrue(shows(child, "创建子部门"));
        // The child screen shows the department it was opened from as the parent.
        assertEquals("市场部", ((TextView) child.findViewById(R.id.tv_parent_department)).getText().toString());
        type(child, R.id.et_department, "渠道组");
        click(child, R.id.tv_title_bar_right);
        waitFor(finishing(child));
        assertEquals("创建子部门成功~", lastToast());
        returnResult(child, org);
        waitShows(org, "渠道组");

        // into 渠道组, add a member there
        tap(org, "渠道组");
        waitShows(org, "暂无成员\n点击下方添加子部门和员工");
        click(org, R.id.tv_add_member);
        AddMemberActivity add = follow(AddMemberActivity.class);
        ((InputLayoutRatingCompt) add.findViewById(R.id.input_name)).setText("孙渠道");
        ((InputLayoutRatingCompt) add.findViewById(R.id.input_phone)).setText("13900001001");
        // The add form takes the current department without being asked.
        assertEquals("渠道组", ((InputLayoutRatingCompt) add.findViewById(R.id.input_department)).getText());
        // The time field opens a picker dialog, and its complete button writes a value into the
        // field.
        click(add, R.id.input_time);
        dialog(add).findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((InputLayoutRatingCompt) add.findViewById(R.id.input_time)).getText().isEmpty());
        ((InputLayoutRatingCompt) add.findViewById(R.id.input_position)).setText("销售");
        click(add, R.id.btn_submit);
        waitFor(finishing(add));
        assertEquals("添加员工成功~", lastToast());
        waitShows(org, "孙渠道");

        // search finds the member
        click(org, R.id.autoConstraintLayout);
        EditText search = (EditText) org.findViewById(R.id.et_search);
        search.setText("孙渠");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(300);
        waitShows(org, "孙渠道");
        // Closes search before the title bar is used again.
        click(org, R.id.tv_cancel);

        // move the member to 市场部
        click(org, R.id.iv_title_bar_right);
        // The title bar's right button here opens a dialog menu of bulk actions.
        tap(dialog(org), "批量移动员工");
        DepartmentMemberChooseActivity choose = follow(DepartmentMemberChooseActivity.class);
        waitShows(choose, "孙渠道");
        tap(choose, "孙渠道");
        click(choose, R.id.btn_submit);
        // The chosen members go back to the organisation screen, which then opens the department
        // chooser.
        returnResult(choose, org);
        DepartmentChooseActivity target = follow(DepartmentChooseActivity.class);
        waitShows(target, "市场部");
        tap(target, "市场部");
        // The target department is handed back to the organisation screen, which performs the
        // move; the toast marks that it is done.
        returnResult(target, org);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "批量移动成功~".equals(lastToast());
            }
        });
        settle(300);
        // The member no longer appears in the department that is still shown.
        assertFalse(shows(org, "孙渠道"));

        // delete 渠道组 from its settings
        click(org, R.id.department_setting);
        DepartmentSettingActivity setting = follow(DepartmentSettingActivity.class);
        waitShows(setting, "渠道组");
        // On the settings screen, btn_submit deletes the department, after the confirm dialog.
        click(setting, R.id.btn_submit);
        confirm(setting);
        waitFor(finishing(setting));
        assertEquals("删除部门成功~", lastToast());
        // the deleted level leaves the breadcrumbs: back in 市场部 with the moved member
        waitShows(org, "孙渠道");
        // breadcrumbItemBeans is read directly, and its last item is the level being shown.
        assertEquals("市场部", org.breadcrumbItemBeans.get(org.breadcrumbItemBeans.size() - 1).getText());
        assertFalse(shows(org, "渠道组"));
    }

    /** A child department gets a leader, another parent and a new name. */
    @Test
    public void departmentSettingsLeaderParentAndName() throws Exception {
        OrganizeStructureActivity org = openOrganisation();
        createTopDepartment(org, "行政部");
        createTopDepartment(org, "后勤部");
        tap(org, "行政部");
        settle(300);
        createChild(org, "文书组");
        tap(org, "文书组");
        settle(300);
        // addMember returns the toast text, so a refusal would show here as a wrong string.
        assertEquals("添加员工成功~", addMember(org, "钱文书", "13900001002"));
        waitShows(org, "钱文书");

        click(org, R.id.department_setting);
        DepartmentSettingActivity setting = follow(DepartmentSettingActivity.class);
        waitShows(setting, "行政部");
        // The settings screen opens with the current name in the field and the parent shown above
        // it.
        assertEquals("文书组", ((EditText) setting.findViewById(R.id.et_department)).getText().toString());
        click(setting, R.id.view_department_master);
        DepartmentMemberChooseActivity leader = follow(DepartmentMemberChooseActivity.class);
        waitShows(leader, "请选择主管");
        waitShows(leader, "钱文书");
        tap(leader, "钱文书");
        // The leader chooser's result goes to the settings screen, not to the organisation screen.
        returnResult(leader, setting);
        assertEquals("钱文书", ((TextView) setting.findViewById(R.id.tv_master)).getText().toString());
        click(setting, R.id.view_parent_department);
        DepartmentChooseActivity parent = follow(DepartmentChooseActivity.class);
        waitShows(parent, "后勤部");
        tap(parent, "后勤部");
        returnResult(parent, setting);
        assertEquals("后勤部", ((TextView) setting.findViewById(R.id.tv_parent_department)).getText().toString());
        type(setting, R.id.et_department, "档案组");
        // One save sends the new leader, parent and name together.
        click(setting, R.id.tv_title_bar_right);
        waitFor(finishing(setting));
        assertEquals("部门更新成功~", lastToast());
        settle(300);
        // The last breadcrumb takes the new name without the screen being left.
        assertEquals("档案组", org.breadcrumbItemBeans.get(org.breadcrumbItemBeans.size() - 1).getText());

        // the company's breadcrumb leads back to the top: 档案组 now sits under 后勤部
        waitShows(org, "钱文书");
        // Tapping the company breadcrumb drops every deeper level, which leaves a single
        // breadcrumb.
        tap(org, "另一家贸易公司");
        waitShows(org, "后勤部");
        assertEquals(1, org.breadcrumbItemBeans.size());
        tap(org, "后勤部");
        waitShows(org, "档案组");
        tap(org, "档案组");
        waitShows(org, "钱文书");
        assertTrue(withText(root(org), "钱文书").size() > 0);
    }

    /** A member viewed and deleted, then one deleted in bulk. */
    @Test
    public void memberViewDeleteAndBulkDelete() throws Exception {
        OrganizeStructureActivity org = openOrganisation();
        createTopDepartment(org, "客服部");
        tap(org, "客服部");
        settle(300);
        assertEquals("添加员工成功~", addMember(org, "吴客服", "13900001003"));
        assertEquals("添加员工成功~", addMember(org, "郑客服", "13900001004"));
        waitShows(org, "郑客服");

        // Tapping a member opens the add screen in a viewing mode, with the member's fields filled
        // and its button turned into delete.
        tap(org, "吴客服");
        AddMemberActivity look = follow(AddMemberActivity.class);
        assertTrue(shows(look, "员工信息"));
        assertEquals("吴客服", ((InputLayoutRatingCompt) look.findViewById(R.id.input_name)).getText());
        assertEquals("客服部", ((InputLayoutRatingCompt) look.findViewById(R.id.input_department)).getText());
        assertEquals("删除员工", ((TextView) look.findViewById(R.id.btn_submit)).getText().toString());
        click(look, R.id.btn_submit);
        confirm(look);
        waitFor(finishing(look));
        settle(300);
        // The deletion reaches the organisation screen without a returnResult call.
        assertFalse(shows(org, "吴客服"));
        assertTrue(shows(org, "郑客服"));

        click(org, R.id.iv_title_bar_right);
        tap(dialog(org), "批量删除员工");
        DepartmentMemberChooseActivity choose = follow(DepartmentMemberChooseActivity.class);
        waitShows(choose, "郑客服");
        tap(choose, "郑客服");
        // The chooser shows how many members are selected.
        assertTrue(shows(choose, "已选择:1"));
        click(choose, R.id.btn_submit);
        returnResult(choose, org);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "批量删除成功~".equals(lastToast());
            }
        });
        // With both members gone, the department shows its empty state again.
        waitShows(org, "暂无成员\n点击下方添加子部门和员工");
    }

    /** The rules: an empty name refused, a department with a child kept, a member on the job not added twice. */
    @Test
    public void emptyNameNonEmptyDepartmentAndStaffOnTheJobRefused() throws Exception {
        OrganizeStructureActivity org = openOrganisation();
        click(org, R.id.iv_title_bar_right);
        CreateDepartmentActivity create = follow(CreateDepartmentActivity.class);
        // An empty top-level name is refused with a toast, and the screen stays open.
        click(create, R.id.tv_title_bar_right);
        assertEquals("部门名称不可为空~", lastToast());
        assertFalse(create.isFinishing());
        // Finished by hand before the next create screen is opened.
        create.finish();

        createTopDepartment(org, "工程部");
        tap(org, "工程部");
        settle(300);
        click(org, R.id.tv_add_department);
        CreateDepartmentActivity child = follow(CreateDepartmentActivity.class);
        click(child, R.id.tv_title_bar_right);
        // The child screen refuses an empty name with a toast of its own.
        assertEquals("请输入部门名称~", lastToast());
        type(child, R.id.et_department, "土建组");
        click(child, R.id.tv_title_bar_right);
        waitFor(finishing(child));
        returnResult(child, org);
        waitShows(org, "土建组");

        // 周总 is on the job in this company already
        assertEquals("该员工已在职", addMember(org, "周总", "13800000006"));

        click(org, R.id.department_setting);
        DepartmentSettingActivity setting = follow(DepartmentSettingActivity.class);
        // Waits until the settings screen has loaded the department's name into its field.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "工程部".equals(((EditText) setting.findViewById(R.id.et_department)).getText().toString());
            }
        });
        // A single space is refused the same way as an empty name.
        type(setting, R.id.et_department, " ");
        click(setting, R.id.tv_title_bar_right);
        assertEquals("部门名称不可为空~", lastToast());
        click(setting, R.id.btn_submit);
        confirm(setting);
        // Deleting a department that still has a child is refused with a toast after the confirm.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "部门下还有子部门或员工，不能删除".equals(lastToast());
            }
        });
        // A refused delete leaves the settings screen open.
        assertFalse(setting.isFinishing());
    }
}
