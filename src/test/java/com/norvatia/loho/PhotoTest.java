/*
 * Robolectric tests of the meal-photo flow, from the guide screen through the camera, preview,
 * naming and album to the publish screen and the stored diet record. Each test runs after
 * StandIn.start with external storage reported mounted, so helpers can write blank JPEGs made with
 * ImageIO into DCIM/Camera. PictureCamera shadows the device camera so a capture returns the
 * static picture at once, and MediaImages is an in-memory SQLite provider that answers album
 * queries. Screens are chained through the Intents their shadows record, and results between
 * screens are forwarded by hand. The checks cover crop sizes, deleted temporary files, photo order
 * and what ApiServer stored.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static com.norvatia.loho.StandIn.click;
import static com.norvatia.loho.StandIn.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvatia.loho.albumlibrary.ImageSelectorActivity;
import com.norvatia.loho.ui.activity.Camera2Activity;
import com.norvatia.loho.ui.activity.EatDetailActivity;
import com.norvatia.loho.ui.activity.EditPhotoActivity;
import com.norvatia.loho.ui.activity.IssueActivity;
import com.norvatia.loho.ui.activity.PhotoGuideActivity;
import com.norvatia.loho.ui.activity.PhotoPreviewActivity;
import com.norvatia.net.bean.PhotoBean;
import com.norvatia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Photographing a meal: camera, preview, description, album and publishing the meal. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {


    @Before
    public void startStandIn() {
        StandIn.start();
        // Set before any screen opens, so storage reads as available when the screens and helpers
        // write pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    /** The device's camera: it focuses at once, and the picture it takes is the test's. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static, because Robolectric creates the shadow itself; the test must set it before
         * pressing capture.
         */
        static byte[] picture;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports a successful focus at once, so a capture goes on without waiting.
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are never called; only the JPEG callback receives the
            // picture, with a null camera.
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** The device's media store: the images table, queried as the code asks */
    public static class MediaImages extends ContentProvider {
        /**
         * Created in memory per provider instance, so each test that registers the provider starts
         * with an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore.Images.Media constants the test inserts with:
            // DATA, DISPLAY_NAME, MIME_TYPE and DATE_ADDED.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every query reads the one images table, with the caller's
            // columns, filter and sort.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended, as a media store insert does.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are not supported and change no rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A portrait JPEG as a phone takes it */
    private static byte[] jpeg() throws IOException {
        return jpeg(480, 640);
    }

    /**
     * The image is blank, so two calls with the same size encode to the same bytes; the publishing
     * test relies on this to compare an upload with a fresh jpeg().
     */
    private static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static File picture(String name) throws IOException {
        return picture(name, jpeg());
    }

    private static File picture(String name, byte[] jpeg) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        return file;
    }

    /**
     * Wrapped in an ArrayList so the list is Serializable for the "bean" extra.
     */
    private static Intent issue(PhotoBean... photos) {
        return new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class)
                .putExtra("bean", new ArrayList<>(Arrays.asList(photos)));
    }

    private static RecyclerView.Adapter<?> photoList(IssueActivity issue) {
        return ((RecyclerView) issue.findViewById(R.id.recycle_view)).getAdapter();
    }

    /** Opens the album from the screen, picks the images at the grid positions, returns the result */
    private void pickFromAlbum(Activity from, int... positions) {
        // Must follow the click that starts the album for a result from this screen.
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        ImageSelectorActivity album = open(ImageSelectorActivity.class, pick.intent);
        final GridView grid = album.findViewById(R.id.grid_image);
        StandIn.waitFor(() -> grid.getAdapter().getCount() == 3);   // the camera cell and both images
        for (int position : positions) {
            // Clicks by grid position; position 0 is the camera cell, so 1 is the first image in
            // the album's order.
            grid.performItemClick(null, position, position);
        }
        // A pick that already finished the album needs no submit click.
        if (!album.isFinishing()) {
            click(album.findViewById(R.id.title_submit));
        }
        shadowOf(from).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void capturedPictureIsCroppedAndHandedToPublishing() throws Exception {
        PhotoGuideActivity guide = open(PhotoGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoGuideActivity.class).putExtra("data", true));
        click(guide.findViewById(R.id.tv_upload_food));
        // The guide starts the camera and finishes itself.
        Intent cameraIntent = started(guide, Camera2Activity.class);
        assertTrue(guide.isFinishing());

        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera with id 0 is registered so the camera screen has one to open.
        ShadowCamera.addCameraInfo(0, back);
        PictureCamera.picture = jpeg();
        Camera2Activity camera = open(Camera2Activity.class, cameraIntent);
        ViewGroup preview = camera.findViewById(R.id.surface_view);
        // A surface change of 320 by 470 lets the preview start before capture.
        shadowOf((SurfaceView) preview.getChildAt(0)).getFakeSurfaceHolder().emitSurfaceChanged(0, 320, 470);
        click(camera.findViewById(R.id.tv_capture));

        List<PhotoBean> photos = (List<PhotoBean>) started(camera, IssueActivity.class).getSerializableExtra("bean");
        assertEquals(1, photos.size());
        Bitmap kept = BitmapFactory.decodeFile(photos.get(0).photoPath);
        int width = camera.getResources().getDisplayMetrics().widthPixels;
        // The captured portrait picture is cropped to a square as wide as the screen.
        assertEquals(width, kept.getWidth());    // the square of the frame
        assertEquals(width, kept.getHeight());
        File[] raw = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The full-size capture in the app's pictures folder is deleted once the crop is saved.
        assertEquals("the raw capture is deleted", 0, raw.length);
    }

    @Test
    public void previewConfirmSavesTheCropThenThePhotoIsDescribed() throws Exception {
        File taken = picture("IMG_1.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("data", taken.getPath()).putExtra("bean", new ArrayList<PhotoBean>());
        PhotoPreviewActivity preview = open(PhotoPreviewActivity.class, intent);
        // Recapture deletes the taken file and closes the preview.
        click(preview.findViewById(R.id.btn_recapture));
        assertFalse(taken.exists());
        assertTrue(preview.isFinishing());

        // The file is written again because recapture deleted it.
        taken = picture("IMG_1.jpg");
        preview = open(PhotoPreviewActivity.class, intent);
        click(preview.findViewById(R.id.btn_ensure));
        Intent editIntent = started(preview, EditPhotoActivity.class);
        assertFalse(taken.exists());
        String saved = editIntent.getStringExtra("data");
        // Confirming deletes the original and passes the saved crop, as wide as the screen, to the
        // naming screen.
        assertEquals(preview.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeFile(saved).getWidth());

        EditPhotoActivity edit = open(EditPhotoActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.et_photo_name)).setText("牛肉面");
        click(edit.findViewById(R.id.toolbar_next));
        List<PhotoBean> photos = (List<PhotoBean>) started(edit, IssueActivity.class).getSerializableExtra("bean");
        assertEquals(1, photos.size());
        assertEquals(saved, photos.get(0).photoPath);
        assertEquals("牛肉面", photos.get(0).photoName);

        // a picture taken sideways is cropped as well
        intent.putExtra("data", picture("IMG_2.jpg", jpeg(640, 480)).getPath());
        preview = open(PhotoPreviewActivity.class, intent);
        click(preview.findViewById(R.id.btn_ensure));
        Bitmap crop = BitmapFactory.decodeFile(started(preview, EditPhotoActivity.class).getStringExtra("data"));
        assertEquals(preview.getResources().getDisplayMetrics().widthPixels, crop.getHeight());
    }

    @Test
    public void twoPicturesPickedFromTheAlbumReachThePublishScreen() throws Exception {
        // Registered under the media store authority, so the album's queries reach MediaImages.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        File older = picture("IMG_old.jpg");
        File newer = picture("IMG_new.jpg");
        for (File file : new File[]{older, newer}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // date_added values of 1000 and 2000 make IMG_new the newest, which the album lists
            // first.
            values.put(MediaStore.Images.Media.DATE_ADDED, file == older ? 1000 : 2000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // from the camera, one picture (newest first, after the camera cell)
        Camera2Activity camera = open(Camera2Activity.class, null);
        click(camera.findViewById(R.id.tv_album));
        pickFromAlbum(camera, 1);
        // Picking from the album hands the chosen picture on to the publish screen.
        IssueActivity issue = open(IssueActivity.class, started(camera, IssueActivity.class));
        assertEquals(1, photoList(issue).getItemCount());

        // then another from the publish screen's add button
        click(issue.findViewById(R.id.iv_add));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_album).performClick();
        pickFromAlbum(issue, 2);
        // Idling lets the adapter take in the returned photo before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photoList(issue).getItemCount());
        List<PhotoBean> photos = (List<PhotoBean>) ((com.norvatia.loho.adapter.IssuePhotoAdapter) photoList(issue)).getItems();
        // The first pick was position 1 (newest) and the second position 2 (older), and the list
        // keeps that order.
        assertEquals(newer.getPath(), photos.get(0).photoPath);
        assertEquals(older.getPath(), photos.get(1).photoPath);
    }

    @Test
    public void publishingStoresOneDietRecordWithAllPhotos() throws Exception {
        int userId = StandIn.signIn().userInfo.userId;
        final IssueActivity issue = open(IssueActivity.class,
                issue(new PhotoBean(picture("a.jpg").getPath(), "米饭"), new PhotoBean(picture("b.jpg").getPath(), "")));
        click(issue.findViewById(R.id.tv_dinner));
        click(issue.findViewById(R.id.btn_upload_food));
        // peek leaves the started Intent in place for started() to check on the next line.
        StandIn.waitFor(() -> shadowOf(issue).peekNextStartedActivity() != null);
        started(issue, EatDetailActivity.class);
        assertTrue(issue.isFinishing());

        List<JsonObject> meals = ApiServer.records(userId, "meal");
        assertEquals(1, meals.size());
        JsonObject meal = meals.get(0);
        // Dinner is stored as meal type 3, with both photos in a single record.
        assertEquals(3, meal.get("mealType").getAsInt());
        assertEquals(1, meal.get("numOfMeals").getAsInt());
        JsonArray photos = meal.getAsJsonArray("photos");
        assertEquals(2, photos.size());
        // Each photo is uploaded and stored as a URL made of the image host, the user id and an
        // underscore, followed by the upload key; the uploaded bytes equal a fresh blank JPEG.
        assertTrue(photos.get(0).getAsString().startsWith("http://images.example/" + userId + "_"));
        assertArrayEquals(jpeg(), ApiServer.upload("diet", photos.get(0).getAsString().replace("http://images.example/", "")));
        assertNotEquals(photos.get(0), photos.get(1));
        assertEquals("米饭", meal.getAsJsonArray("photoNames").get(0).getAsString());
    }

    @Test
    public void swipingDeletesAPhotoFromThePublishScreen() throws Exception {
        StandIn.signIn();
        IssueActivity issue = open(IssueActivity.class, issue(new PhotoBean(picture("a.jpg").getPath(), "")));
        RecyclerView list = issue.findViewById(R.id.recycle_view);
        // Idling lays out the row so its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_right);
        click(delete.getChildAt(0));
        assertEquals(0, photoList(issue).getItemCount());

        // with no photo left, publishing asks for one
        click(issue.findViewById(R.id.btn_upload_food));
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(issue).getNextStartedActivity());
    }
}
