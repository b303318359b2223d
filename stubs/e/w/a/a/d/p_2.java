/*
 * Starting a selection adds a headless ResultFragment to the activity. The fragment launches the
 * system intent, removes itself when the answer comes, and passes it to Model.deliver. deliver
 * copies each returned item into a cache folder and keeps no more than maxSelect of them; for the
 * camera it falls back to the thumbnail bitmap. It then cancels, answers at once, or counts the
 * compression callbacks down to zero before answering.
 */
package e.w.a.a.d;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import e.w.a.a.e.i_2;
import e.w.a.a.g.b_2;
import e.w.a.a.g.f_2;
import e.w.a.a.j.c0;

/**
 * Stand-in for the picture selector library (PictureSelector), under the names the code calls: {@code a(context)} /
 * {@code d(activity)} create it; {@code j(type)} opens the album (the system's content picker, several items allowed),
 * {@code i(type)} the camera (the system's camera app); each model's last call starts it and hands the chosen media,
 * copied into the app's cache and compressed by the given engine, to the callback. The library's own album and camera
 * screens are not rebuilt.
 */
public final class p_2 {

    private final FragmentActivity activity;

    private p_2(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("the picture selector needs a FragmentActivity");
        }
        activity = (FragmentActivity) context;
        e.w.a.a.c.b_2.c().set(activity);
    }

    public static p_2 a(Context context) {
        return new p_2(context);
    }

    public static p_2 d(Activity activity) {
        return new p_2(activity);
    }

    /** The album. */
    public Model j(int type) {
        return new Model(activity, type, false);
    }

    /** The camera. */
    public Model i(int type) {
        return new Model(activity, type, true);
    }

    /** One selection: its settings and its start. */
    public static final class Model {
        final FragmentActivity activity;
        final int type;
        final boolean camera;
        int maxSelect = 9;
        int minSelect = 1;
        f_2 imageEngine;
        b_2 compressEngine;

        Model(FragmentActivity activity, int type, boolean camera) {
            this.activity = activity;
            this.type = type;
            this.camera = camera;
        }

        /** Most items chosen. */
        public Model s0(int max) {
            maxSelect = max;
            return this;
        }

        /** Fewest items chosen. */
        public Model v0(int min) {
            minSelect = min;
            return this;
        }

        /** The image loader (the library's own album grid uses it; the system picker does not). */
        public Model m0(f_2 engine) {
            imageEngine = engine;
            return this;
        }

        /** The compression engine (album). */
        public Model Z(b_2 engine) {
            compressEngine = engine;
            return this;
        }

        /** The compression engine (camera). */
        public Model u(b_2 engine) {
            return Z(engine);
        }

        /** Starts the album or camera (album model). */
        public void e(c0<LocalMedia> listener) {
            start(listener);
        }

        /** Starts the camera or album (camera model). */
        public void d(c0<LocalMedia> listener) {
            start(listener);
        }

        void start(c0<LocalMedia> listener) {
            Intent intent;
            if (camera) {
                // Without an output Uri the camera app hands back only a small thumbnail Bitmap in
                // the "data" extra, which save() stores, and the type is ignored here; the
                // library's own camera writes a full-size capture to a file and records video when
                // the type asks for it.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(type == i_2.TYPE_VIDEO ? "video/*" : type == i_2.TYPE_IMAGE ? "image/*" : "*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            ResultFragment fragment = new ResultFragment();
            fragment.model = this;
            fragment.listener = listener;
            fragment.intent = intent;
            fm.beginTransaction().add(fragment, "picture_selector_" + System.nanoTime()).commitNowAllowingStateLoss();
        }

        /** Builds the records of the chosen media, copied into the app's cache, compressed when an engine is set. */
        void deliver(int resultCode, Intent data, c0<LocalMedia> listener) {
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                for (Uri uri : urisOf(data)) {
                    // The system picker cannot enforce the limit, so extra items are dropped here
                    // without notice, whereas the library's album stops selection once the limit
                    // is reached.
                    if (result.size() >= maxSelect) {
                        break;
                    }
                    LocalMedia media = copy(uri);
                    if (media != null) {
                        result.add(media);
                    }
                }
                if (camera && result.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    LocalMedia media = save((Bitmap) data.getExtras().get("data"));
                    if (media != null) {
                        result.add(media);
                    }
                }
            }
            if (result.isEmpty() || result.size() < minSelect) {
                listener.onCancel();
                return;
            }
            if (compressEngine == null) {
                listener.a(result);
                return;
            }
            ArrayList<Uri> sources = new ArrayList<>();
            for (LocalMedia media : result) {
                sources.add(Uri.fromFile(new File(media.realPath)));
            }
            final int[] pending = {result.size()};
            compressEngine.a(activity, sources, (key, path) -> {
                for (LocalMedia media : result) {
                    if (Uri.fromFile(new File(media.realPath)).toString().equals(key)
                            || media.realPath.equals(key)) {
                        media.compressPath = path;
                        media.compressed = path != null;
                    }
                }
                if (--pending[0] == 0) {
                    listener.a(result);
                }
            });
        }

        static List<Uri> urisOf(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int k = 0; k < clip.getItemCount(); k++) {
                    if (clip.getItemAt(k).getUri() != null) {
                        uris.add(clip.getItemAt(k).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        File dir() {
            File dir = new File(activity.getCacheDir(), "picture_selector");
            dir.mkdirs();
            return dir;
        }

        LocalMedia copy(Uri uri) {
            String mime = activity.getContentResolver().getType(uri);
            String name = nameOf(uri);
            File file = new File(dir(), System.nanoTime() + "_" + name);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
            LocalMedia media = new LocalMedia();
            media.id = file.lastModified();
            media.path = uri.toString();
            media.realPath = file.getAbsolutePath();
            media.sandboxPath = file.getAbsolutePath();
            media.originalPath = uri.toString();
            media.fileName = name;
            media.mimeType = mime != null ? mime : guessMime(name);
            media.size = file.length();
            return media;
        }

        LocalMedia save(Bitmap bitmap) {
            File file = new File(dir(), e.w.a.a.s.f_2.e("IMG_") + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                return null;
            }
            LocalMedia media = new LocalMedia();
            media.path = Uri.fromFile(file).toString();
            media.realPath = media.sandboxPath = file.getAbsolutePath();
            media.fileName = file.getName();
            media.mimeType = "image/jpeg";
            media.size = file.length();
            media.width = bitmap.getWidth();
            media.height = bitmap.getHeight();
            return media;
        }

        String nameOf(Uri uri) {
            try (Cursor c = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) {
                    return c.getString(0);
                }
            } catch (Exception ignored) {
            }
            String last = uri.getLastPathSegment();
            return last != null ? last.replace('/', '_') : "media";
        }

        static String guessMime(String name) {
            String n = name.toLowerCase(java.util.Locale.ROOT);
            if (n.endsWith(".png")) {
                return "image/png";
            }
            if (n.endsWith(".gif")) {
                return "image/gif";
            }
            if (n.endsWith(".mp4")) {
                return "video/mp4";
            }
            return "image/jpeg";
        }
    }

    /** Headless fragment that starts the picker and takes its answer. */
    public static final class ResultFragment extends Fragment {
        Model model;
        c0<LocalMedia> listener;
        Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null) {
                // recreated by the system without its request: nothing to answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 0x5e1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (model != null) {
                model.deliver(resultCode, data, listener);
            }
        }
    }
}
