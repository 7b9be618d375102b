/*
 * Robolectric tests drive the company-management screens that demo owners reach from the third
 * tab's enterprise-manage item, and check toasts, view text and the company info held by the
 * UserMgrImpl singleton. The helper manage logs in and opens the management screen. Each test then
 * moves from screen to screen with follow, clicks views by id, and polls with waitFor where a
 * server reply arrives later. findText searches a view tree for exact text; ProfileJobsTest
 * imports it as well.
 */
package me.tallaro.qiye.secretaries.module.profile;


import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;





import java.io.File;
import java.nio.file.Files;

import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.biz.user.UserMgrImpl;

import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ninePhotoLayout.NinePhotoLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.TestSupport;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.AddEnterpriseProductActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseAuthActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseDataCompleteActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseManageActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseProductActivity;
import me.tallaro.qiye.secretaries.module.profile.view.EnterpriseProductCompt;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.NewItemActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's products, common info and certification, from the profile tab's management menu
 * (the owners of the demo companies).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Each test in the class runs inside the TestRule that TestSupport.newProcess builds.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Logs in with the given phone and the shared demo password, selects tab item 3, then clicks
     * its enterprise-manage entry and returns the activity that follow captures. The settle calls
     * after each click give the new content time before the next view lookup.
     */
    private static EnterpriseManageActivity manage(String phone) throws Exception {
        MainActivity main = login(phone, "123456");
        click(main, R.id.tab_host_item_3);
        settle(300);
        click(main, R.id.item_enterprise_manage);
        EnterpriseManageActivity manage = follow(EnterpriseManageActivity.class);
        settle(800);
        return manage;
    }

    /**
     * Searches depth-first, children in index order, and returns the first TextView whose text
     * matches exactly; contentEquals compares characters, so a styled CharSequence still matches.
     * The root is tested before its children. The result is null when nothing matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a small PNG in the gallery the selection dialog opens. */
    static void pickPicture() throws Exception {
        // createTempFile gives each call a fresh name, so two picks in one test never share a
        // file.
        File file = File.createTempFile("logo", ".png");
        // The bytes are written before the picker receives the file, so the picked file is never
        // empty.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        TestSupport.pickPicture(file);
    }

    /** Gives the new product a logo, a name and a description, and saves it. */
    static void saveNewProduct(final AddEnterpriseProductActivity add, String name, String description) throws Exception {
        // The logo comes first because a save without one is refused with a toast, as the first
        // test checks.
        click(add, R.id.rl_logo);
        pickPicture();
        ((ItemFunctionInputCompt) add.findViewById(R.id.item_product_name)).setEditTextValue(name);
        ((EditText) add.findViewById(R.id.et_description)).setText(description);
        // The click is inside the polled callable, so save is pressed again on every poll until
        // isFinishing turns true. The helper therefore returns only after a save has closed the
        // add screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(add, R.id.btn_save);
                return add.isFinishing();
            }
        });
    }

    /**
     * Follows manage, then company data, then the product list, then the add screen. A save with
     * no logo must be refused. A full save must show the new row, and the data screen's own save
     * must succeed. Reopening the data screen must give a stored product whose logo is a server
     * URL.
     */
    @Test
    public void aProductWithAnUploadedLogoIsAddedAndSaved() throws Exception {
        EnterpriseManageActivity manage = manage("13800000001");
        click(manage, R.id.item_enterprise_data);
        EnterpriseDataCompleteActivity data = follow(EnterpriseDataCompleteActivity.class);
        settle(800);
        click(data, R.id.item_enterprise_product);
        final EnterpriseProductActivity products = follow(EnterpriseProductActivity.class);
        click(products, R.id.tv_add);
        final AddEnterpriseProductActivity add = follow(AddEnterpriseProductActivity.class);
        click(add, R.id.btn_save);
        assertEquals("请上传产品LOGO", lastToast());

        // When the helper returns, the add screen has closed, so the toast and the new row both
        // come from this save.
        saveNewProduct(add, "智能排班", "按岗位自动排班");
        assertEquals("保存成功", lastToast());
        assertNotNull(findText(products.getWindow().getDecorView(), "智能排班"));
        // The title bar's right text closes the product list and returns to the data screen, whose
        // save button sends the products.
        products.getTitleBar().getRightText().performClick();
        assertTrue(products.isFinishing());

        click(data, R.id.btn_save);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功".equals(lastToast());
            }
        });

        // opened again, the screen shows what the server stored
        click(manage, R.id.item_enterprise_data);
        follow(EnterpriseDataCompleteActivity.class);
        settle(800);
        // The loop keeps the last product with the name. That is enough here because the name is
        // new for this company.
        EnterpriseProductEntity saved = null;
        for (EnterpriseProductEntity p : UserMgrImpl.getInstance().getCompanyInfo().getProducts()) {
            if ("智能排班".equals(p.getName())) {
                saved = p;
            }
        }
        assertNotNull(saved);
        assertEquals("按岗位自动排班", saved.getDescription());
        // The picked local file must now be an address under the test server's files path. The
        // message argument prints the actual logo when the assertion fails.
        assertTrue(saved.getLogo(), saved.getLogo().startsWith("http://127.0.0.1:18080/files/"));
    }

    /**
     * Adds a second product named like an existing one, then edits only the new one. The stored
     * list must keep the old description at index 0 and the new one at index 1, so an edit must
     * not reach every product with that name.
     */
    @Test
    public void editingAProductNamedAsAnotherChangesThatOneAlone() throws Exception {
        EnterpriseManageActivity manage = manage("13800000001");
        click(manage, R.id.item_enterprise_data);
        EnterpriseDataCompleteActivity data = follow(EnterpriseDataCompleteActivity.class);
        settle(800);
        click(data, R.id.item_enterprise_product);
        EnterpriseProductActivity products = follow(EnterpriseProductActivity.class);
        click(products, R.id.tv_add);
        AddEnterpriseProductActivity add = follow(AddEnterpriseProductActivity.class);
        // the demo company already has a product named 秘书
        saveNewProduct(add, "秘书", "排班助手");

        // The row is located by its description, which is unique, because the name now appears
        // twice.
        View row = findText(products.getWindow().getDecorView(), "排班助手");
        // Climbs parents until it reaches the row component. If findText returned null, or no
        // ancestor has that type, this fails with a NullPointerException.
        while (!(row instanceof EnterpriseProductCompt)) {
            row = (View) row.getParent();
        }
        click(row);
        AddEnterpriseProductActivity edit = follow(AddEnterpriseProductActivity.class);
        ((EditText) edit.findViewById(R.id.et_description)).setText("排班助手二代");
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        List<EnterpriseProductEntity> stored = UserMgrImpl.getInstance().getCompanyInfo().getProducts();
        // Index 0 is the product the demo company started with.
        assertEquals("企业管理应用", stored.get(0).getDescription());
        assertEquals("排班助手二代", stored.get(1).getDescription());
    }

    /**
     * A contact is created from the common-info settings. An address without "@" is refused. After
     * the success toast, the finished form's result is handed back to the contact list, which must
     * then show the new name.
     */
    @Test
    public void aContactEntryIsSavedInTheCommonInfo() throws Exception {
        EnterpriseManageActivity manage = manage("13800000001");
        click(manage, R.id.item_common_info);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.tv_contact_manage);
        final ContentManageActivity contacts = follow(ContentManageActivity.class);
        settle(500);
        click(contacts, R.id.tv_new);
        NewItemActivity item = follow(NewItemActivity.class);
        ((InputLayoutRatingCompt) item.findViewById(R.id.input_name)).setText("人事部刘丽");
        ((InputLayoutRatingCompt) item.findViewById(R.id.input_phone)).setText("13912345678");
        ((InputLayoutRatingCompt) item.findViewById(R.id.input_email)).setText("liuli");
        click(item, R.id.btn_submit);
        // The refusal shows up at once, without waitFor, so the email check runs before any
        // request.
        assertEquals("请输入正确的邮箱", lastToast());
        ((InputLayoutRatingCompt) item.findViewById(R.id.input_email)).setText("liuli@demo.example");
        click(item, R.id.btn_submit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存联系方式成功~".equals(lastToast());
            }
        });
        ShadowActivity shadowItem = shadowOf(item);
        assertTrue(item.isFinishing());
        // receiveResult gives the list the form's result code and intent, as onActivityResult
        // would. The list only reloads after that.
        shadowOf(contacts).receiveResult(item.getIntent(), shadowItem.getResultCode(), shadowItem.getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(contacts.getWindow().getDecorView(), "人事部刘丽") != null;
            }
        });
    }

    /**
     * Uses the second demo company, which is not yet certified. A commit with code and legal
     * person but no licence photo must leave the form open. Once a photo is in place the commit
     * must close it, and a new login must still show the company's name.
     */
    @Test
    public void aCertificationIsRefusedWithoutTheLicencePhotoThenSentKeepingTheCompanyName() throws Exception {
        // the second demo company is not certified yet: the form opens
        EnterpriseManageActivity manage = manage("13800000006");
        click(manage, R.id.item_enterprise_auth);
        final EnterpriseAuthActivity auth = follow(EnterpriseAuthActivity.class);
        ((ItemFunctionInputCompt) auth.findViewById(R.id.item_credit_code)).setEditTextValue("91110000000000001X");
        ((ItemFunctionInputCompt) auth.findViewById(R.id.item_legal_person)).setEditTextValue("张伟");
        click(auth, R.id.btn_commit);
        assertEquals("请上传营业执照", lastToast());
        assertTrue(!auth.isFinishing());

        click(auth, R.id.iv_add);
        pickPicture();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Commit waits until listUIImg holds the one picked image, since an earlier commit
                // would meet the licence check again.
                return ((NinePhotoLayout) auth.findViewById(R.id.ninePhoto)).listUIImg.size() == 1;
            }
        });
        click(auth, R.id.btn_commit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return auth.isFinishing();
            }
        });

        // the next login's profile tab opens with the company's name kept
        MainActivity main = login("13800000006", "123456");
        click(main, R.id.tab_host_item_3);
        settle(300);
        // The name must survive the certification request unchanged.
        assertEquals("另一家贸易公司", ((TextView) main.findViewById(R.id.tv_company)).getText().toString());
    }
}
