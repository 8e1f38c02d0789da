/*
 * Groups the callback interfaces that adapters use to report taps to their screens. Each adapter
 * takes exactly one of these in its constructor.
 */
package com.app.lock.fingerprint.privacy.guard.event;

import com.app.lock.fingerprint.privacy.guard.adapter.setting.IconFakeAdapter;

import java.io.File;
import java.util.List;

/**
 * Callbacks that adapters call on the screen that owns them.
 */
public interface ActivityEvent {
    interface AddVideosActivity {
        /**
         * Shared by the audio, document and video add adapters. number is the chosen count after
         * the tap.
         */
        void updateButtonAdd(int number);
    }

    interface AudiosActivity {
        void clickItem(boolean isEdit, File file);
    }

    interface DocumentsActivity {
        void clickItem();
    }

    interface AddPhotosActivity {
        void imageClick(File file);
    }

    interface PhotosActivity {
        void clickItem(boolean isEdit, String path);
    }

    interface VideosActivity {
        void clickItem(boolean isEdit, String path);
    }

    interface IntruderDetectionActivity {
        void itemLongClick();
    }

    interface FakeIconActivity {
        /**
         * pkgList holds every disguise's alias name, and iconApp is the tapped one.
         */
        void showDialogChanger(List<String> pkgList, IconFakeAdapter.IconApp iconApp);
    }
}
