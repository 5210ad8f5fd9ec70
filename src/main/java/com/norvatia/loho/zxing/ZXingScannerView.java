/*
 * Camera preview view that decodes twelve barcode formats, covering the common 1D product codes
 * plus Data Matrix and PDF417 but not QR. It uses the same per-frame pipeline as
 * ZXingScannerQRView: read the preview size, rotate the frame in portrait, crop to the framing
 * rectangle, and decode with a MultiFormatReader whose hints carry the format list. A hit stops
 * the camera and calls the ResultHandler, and a miss asks the camera for one more frame while the
 * activity lives. SimpleScannerActivity creates it with a plain Activity context and sets itself
 * as handler in onResume.
 */
package com.norvatia.loho.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norvatia.loho.ui.widget.scanner.BarcodeScannerView;
import com.norvatia.loho.ui.widget.scanner.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerView extends BarcodeScannerView {
	private MultiFormatReader reader;
	/**
	 * The static list is filled once in the static block, shared by all instances, and used while
	 * formats is null.
	 */
	public static final List<BarcodeFormat> DEFAULT_FORMATS = new ArrayList<>();
	private ResultHandler resultHandler;
	private List<BarcodeFormat> formats;
	Activity activity;

	static {
		DEFAULT_FORMATS.add(BarcodeFormat.UPC_A);
		DEFAULT_FORMATS.add(BarcodeFormat.UPC_E);
		DEFAULT_FORMATS.add(BarcodeFormat.EAN_13);
		DEFAULT_FORMATS.add(BarcodeFormat.EAN_8);
		DEFAULT_FORMATS.add(BarcodeFormat.RSS_14);
		DEFAULT_FORMATS.add(BarcodeFormat.CODE_39);
		DEFAULT_FORMATS.add(BarcodeFormat.CODE_93);
		DEFAULT_FORMATS.add(BarcodeFormat.CODE_128);
		DEFAULT_FORMATS.add(BarcodeFormat.ITF);
		DEFAULT_FORMATS.add(BarcodeFormat.CODABAR);
		DEFAULT_FORMATS.add(BarcodeFormat.DATA_MATRIX);
		DEFAULT_FORMATS.add(BarcodeFormat.PDF_417);
	}

	public ZXingScannerView(Context context) {
		super(context);
		// The constructors cast the context to Activity, so inflating the view with any other
		// context throws ClassCastException.
		activity = (Activity) context;
		initReader();
	}

	public ZXingScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		initReader();
	}

	/**
	 * A new list replaces the current hints by rebuilding the reader; null falls back to
	 * DEFAULT_FORMATS.
	 */
	public void setFormats(List<BarcodeFormat> formats) {
		this.formats = formats;
		initReader();
	}

	public void setResultHandler(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	public Collection<BarcodeFormat> getFormats() {
		return formats == null ? DEFAULT_FORMATS : formats;
	}

	/**
	 * The hints are built from getFormats, so the reader sees either the custom list or the
	 * defaults.
	 */
	private void initReader() {
		Map<DecodeHintType, Collection<BarcodeFormat>> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());

		reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int width = size.width;
		int height = size.height;

		// The rotation maps source index x + y*width to x*height + height-y-1, turning each source
		// row into a column of the new image. For example, with a 3x2 frame, pixel (2,1) moves
		// from index 5 to index 6. Only the luminance bytes are copied.
		if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
			byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotatedData[x * height + height - y - 1] = data[x + y * width];
				}
			}
			// After rotation the image is height wide and width tall, so the values are swapped
			// before cropping.
			int tmp = width;
			width = height;
			height = tmp;
			data = rotatedData;
		}

		Result rawResult = null;
		// A null source means there is no framing rectangle or the crop does not fit the image;
		// decoding is skipped, and the frame counts as a miss.
		PlanarYUVLuminanceSource source = createSource(data, width, height);

		if (source != null) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				// ReaderException, NullPointerException and ArrayIndexOutOfBoundsException from
				// decoding all leave rawResult null, so the frame counts as a miss.
				rawResult = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// continue
			} catch (NullPointerException npe) {
				// continue
			} catch (ArrayIndexOutOfBoundsException aoe) {
				// continue
			} finally {
				// The reset runs after every frame, whether it decoded or not.
				reader.reset();
			}
		}

		if (rawResult != null) {
			// Stopping first means the handler receives a single result; SimpleScannerActivity
			// leaves the camera off and relies on onResume to restart it.
			stopCamera();
			if (resultHandler != null) {
				resultHandler.handleResult(rawResult);
			}
		} else {
			// Each frame is requested one at a time; once the activity is finishing or destroyed,
			// no further frame is requested.
			if (activity != null && !(activity.isDestroyed() || activity.isFinishing())) {
				camera.setOneShotPreviewCallback(this);
			}
		}
	}

	public PlanarYUVLuminanceSource createSource(byte[] data, int width, int height) {
		// The crop uses the framing rectangle from getFramingRectInPreview, computed for the
		// post-rotation width and height.
		Rect rect = getFramingRectInPreview(width, height);
		if (rect != null) {
			try {
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
						rect.width(), rect.height(), false);
				return source;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public interface ResultHandler {
		void handleResult(Result rawResult);
	}
}
