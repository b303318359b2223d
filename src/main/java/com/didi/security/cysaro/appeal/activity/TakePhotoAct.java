/*
 * Camera screen that takes one still, lets the user retake or confirm it, and hands the image to
 * other screens over the event bus. initDataFromIntent picks the file name and orientation either
 * from an H5 type code or from a direct photo name plus landMode flag. onResume opens a camera,
 * the TextureView listener starts the preview and onPause releases the camera. The shutter freezes
 * the preview and keeps the JPEG in capturedBytes; confirming, or coming back with a held shot,
 * shrinks large images, rotates by device orientation, re-encodes and posts NamedFileData, plus a
 * Base64 event for H5 callers.
 */
package com.didi.security.cysaro.appeal.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.security.cysaro.R;
import com.didichuxing.dfbasesdk.act.DFBaseAct;

import com.didichuxing.dfbasesdk.utils.WindowUtils;
import face.appeal.net.CameraOrientationListener;
import app.appeal.model.NamedFileData;
import lib.base.df.camera.CameraHelper;
import com.didichuxing.dfbasesdk.utils.ForceExitEvent;
import com.didichuxing.dfbasesdk.utils.RouteBundleUtils;
import com.didichuxing.dfbasesdk.utils.ResourcesHolder;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.RichTextBuilder;
import com.didichuxing.dfbasesdk.utils.Logger;
import lib.base.df.web.H5EventBuilder;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;

public class TakePhotoAct extends DFBaseAct {

    /**
     * Values of the "type" extra, read only when fromH5 is true; an unknown type leaves
     * photoFileName null and landMode false.
     */
    public static final int TYPE_FACE = 1;
    public static final int TYPE_ID_CARD_FACE = 2;
    public static final int TYPE_ID_CARD_GUOHUI = 3;
    public static final String ID_CARD_FACE_FILE_NAME = "IdCard_face.jpg";
    public static final String ID_CARD_GUOHUI_FILE_NAME = "IdCard_guohui.jpg";
    public TextureView cameraPreview;
    /**
     * Kept so the preview can restart after resume, retake or camera switch; null until the
     * surface first becomes available.
     */
    public SurfaceTexture previewTexture;
    public CameraHelper cameraController;
    /**
     * Raw JPEG from the shutter; null means nothing is held, which onRestart relies on, and retake
     * clears it.
     */
    public byte[] capturedBytes;
    /**
     * Set by processCapturedBitmap; if processing throws it stays null and the raw capture is sent
     * instead.
     */
    public byte[] processedBytes;

    public ImageView backIcon;
    public ImageView switchCameraIcon;
    public TextView takePhotoIcon;
    public TextView photoCancelIcon;
    public TextView photoConfirmIcon;
    public TextView takePhotoNote;
    public String photoFileName;
    public CameraOrientationListener orientationListener;
    /**
     * True for ID card shots: it forces landscape, picks camera 0, sets the note text and marker
     * background, and adds the H5 landscape correction.
     */
    public boolean landMode;
    public boolean fromH5;

