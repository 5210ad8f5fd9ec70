/*
 * Robolectric tests of the barcode and QR scanner screens, fed frames drawn from zxing codes
 * instead of a real sensor. The camera(...) helper brings the scanner's surface up by calling its
 * holder callbacks and then takes the camera it opened; show(...) hands one NV21 frame to the
 * camera's pending preview callback. The frame helper rotates each code into sensor orientation,
 * matching the back camera registered in @Before with orientation 90. Tests then check the screen
 * started next, the text shown, and what ApiServer recorded for the signed-in user under "meal" or
 * "mirrorLogin". An unknown code is uploaded first and then scanned again to show it has become
 * known.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static com.norvatia.loho.StandIn.click;
import static com.norvatia.loho.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.norvatia.loho.albumlibrary.ImageSelectorActivity;
import com.norvatia.loho.ui.activity.EatDetailActivity;
import com.norvatia.loho.ui.activity.HelpUploadActivity;
import com.norvatia.loho.ui.activity.ScannerEditActivity;
import com.norvatia.loho.ui.activity.ScannerIssueActivity;
import com.norvatia.loho.ui.activity.UploadFoodActivity;
import com.norvatia.loho.ui.widget.scanner.BarcodeScannerView;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.loho.zxing.SimpleScannerActivity;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Scanning: a product barcode to the edit and publish screens, an unknown code to the upload
 * screens, the mirror's QR code. The camera is Robolectric's; the test shows it frames made from
 * barcodes that zxing draws, as a phone of 1080x1920 pixels would (640x480 preview).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScanTest {

    /**
     * An EAN-13 code that the server knows as the milk product checked below.
     */
    private static final String MILK = "6920000000128";

    /**
     * Set before each test and used to read the server's records for this user.
     */
    private LoginInfo user;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        user = StandIn.signIn();
        // Camera 0 is registered as a back camera mounted at 90 degrees; this is why frame()
        // rotates each code.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void closeScreens() {
        StandIn.closeScreens();
    }

    @Test
    public void aKnownBarcodeOpensTheEditScreenWithItsFood() {
        ScannerEditActivity edit = scanKnown(MILK);
        assertEquals("纯牛奶", text(edit, R.id.et_food_name));
        // The calorie field joins the food's energy and its reference weight as shown by the
        // server's data.
        assertEquals("165.0大卡/250.0克", text(edit, R.id.et_food_calorie));
    }

    @Test
    public void publishingAddsTheFoodToTheMeal() {
        ScannerEditActivity edit = scanKnown(MILK);
        // the amount picker opens by itself; its confirm fills the amount, which the user then types over
        StandIn.waitFor(() -> picker() != null && picker().isShowing());
        // Confirming the picker without changing it fills in 1 box.
        click(picker().getContentView().findViewById(R.id.tv_confirm));
        assertEquals("1.0盒", text(edit, R.id.et_food_num));
        ((TextView) edit.findViewById(R.id.et_food_num)).setText("2盒");
        click(edit.findViewById(R.id.toolbar_next));

        // The issue screen is launched with the intent the edit screen started, so the food
        // travels with it.
        ScannerIssueActivity issue = open(ScannerIssueActivity.class, started(edit, ScannerIssueActivity.class));
        // Tapping lunch stores the meal with mealType 2.
        click(issue.findViewById(R.id.tv_lunch));
        click(issue.findViewById(R.id.toolbar_finish));
        StandIn.waitFor(() -> !meals().isEmpty());

        JsonObject meal = meals().get(0);
        assertEquals(1, meals().size());
        assertEquals("纯牛奶", meal.get("name").getAsString());
        assertEquals(2, meal.get("mealType").getAsInt());
        // 330.0 is the 165.0 shown for one box times the 2 boxes typed, checked to within 0.001.
        assertEquals(330.0, meal.get("calorie").getAsDouble(), 0.001);
        assertEquals("2", meal.get("count").getAsString());
        assertEquals("盒", meal.get("unit").getAsString());
        assertEquals(MILK, meal.get("barCode").getAsString());
        // The finish also has to start the eat-detail screen.
        started(issue, EatDetailActivity.class);
    }

    @Test
    public void anUnknownCodeLeadsToTheUploadAfterWhichItIsKnown() throws Exception {
        // Twelve digits, "69" plus the last ten digits of nanoTime padded with zeros, so each run
        // scans a code the server has not seen; for nanoTime ending in 123 the result is
        // 690000000123.
        String code = "69" + String.format("%010d", System.nanoTime() % 10000000000L);
        SimpleScannerActivity scanner = openScanner();
        // A check digit is added to make the code a valid EAN-13, which the writer needs for
        // encoding.
        show(camera(scanner, R.id.fl_scanner), code(code + check(code), BarcodeFormat.EAN_13, 0.7, 0.2));
        // An unknown code makes the scanner start the help screen and pass the code in the "code"
        // extra.
        Intent helpIntent = started(scanner, HelpUploadActivity.class);
        String scanned = helpIntent.getStringExtra("code");
        assertEquals(code + check(code), scanned);

        HelpUploadActivity help = open(HelpUploadActivity.class, helpIntent);
        click(help.findViewById(R.id.iv_help_guide));
        UploadFoodActivity upload = open(UploadFoodActivity.class, started(help, UploadFoodActivity.class));
        assertEquals(scanned, text(upload, R.id.tv_food_code));
        ((TextView) upload.findViewById(R.id.et_food_name)).setText("手工酸奶");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Two photos are picked, one for the package front and one for the nutrient label, each
        // through the album result.
        pick(upload, R.id.iv_packfront, "front.png");
        pick(upload, R.id.iv_nutrients, "nutrients.png");
        click(upload.findViewById(R.id.toolbar_complete));
        StandIn.waitFor(upload::isFinishing);

        // Scanning the same code again now opens the edit screen with the uploaded name, so the
        // upload was stored.
        assertEquals("手工酸奶", text(scanKnown(scanned), R.id.et_food_name));
    }

    @Test
    public void theMirrorsQrCodeLogsTheMirrorIn() throws Exception {
        ScannerMirrorActivity mirror = open(ScannerMirrorActivity.class, new Intent());
        // a QR code that is not a mirror's is refused, and the camera starts again
        show(camera(mirror, R.id.content_frame), code("http://example.com/x", BarcodeFormat.QR_CODE, 0.5, 0.4));
        // Idling lets the refusal and the restart of the camera run before the check; no login
        // record is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ApiServer.records(user.userInfo.userId, "mirrorLogin").isEmpty());

        // The id is made unique per run with nanoTime, so the one stored record is known to come
        // from this scan.
        String loginId = "A0:B1:C2:D3:E4:F5_" + System.nanoTime();
        // camera(...) is called again here because the preview started over after the refusal, and
        // the fresh callback must be found.
        show(camera(mirror, R.id.content_frame), code(loginId, BarcodeFormat.QR_CODE, 0.5, 0.4));
        StandIn.waitFor(mirror::isFinishing);
        List<JsonObject> logins = ApiServer.records(user.userInfo.userId, "mirrorLogin");
        assertEquals(1, logins.size());
        assertEquals(loginId, logins.get(0).get("mirrorLoginId").getAsString());
    }

    @Test
    public void anUnreadableFrameKeepsScanning() {
        SimpleScannerActivity scanner = openScanner();
        Camera camera = camera(scanner, R.id.fl_scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame of the preview size in NV21 takes width x height x 3 / 2 bytes; with the 640x480
        // preview that is 460800 bytes.
        byte[] blur = new byte[size.width * size.height * 3 / 2];
        // A uniform gray frame holds no code to decode.
        Arrays.fill(blur, (byte) 120);
        show(camera, blur);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // The scanner asks for another frame after a failed decode; show() cleared the field
        // before delivering the frame, so it can only be set again by the scanner.
        assertNotNull("the camera waits for the next frame", ReflectionHelpers.getField(shadowOf(camera), "previewCallback"));

        // The same camera then reads a real code and moves on to the edit screen.
        show(camera, code(MILK, BarcodeFormat.EAN_13, 0.7, 0.2));
        started(scanner, ScannerEditActivity.class);
    }

    /* ---------------- helpers ---------------- */

    /** Scans code on a new scanner screen and opens the edit screen it starts */
    private ScannerEditActivity scanKnown(String code) {
        SimpleScannerActivity scanner = openScanner();
        show(camera(scanner, R.id.fl_scanner), code(code, BarcodeFormat.EAN_13, 0.7, 0.2));
        return open(ScannerEditActivity.class, started(scanner, ScannerEditActivity.class));
    }

    private SimpleScannerActivity openScanner() {
        // setup() runs the activity up to resume, and window focus is then given as well.
        return StandIn.keep(Robolectric.buildActivity(SimpleScannerActivity.class, new Intent())
                .setup().windowFocusChanged(true));
    }

    /**
     * The camera of the screen's scanner with its preview running: the surface appears, as on a
     * phone, and the preview starts on it.
     */
    private static Camera camera(Activity screen, int frame) {
        // Runs pending main-thread posts first, so the scanner view and its surface are in place.
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is the first child of the frame and its preview surface is the scanner's
        // first child.
        BarcodeScannerView scanner = (BarcodeScannerView) ((ViewGroup) screen.findViewById(frame)).getChildAt(0);
        SurfaceView preview = (SurfaceView) scanner.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // A holder whose getSurface returns a new Surface, so code that asks the changed holder
        // for its surface gets one.
        SurfaceHolder shown = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }
        };
        // Iterates over a copy, because callbacks may add or remove themselves while they are
        // called.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(shown, PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
        }
        // The camera is read from the scanner's mCamera field, which is set once the preview has
        // started.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        assertNotNull("a camera", camera);
        return camera;
    }

    /** Delivers one preview frame to the one-shot callback that waits for it (and so uses it up) */
    private static void show(Camera camera, byte[] frame) {
        ShadowCamera shadow = shadowOf(camera);
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadow, "previewCallback");
        assertNotNull("the camera waits for a frame", callback);
        // The field is cleared before the call, so a callback the scanner sets again during
        // onPreviewFrame survives and a missing one shows up as null.
        ReflectionHelpers.setField(shadow, "previewCallback", null);
        callback.onPreviewFrame(frame, camera);
    }

    private static void show(Camera camera, BitMatrix code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        show(camera, frame(code, size.width, size.height));
    }

    /**
     * An NV21 frame of a sensor width x height (landscape) that, turned upright as a portrait
     * phone shows it (height x width), has code in its middle on white.
     */
    private static byte[] frame(BitMatrix code, int width, int height) {
        // Everything starts at 128, which leaves the chroma half neutral; only the luminance plane
        // of width x height bytes is then drawn.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 128);
        // Centres the code in the upright image, which is height pixels wide and width pixels
        // tall; for a 336x128 code on 640x480 that gives left 72 and top 256.
        int left = (height - code.getWidth()) / 2;
        int top = (width - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Sensor pixel (x, y) shows up in the upright image at column height - 1 - y and
                // row x, which rotates the code by 90 degrees.
                int column = height - 1 - y - left;
                int row = x - top;
                // Points outside the code's bounds count as white, giving it a quiet zone.
                boolean black = column >= 0 && row >= 0 && column < code.getWidth() && row < code.getHeight()
                        && code.get(column, row);
                data[x + y * width] = black ? 0 : (byte) 255;
            }
        }
        return data;
    }

    /** code drawn by zxing, its size shares of the upright 480x640 preview */
    private static BitMatrix code(String text, BarcodeFormat format, double width, double height) {
        try {
            // Sizes are shares of 480 wide by 640 tall, so 0.7 x 0.2 asks for 336x128 and 0.5 x
            // 0.4 for 240x256.
            return new MultiFormatWriter().encode(text, format, (int) (480 * width), (int) (640 * height));
        } catch (WriterException e) {
            // An unencodable text fails the test instead of being returned as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The EAN-13 check digit of twelve digits */
    private static int check(String digits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            // Even positions weigh 1 and odd positions 3; for 692000000012 the sum is 6+27+2+1+6 =
            // 42, which gives check digit 8, the last digit of MILK.
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        // The outer % 10 turns a sum ending in 0 into check digit 0 instead of 10.
        return (10 - sum % 10) % 10;
    }

    /** Picks a photo for a slot of the upload screen, as the album answers */
    private static void pick(UploadFoodActivity upload, int slot, String name) throws Exception {
        click(upload.findViewById(slot));
        // The slot's tap must have started the album; the chosen path comes back as its result
        // under "select_result".
        Intent album = started(upload, ImageSelectorActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static PopupWindow picker() {
        // The latest popup shown anywhere in the application, which may be null before the picker
        // opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private List<JsonObject> meals() {
        // Read fresh on every call, so waiting on it sees meals as they are stored.
        return ApiServer.records(user.userInfo.userId, "meal");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
