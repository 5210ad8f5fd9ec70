/*
 * Lets the user pick device images and hands their file paths back to the caller. onCreate reads
 * the shared config, builds the views and starts a media store loader. onLoadFinished fills
 * allImages and folderList, and selectFolder copies one of them into imageList, which the grid
 * adapter shows. Taps go through selectImage and the camera cell through showCameraAction, and
 * either may continue into crop. onActivityResult handles the camera and crop replies, and every
 * successful path ends in returnResult, which sets the result and finishes.
 */
package com.norvatia.loho.albumlibrary;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatia.loho.albumlibrary.utils.FileUtils;
import com.norvatia.loho.albumlibrary.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面
 * <p>
 * Opened by ImageSelector with the config it stores. Shows the device's images in a grid, newest
 * first, with a folder list to narrow them down. In multi-select mode up to getImageCount()
 * images are ticked and returned by the submit button; in single-select mode a tap returns the
 * image at once (after cropping when the config asks for it). The chosen paths come back as a
 * string list under EXTRA_RESULT.
 */
public class ImageSelectorActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Key of the selected paths (ArrayList&lt;String&gt;) in the result Intent.
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * onActivityResult tells the crop reply apart from the camera reply, which uses
     * ImageSelector.REQUEST_CODE_CAMERA, by this code.
     */
    private static final int REQUEST_CODE_CROP = 1004;
    /**
     * The id of the only loader; initLoader with the same id reuses a loader that already exists
     * instead of starting a new query.
     */
    private static final int LOADER_ALL = 0;
    /**
     * Also used in onGlobalLayout to divide the grid width into cells.
     */
    private static final int COLUMNS = 3;

    /**
     * onLoadFinished reads these by index: 0 is the path, 1 the display name and 2 the date added.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    /**
     * The rest of the class relies on this being non-null, which holds because onCreate finishes
     * early otherwise.
     */
    private ImageConfig imageConfig;

    private View titleBar;
    private TextView titleText;
    private TextView submitText;
    private GridView gridView;
    private View footerBar;
    private TextView categoryText;
    private ListView folderListView;

    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;

    /**
     * The list the grid shows; it is refilled in place because ImageAdapter keeps its reference.
     */
    private final List<Image> imageList = new ArrayList<>();
    /**
     * Every loaded image, newest first; selectFolder(0) copies it into imageList.
     */
    private final List<Image> allImages = new ArrayList<>();
    /**
     * One entry per parent directory, in the order in which each folder's newest image appears.
     */
    private final List<Folder> folderList = new ArrayList<>();
    /**
     * Ticked paths in the order they were ticked. In multi-select mode it starts with the config's
     * preselected paths, and it is what the submit button returns.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    /**
     * Becomes true after the first load, so the preselected paths are marked on the grid once and
     * later reloads do not mark them again.
     */
    private boolean preselected = false;

    /**
     * The file and media store Uri of the pending photo, kept across the camera round trip so
     * onActivityResult can read the file or delete the empty entry.
     */
    private File cameraFile;
    private Uri cameraUri;
    /**
     * Where the crop app was asked to write, and the picture it was given; onActivityResult falls
     * back to the source when the crop file is missing.
     */
    private String cropImagePath;
    private String cropSourcePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageConfig = ImageSelector.getConfig();
        if (imageConfig == null) {
            // The config lives in a static field, so it is gone after the process was killed.
            finish();
            return;
        }
        setContentView(R.layout.imageselector_activity);
        initViews();

        // Preselected paths count only in multi-select mode; in single-select mode resultList
        // stays empty.
        if (imageConfig.isMultiSelect() && imageConfig.getSelectedPaths() != null) {
            resultList.addAll(imageConfig.getSelectedPaths());
        }
        // Runs before any image is loaded, so the button already shows the preselected count and
        // is disabled when there is none.
        updateSubmit();

        // The query runs off the main thread and its cursor arrives in onLoadFinished, which may
        // run again when the media store changes.
        getSupportLoaderManager().initLoader(LOADER_ALL, null, this);
    }

    private void initViews() {
        // setStatusBarColor exists only from Lollipop on, and the color is drawn only with this
        // flag set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(imageConfig.getStatusBarColor());
        }
        findViewById(android.R.id.content).setBackgroundColor(imageConfig.getBackgroundColor());

        titleBar = findViewById(R.id.title_bar);
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.title_text);
        submitText = (TextView) findViewById(R.id.title_submit);
        gridView = (GridView) findViewById(R.id.grid_image);
        footerBar = findViewById(R.id.footer_bar);
        categoryText = (TextView) findViewById(R.id.category_button);
        folderListView = (ListView) findViewById(R.id.folder_list);

        titleBar.setBackgroundColor(imageConfig.getToolbarColor());
        footerBar.setBackgroundColor(imageConfig.getToolbarColor());
        titleText.setTextColor(imageConfig.getToolbarTextColor());
        submitText.setTextColor(imageConfig.getToolbarTextColor());
        categoryText.setTextColor(imageConfig.getToolbarTextColor());
        backView.setColorFilter(imageConfig.getToolbarTextColor());

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow cancels and returns no data, whatever is ticked.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Submitting exists only for multi-select; a single pick returns on tap.
        submitText.setVisibility(imageConfig.isMultiSelect() ? View.VISIBLE : View.GONE);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result is never returned; a copy is handed out, so later changes to
                // resultList do not reach the Intent.
                if (resultList.size() > 0) {
                    returnResult(new ArrayList<>(resultList));
                }
            }
        });

        // The adapter shows imageList itself, so selectFolder changes what the grid shows by
        // refilling that list and notifying.
        imageAdapter = new ImageAdapter(this, imageList, imageConfig);
        imageAdapter.setShowCamera(imageConfig.isShowCamera());
        imageAdapter.setShowCheckBox(imageConfig.isMultiSelect());
        // 2dp between cells in both directions; the same value feeds the cell size calculation
        // below.
        final int spacing = Utils.dp2px(this, 2);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setAdapter(imageAdapter);
        // The cell size depends on the grid's measured width, which is known only after layout.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = gridView.getWidth();
                // The width is 0 before the first real layout; the listener stays registered and
                // tries again on the next pass.
                if (width <= 0) {
                    return;
                }
                // Square cells: a 1080px wide grid with 6px spacing gives (1080 - 12) / 3 = 356px.
                int imageSize = (width - spacing * (COLUMNS - 1)) / COLUMNS;
                imageAdapter.setImageSize(imageSize);
                // Removed once a size is set, so later layouts keep the first size.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only while the adapter shows it; otherwise
                // position 0 is an image.
                if (imageAdapter.isShowCamera() && position == 0) {
                    showCameraAction();
                } else {
                    selectImage(imageAdapter.getImage(position));
                }
            }
        });

        folderAdapter = new FolderAdapter(this, imageConfig);
        folderListView.setAdapter(folderAdapter);
        folderListView.setVisibility(View.GONE);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectFolder(position);
            }
        });
        categoryText.setText(R.string.all_folder);
        categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category button toggles the folder list open and shut.
                folderListView.setVisibility(folderListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Position 0 of the folder list is "all images", which is also the only place the camera
     * cell is shown.
     */
    private void selectFolder(int position) {
        folderAdapter.setSelectedIndex(position);
        // imageList is cleared and refilled rather than replaced, because the image adapter reads
        // this same list.
        imageList.clear();
        if (position == 0) {
            imageList.addAll(allImages);
            categoryText.setText(R.string.all_folder);
            imageAdapter.setShowCamera(imageConfig.isShowCamera());
        } else {
            Folder folder = folderAdapter.getFolder(position);
            imageList.addAll(folder.images);
            categoryText.setText(folder.name);
            imageAdapter.setShowCamera(false);
        }
        imageAdapter.notifyDataSetChanged();
        folderListView.setVisibility(View.GONE);
        // Scrolls back to the top of the newly shown list.
        gridView.setSelection(0);
    }

    private void selectImage(Image image) {
        if (image == null) {
            return;
        }
        if (imageConfig.isMultiSelect()) {
            if (resultList.contains(image.path)) {
                // Tapping a ticked image unticks it; remove takes the path string here, not an
                // index.
                resultList.remove(image.path);
            } else {
                // A new tick is refused at the limit. For example, with getImageCount() at 9, a
                // tenth tap only shows the toast and leaves the grid unchanged.
                if (resultList.size() >= imageConfig.getImageCount()) {
                    Toast.makeText(this, getString(R.string.max_select_count, imageConfig.getImageCount()), Toast.LENGTH_SHORT).show();
                    return;
                }
                resultList.add(image.path);
            }
            // Reached only after resultList has changed, so the grid's tick marks stay in step
            // with it.
            imageAdapter.toggleImageSelection(image);
            updateSubmit();
        } else if (imageConfig.isCrop()) {
            // Cropping applies only to single selection; multi-select never reaches this branch.
            crop(image.path, null);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(image.path);
            returnResult(result);
        }
    }

    /**
     * Shows e.g. "确定(2/9)" and disables the button while nothing is ticked.
     */
    private void updateSubmit() {
        // Single-select mode hides the button, so there is nothing to update.
        if (!imageConfig.isMultiSelect()) {
            return;
        }
        submitText.setText(getString(R.string.confirm) + "(" + resultList.size() + "/" + imageConfig.getImageCount() + ")");
        submitText.setEnabled(resultList.size() > 0);
    }

    /**
     * 拍照。The photo goes to a new file under the config's output path, registered in the media
     * store first so the camera app can write to it through a content Uri.
     */
    private void showCameraAction() {
        // A photo counts as one more pick, because in multi-select mode it is added and returned
        // at once, so the limit applies here too.
        if (imageConfig.isMultiSelect() && resultList.size() >= imageConfig.getImageCount()) {
            Toast.makeText(this, getString(R.string.max_select_count, imageConfig.getImageCount()), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app answers the capture intent, so there is nothing to start.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = FileUtils.createPhotoFile(this, imageConfig.getOutputPath());
        ContentValues values = new ContentValues();
        // The row's DATA column points to the file the camera should fill.
        values.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert may return null, in which case there is no Uri to hand to the camera.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write through the content Uri that this activity inserted.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, ImageSelector.REQUEST_CODE_CAMERA);
    }

    /**
     * 裁剪。The result is written to &lt;output path&gt;/crop, the folder ImageConfig creates. When
     * no app can crop, or the image is not in the media store, the uncropped path is returned.
     */
    private void crop(String imagePath, Uri imageUri) {
        // A camera photo arrives with the Uri it was saved through; a picked image is looked up by
        // its path.
        Uri source = imageUri != null ? imageUri : getImageContentUri(imagePath);
        // This action is not part of the public Android API, so the resolveActivity check below
        // decides whether any app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (source != null) {
            intent.setDataAndType(source, "image/*");
        }
        if (source == null || intent.resolveActivity(getPackageManager()) == null) {
            ArrayList<String> result = new ArrayList<>();
            result.add(imagePath);
            returnResult(result);
            return;
        }
        // The output path is appended directly to the external storage root; for example, "/pics"
        // gives <storage>/pics/crop.
        File cropDir = new File(Environment.getExternalStorageDirectory().getPath() + imageConfig.getOutputPath() + "/crop");
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
        // A time-based name keeps each crop from overwriting an earlier one.
        File cropFile = new File(cropDir, "crop_" + System.currentTimeMillis() + ".jpg");
        cropImagePath = cropFile.getAbsolutePath();
        // Kept in fields because the crop app's reply carries no path; onActivityResult reads
        // them.
        cropSourcePath = imagePath;

        // The crop app needs read access to the source's content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", imageConfig.getAspectX());
        intent.putExtra("aspectY", imageConfig.getAspectY());
        intent.putExtra("outputX", imageConfig.getOutputWidth());
        intent.putExtra("outputY", imageConfig.getOutputHeight());
        intent.putExtra("scale", true);
        // Asks the crop app to write to EXTRA_OUTPUT instead of returning a bitmap inside the
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * The media store Uri of an image file, or null when it is not indexed.
     */
    private Uri getImageContentUri(String path) {
        // Matches the exact file path in the DATA column; if several rows match, the first one is
        // used.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
            return null;
        } finally {
            // Closing in finally releases the cursor on both returns and on an exception.
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.REQUEST_CODE_CAMERA) {
            // A photo counts only when the camera reports success and the file actually exists.
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
                String path = cameraFile.getAbsolutePath();
                // In multi-select mode the new photo is added to the ticked paths and everything
                // is returned at once, without cropping.
                if (imageConfig.isMultiSelect()) {
                    resultList.add(path);
                    returnResult(new ArrayList<>(resultList));
                } else if (imageConfig.isCrop()) {
                    crop(path, cameraUri);
                } else {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(path);
                    returnResult(result);
                }
            } else if (cameraUri != null) {
                // Nothing was taken: drop the media store entry made for the photo.
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // A cancelled crop leaves the selector open, so the user can pick again.
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = new ArrayList<>();
                // Falls back to the uncropped image when the crop app reports success but leaves
                // no file behind.
                result.add(cropImagePath != null && new File(cropImagePath).exists() ? cropImagePath : cropSourcePath);
                returnResult(result);
            }
        }
    }

    /**
     * Also fills the grid attached through ImageConfig.Builder.attachTo, when there is one.
     */
    private void returnResult(ArrayList<String> paths) {
        // The attached adapter receives the same list object that goes into the Intent.
        if (imageConfig.getImageAdapter() != null) {
            imageConfig.getImageAdapter().setPaths(paths);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder list; only a second press leaves, through the default
        // handling.
        if (folderListView != null && folderListView.getVisibility() == View.VISIBLE) {
            folderListView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only JPEG and PNG rows, newest first, so allImages and every folder's images are in date
        // order.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Rebuilds the image and folder lists, e.g. 120 images in DCIM/Camera and 8 in Download give
     * "all" with 128 plus two folders. Files that no longer exist are skipped.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        allImages.clear();
        folderList.clear();
        // A null or empty cursor leaves both lists empty, and the grid shows nothing.
        if (data != null && data.moveToFirst()) {
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                // In a do-while loop, continue jumps to the moveToNext condition, so skipped rows
                // still advance the cursor.
                if (path == null) {
                    continue;
                }
                File imageFile = new File(path);
                if (!imageFile.exists()) {
                    continue;
                }
                Image image = new Image(path, name, dateTime);
                allImages.add(image);

                // Images are grouped by their parent directory; an image whose path has no parent
                // appears only in allImages.
                File folderFile = imageFile.getParentFile();
                if (folderFile == null) {
                    continue;
                }
                // The lookup compares paths ignoring case, so directories whose paths differ only
                // in letter case share one folder.
                Folder folder = getFolderByPath(folderFile.getAbsolutePath());
                if (folder == null) {
                    folder = new Folder();
                    folder.name = folderFile.getName();
                    folder.path = folderFile.getAbsolutePath();
                    // Rows come newest first, so the first image found in a folder becomes its
                    // cover.
                    folder.cover = image;
                    folder.images = new ArrayList<>();
                    folderList.add(folder);
                }
                folder.images.add(image);
            } while (data.moveToNext());
        }

        // setFolders appends, so the old folders are cleared first.
        folderAdapter.setFolders(null);
        folderAdapter.setFolders(folderList);
        // Shows the full list after every load, resetting any folder the user had chosen.
        selectFolder(0);

        if (!preselected && resultList.size() > 0) {
            imageAdapter.selectImagesByPath(resultList);
        }
        preselected = true;
    }

    /**
     * A linear scan that returns null when no folder matches, which tells the caller to create
     * one.
     */
    private Folder getFolderByPath(String path) {
        for (Folder folder : folderList) {
            if (folder.path.equalsIgnoreCase(path)) {
                return folder;
            }
        }
        return null;
    }

    /**
     * onLoadFinished keeps only Image objects, never the cursor, so there is nothing here to
     * release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