    @Override
    public int getLayoutResId() {
        return R.layout.jalnovel_face_take_photo_layout;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public boolean hideTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initDataFromIntent(Intent intent) {
        cameraController = new CameraHelper(ResourcesHolder.windowWidth(getWindow()),
                ResourcesHolder.windowHeight(this),
                ResourcesHolder.screenWidth(), ResourcesHolder.screenHeight());
        orientationListener = new CameraOrientationListener(this, cameraController);
        fromH5 = intent.getBooleanExtra("fromH5",false);

        // H5 callers pass a type code; other callers pass the file name and landMode directly, as
        // launchPhotoCaptureWithMode does.
        if(fromH5){
            int type = intent.getIntExtra("type",TYPE_FACE);
            if(type == TYPE_FACE){
                photoFileName = AppealSubmitAct.PHOTO_FILE_NAME;
                // 竖屏
                landMode = false;
            }else if(type == TYPE_ID_CARD_FACE){
                photoFileName = ID_CARD_FACE_FILE_NAME;
                landMode = true;
            }else if(type == TYPE_ID_CARD_GUOHUI){
                photoFileName = ID_CARD_GUOHUI_FILE_NAME;
                landMode = true;
            }
        }else{
            photoFileName = intent.getStringExtra("photo");
            landMode = intent.getBooleanExtra("landMode", false);
        }
        // Requested here, before the views are set up, e.g. TYPE_ID_CARD_FACE locks the screen to
        // landscape and TYPE_FACE to portrait.
        if (landMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initViews() {
        hideSystemUi();

        cameraPreview = findViewById(R.id.live_camera_preview);
        cameraPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                previewTexture = surface;
                // The first preview start waits for the surface; on later resumes onResume starts
                // it if the texture is still held.
                cameraController.startPreview(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        cameraPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraController.autoFocus();
            }
        });
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchCameraIcon = findViewById(R.id.switch_camera_icon);
        switchCameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraController.switchCamera(previewTexture);
            }
        });
        takePhotoNote = findViewById(R.id.take_photo_note);
        // Only the two ID card names get a highlighted note; the face shot keeps the layout's
        // text.
        if (landMode) {
            if (ID_CARD_FACE_FILE_NAME.equals(photoFileName)) {
                String faceStr = getString(R.string.df_take_photo_face);
                RichTextBuilder.from(this, getString(R.string.df_take_photo_title_idcard_note,faceStr))
                        .select(faceStr).setColor(ResourcesHolder.getColor(R.color.df_orange))
                        .into(takePhotoNote);
            } else if (ID_CARD_GUOHUI_FILE_NAME.equals(photoFileName)) {
                String guohuiStr = getString(R.string.df_take_photo_guohui);
                RichTextBuilder.from(this, getString(R.string.df_take_photo_title_idcard_note,guohuiStr))
                        .select(guohuiStr).setColor(ResourcesHolder.getColor(R.color.df_orange))
                        .into(takePhotoNote);
            }
        }
        photoCancelIcon = findViewById(R.id.photo_cancel_icon);
        photoCancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bytes stops onRestart from sending the discarded shot; the preview
                // must be restarted because the shutter stopped it.
                capturedBytes = null;
                cameraController.startPreview(previewTexture);
                setCapturedState(false);
            }
        });
        takePhotoIcon = findViewById(R.id.take_photo_icon);
        takePhotoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraController.takePicture(new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        String s = "camera jpeg data.length====" + data.length;
                        capturedBytes = data;
                        // Stopping the preview leaves the captured frame on screen while the user
                        // decides.
                        camera.stopPreview();
                        setCapturedState(true);
                    }
                });
            }
        });
        photoConfirmIcon = findViewById(R.id.photo_confirm_icon);
        photoConfirmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               sendPhotoResultAndFinish();
            }
        });

    }

    private void sendPhotoResultAndFinish() {
        // processedBytes wins when processing succeeded; otherwise the unprocessed capture is
        // posted under the same name.
        processCapturedBitmap();
        EventBusHelper.post(new NamedFileData(photoFileName, (processedBytes == null ? capturedBytes : processedBytes)));
        finish();
    }

    private void processCapturedBitmap() {
        try {
            Bitmap originBitmap = BitmapFactory.decodeByteArray(capturedBytes, 0, capturedBytes.length);
            int originWidth = originBitmap.getWidth();
            int originHeight = originBitmap.getHeight();
            String s = "origin bitmap w=" + originWidth + ", h=" + originHeight;
            // Only images over 307,200 pixels are scaled, to exactly 640x480, or 480x640 when
            // taller than wide; e.g. 1920x1080 becomes 640x480 and 1080x1920 becomes 480x640, so a
            // 16:9 source is squeezed to 4:3.
            if(originWidth * originHeight >640*480){
                int scaleW = 640;
                int scaleH = 480;
                if(originWidth<originHeight){
                    scaleW = 480;
                    scaleH = 640;
                }
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(originBitmap,scaleW,scaleH,false);
                // The original is recycled only when a separate bitmap came back, so the bitmap
                // still in use is never freed.
                if(scaleBitmap!=null && scaleBitmap!=originBitmap){
                    originBitmap.recycle();
                    originBitmap = scaleBitmap;
                }
            }
            // The orientation listener is disabled in the captured state, so this is the
            // orientation it last read before the shutter.
            Bitmap rotatedBitmap = RouteBundleUtils.rotate(originBitmap, orientationListener.getOrientation());

            s = "rotated bitmap w=" + rotatedBitmap.getWidth() + ", h=" + rotatedBitmap.getHeight();
            // Non-H5 callers get a plain JPEG at quality 90 with no extra rotation.
            if(!fromH5){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                processedBytes = baos.toByteArray();
                baos.close();
            }else{
                if(landMode){
                    // For H5 ID card shots a result that is still taller than wide is turned by
                    // -90 degrees, e.g. 480x640 becomes 640x480, so the card image is landscape.
                    if(rotatedBitmap.getHeight()>rotatedBitmap.getWidth()){
                        rotatedBitmap = RouteBundleUtils.rotate(rotatedBitmap,-90);
                    }
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                processedBytes = baos.toByteArray();
                baos.close();
                // NO_WRAP keeps the Base64 text on one line for the H5 event payload.
                String base64Image = Base64.encodeToString(processedBytes, Base64.NO_WRAP);
                EventBusHelper.post(new H5EventBuilder("takeAppealPhoto")
                        .put("base64Image", base64Image).build());
            }
            // The encoded bytes are already in processedBytes, so the bitmap can be freed here.
            rotatedBitmap.recycle();
        } catch (Exception ex) {
            // Any failure in decode, scale, rotate or encode is only logged; the caller then falls
            // back to capturedBytes.
            Logger.error(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.applyStyle(getWindow(), false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        // The camera is released on every pause and reopened in onResume.
        cameraController.release();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        String s = "onRestart need save photo = " + (capturedBytes != null);
        // A shot still held when the user comes back to this screen is sent at once and the screen
        // closes, instead of showing the preview again.
        if (capturedBytes != null) {
            sendPhotoResultAndFinish();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        orientationListener.enable();
        // The camera is opened on every resume; the preview is restarted here only when a texture
        // already exists, otherwise the surface listener starts it.
        cameraController.openCamera(getCameraId());
        if (previewTexture != null) {
            cameraController.startPreview(previewTexture);
        }
    }

    private int getCameraId() {
        // With one camera, id 0 is used; with more, landscape mode uses 0 and portrait uses 1.
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 1) {
            return 0;
        }
        if (landMode) {
            return 0;
        }
        return 1;
    }

    public static void launchPhotoCapture(Activity activity, String photoName) {
        // Defaults to portrait mode, as used for the face photo.
        launchPhotoCaptureWithMode(activity, photoName, false);
    }

    public static void launchPhotoCaptureWithMode(Activity activity, String photoName, boolean landMode) {
        Intent intent = new Intent(activity, TakePhotoAct.class);
        intent.putExtra("photo", photoName);
        intent.putExtra("landMode", landMode);
        // No NEW_TASK flag is added, so an Activity must be the caller.
        activity.startActivity(intent);
    }

    private void setCapturedState(boolean capturedState) {
        // Captured state shows only cancel and confirm and stops orientation tracking, which
        // freezes the value used for rotation; the other branch restores the shooting controls and
        // tracking.
        if (capturedState) {
            photoCancelIcon.setVisibility(View.VISIBLE);
            photoConfirmIcon.setVisibility(View.VISIBLE);
            hideSystemUi();
            backIcon.setVisibility(View.INVISIBLE);
            switchCameraIcon.setVisibility(View.INVISIBLE);
            takePhotoIcon.setVisibility(View.INVISIBLE);
            takePhotoNote.setVisibility(View.INVISIBLE);
            // The ID card marker lives on the preview's parent and is cleared only in landMode
            // when that parent is a FrameLayout, so the frozen frame is not covered.
            if (landMode && cameraPreview.getParent() instanceof FrameLayout) {
                FrameLayout ll = (FrameLayout) cameraPreview.getParent();
                ll.setBackgroundResource(0);
            }
            orientationListener.disable();
        } else {
            photoCancelIcon.setVisibility(View.INVISIBLE);
            photoConfirmIcon.setVisibility(View.INVISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            switchCameraIcon.setVisibility(View.VISIBLE);
            takePhotoIcon.setVisibility(View.VISIBLE);
            takePhotoNote.setVisibility(View.VISIBLE);
            if (landMode && cameraPreview.getParent() instanceof FrameLayout) {
                FrameLayout ll = (FrameLayout) cameraPreview.getParent();
                ll.setBackgroundResource(R.drawable.jalnovel_take_photo_idcard_marker);
            }
            orientationListener.enable();
        }
    }

    @Subscribe
    public void onForceExitEvent(ForceExitEvent forceExitEvent) {
        finish();
    }

}
