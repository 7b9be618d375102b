package me.tallaro.qiye.secretaries;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;

import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.utils.Constants;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;

import static me.tallaro.qiye.secretaries.TaskJobsTest.finished;
import static me.tallaro.qiye.secretaries.TaskJobsTest.giveBack;
import static me.tallaro.qiye.secretaries.TaskJobsTest.open;
import static me.tallaro.qiye.secretaries.TaskJobsTest.publish;
import static me.tallaro.qiye.secretaries.TaskJobsTest.root;
import static me.tallaro.qiye.secretaries.TaskJobsTest.tap;
import static me.tallaro.qiye.secretaries.TaskJobsTest.waitText;
import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's discussion and files (notes/jobs.md 25, 26, 27, 34).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskDiscussionJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        UserMgrImpl.getInstance().init(RuntimeEnvironment.getApplication());
        UserMgrImpl.getInstance().clear();
        // the phone's storage is there and the app may write to it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The sender publishes a task for 李经理 and opens it. */
    private static TaskDetailActivity task(String title) throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, title, "李经理"));
        return open(main, "我发起的", title);
    }

    /** A file of the given size in the app's own folder, where the file picker looks. */
    private static File file(String name, long size) throws Exception {
        File dir = new File(Constants.Path.FILE_PATH);
        dir.mkdirs();
        File f = new File(dir, name);
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        raf.write("计划".getBytes("UTF-8"));
        raf.setLength(size);
        raf.close();
        return f;
    }

    /** From the bar's picture or file button, the file picker: picks the file and sends it. */
    private static SelectFileActivity pickFile(TaskDetailActivity detail, String name) throws Exception {
        SelectFileActivity select = follow(SelectFileActivity.class);
        tap(root(select), name);
        click(select, me.tallaro.android.base.R.id.btn_sure);
        return select;
    }

    /** In the gallery the picture dialog opens, picks the given picture as the phone hands it back. */
    private static void pickPicture(File picture) throws Exception {
        SelectSinglePictureDialog dialog = follow(SelectSinglePictureDialog.class);
        click(dialog, me.tallaro.android.base.R.id.tv_pick_photo);
        PictureSelectionConfig request = PictureSelectionConfig.getLastRequest();
        ArrayList<LocalMedia> media = new ArrayList<LocalMedia>();
        media.add(new LocalMedia(picture.getPath(), 0, 1, "image/png"));
        shadowOf(request.activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media));
    }

    private static File picture(long size) throws Exception {
        File f = File.createTempFile("photo", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        new RandomAccessFile(f, "rw").setLength(size);
        return f;
    }

    /** Job 25: a comment with an emoji, then one with a file; the executor sees both and the count. */
    @Test
    public void commentsWithEmojiAndFileShowForBoth() throws Exception {
        TaskDetailActivity detail = task("讨论附件");
        click(detail, R.id.imgBottomEmoji);
        GridView grid = (GridView) detail.findViewById(me.tallaro.android.base.R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((EditText) detail.findViewById(R.id.editBottomReply)).append("收到");
        String smile = new String(Character.toChars(0x1F603)) + "收到";
        click(detail, R.id.tv_submit);
        waitText(root(detail), smile);
        click(detail, R.id.imgBottomAdd);
        click(detail, R.id.tvBottomFile);
        file("计划书.txt", 1024);
        giveBack(pickFile(detail, "计划书.txt"), detail);
        waitText(root(detail), "讨论（2）");
        waitText(root(detail), "计划书.txt");

        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity seen = open(other, "我执行的", "讨论附件");
        waitText(root(seen), "讨论（2）");
        waitText(root(seen), smile);
        waitText(root(seen), "计划书.txt");
    }
}
