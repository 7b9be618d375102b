package me.tallaro.qiye.secretaries;

import android.Manifest;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;





import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.io.RandomAccessFile;
import java.nio.file.Files;


import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.act.SelectFileActivity;

import me.tallaro.android.base.utils.Constants;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;

import static me.tallaro.qiye.secretaries.TaskJobsTest.clickShown;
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
import static me.tallaro.qiye.secretaries.TestSupport.pickPicture;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's discussion and files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskDiscussionJobsTest {

    @Rule
    public final TestRule process = TestSupport.newProcess();

    @Before
    public void setUp() throws Exception {
        // the phone's storage is there, the same for each test (the app keeps its folder's path), and writable
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.Path.FILE_PATH).getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The sender publishes a task for 李经理 and opens it. */
    private static TaskDetailActivity task(String title) throws Exception {
        MainActivity main = login("13800000001", "123456");
        finished(publish(main, title, "李经理"));
        return open(main, "我发起的", title);
    }

    /** A file of the given size (in dir, or in the app's own folder, where the file picker looks). */
    private static File file(File dir, String name, long size) throws Exception {
        dir = dir == null ? new File(Constants.Path.FILE_PATH) : dir;
        dir.mkdirs();
        File f = new File(dir, name);
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        raf.setLength(size);
        raf.close();
        return f;
    }

    /** In the file picker the app opened: picks the named file and sends it. */
    private static SelectFileActivity pickFile(String name) throws Exception {
        SelectFileActivity select = follow(SelectFileActivity.class);
        tap(root(select), name);
        click(select, me.tallaro.android.base.R.id.btn_sure);
        return select;
    }

    /** A comment with an emoji, then one with a file; the executor sees both and the count (a picture: aDiscussedPictureOpensInTheViewer). */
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
        file(null, "计划书.txt", 1024);
        giveBack(pickFile("计划书.txt"), detail);
        waitText(root(detail), "讨论（2）");
        waitText(root(detail), "计划书.txt");

        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity seen = open(other, "我执行的", "讨论附件");
        waitText(root(seen), "讨论（2）");
        waitText(root(seen), smile);
        waitText(root(seen), "计划书.txt");
    }

    /** The sender taps + to open the picture and file choice, and a second tap on + closes it again. */
    @Test
    public void aSecondTapOnPlusClosesTheAttachmentChoice() throws Exception {
        TaskDetailActivity detail = task("讨论加号");
        click(detail, R.id.imgBottomAdd);
        assertTrue(detail.findViewById(R.id.tvBottomPic).isShown());
        click(detail, R.id.imgBottomAdd);
        assertFalse(detail.findViewById(R.id.tvBottomPic).isShown());
        assertFalse(detail.findViewById(R.id.tvBottomFile).isShown());
    }

    /** A comment with a picture from the gallery; the executor taps it and sees it full screen. */
    @Test
    public void aDiscussedPictureOpensInTheViewer() throws Exception {
        TaskDetailActivity detail = task("讨论图片");
        click(detail, R.id.imgBottomAdd);
        click(detail, R.id.tvBottomPic);
        pickPicture(file(Files.createTempDirectory("gallery").toFile(), "photo.png", 1024));
        waitText(root(detail), "讨论（1）");

        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity seen = open(other, "我执行的", "讨论图片");
        waitText(root(seen), "讨论（1）");
        // the comment's picture, not the reply bar's (hidden) one
        clickShown(seen, R.id.imgPhoto);
        MultiPhotoViewActivity photo = follow(MultiPhotoViewActivity.class);
        assertFalse(photo.isFinishing());
        String url = photo.getIntent().getStringArrayListExtra(MultiPhotoViewActivity.EXTRA_IMAGE_URL).get(0);
        assertTrue(url, url.startsWith("http") && url.endsWith(".png"));
    }

    /**
     * The executor replies to the sender's comment; the sender sees the reply under it and answers it (the
     * rule: a reply to a reply names both people).
     */
    @Test
    public void aReplyAndAReplyToItShowUnderTheComment() throws Exception {
        TaskDetailActivity detail = task("讨论回复");
        type(detail, R.id.editBottomReply, "请先看需求");
        click(detail, R.id.tv_submit);
        waitText(root(detail), "请先看需求");

        MainActivity other = login("13800000002", "123456");
        TaskDetailActivity seen = open(other, "我执行的", "讨论回复");
        tap(root(seen), "回复");
        assertEquals("回复张总", ((EditText) seen.findViewById(R.id.editBottomReply)).getHint().toString());
        type(seen, R.id.editBottomReply, "已经看过");
        click(seen, R.id.tv_submit);
        waitText(root(seen), "李经理：已经看过");

        // the sender answers the reply: a reply to a reply names both, and is kept
        MainActivity main = login("13800000001", "123456");
        TaskDetailActivity mine = open(main, "我发起的", "讨论回复");
        tap(root(mine), "李经理：已经看过");
        assertEquals("回复李经理", ((EditText) mine.findViewById(R.id.editBottomReply)).getHint().toString());
        type(mine, R.id.editBottomReply, "好的");
        click(mine, R.id.tv_submit);
        waitText(root(mine), "张总回复李经理：好的");
        waitText(root(open(main, "我发起的", "讨论回复")), "张总回复李经理：好的");
    }

    /** The sender uploads a file in the files tab, downloads and opens it, then deletes it. */
    @Test
    public void aTaskFileIsUploadedOpenedAndDeleted() throws Exception {
        TaskDetailActivity detail = task("任务文件");
        tap(root(detail), "文件（0）");
        click(detail, R.id.tvBottomAddAttach);
        file(null, "周报.txt", 2048);
        giveBack(pickFile("周报.txt"), detail);
        waitText(root(detail), "文件（1）");
        assertEquals("附件上传成功~", lastToast());
        // not on the phone yet: a tap hands its address to the download manager, which saves it
        tap(root(detail), "周报.txt");
        waitText(root(detail), "下载中...");
        DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
        File saved = new File(shadowOf(request).getDestination().getPath());
        InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
        Files.copy(in, saved.toPath());
        in.close();
        assertEquals(2048, saved.length());
        // then a tap opens it in a viewer
        tap(root(detail), "周报.txt");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://me.tallaro.qiye.secretaries.fileprovider/secretaries/task/" + saved.getName(),
                Uri.decode(view.getData().toString()));
        tap(root(detail), "删除");
        waitText(root(detail), "文件（0）");
        assertEquals("删除成功~", lastToast());
    }

    /** Rule: neither a picture nor a file over 5 MB goes into the discussion. */
    @Test
    public void attachmentsOver5MbAreRefused() throws Exception {
        TaskDetailActivity detail = task("大附件");
        click(detail, R.id.imgBottomAdd);
        click(detail, R.id.tvBottomPic);
        pickPicture(file(Files.createTempDirectory("gallery").toFile(), "big.png", 6 << 20));
        assertEquals("单个附件不能超过5M", lastToast());
        click(detail, R.id.tvBottomFile);
        file(null, "录像.mp4", 6 << 20);
        SelectFileActivity select = pickFile("录像.mp4");
        assertEquals("单个附件不能超过5M", lastToast());
        assertFalse(select.isFinishing());
    }
}
