/*
 * Sends and registers in-process broadcasts through LocalBroadcastManager. The intents carry no
 * extras, so the action string alone is the whole message.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts between the screens and the lock service. The action is the type's name.
 */
public class ReceiverLocalHelper {
    public enum ReceiverType {
        ACTION_SHOW_DIALOG_PERMISSION,
        ACTION_CLOSE_DIALOG_PERMISSION,
        ACTION_UPDATE_VIEW_LOCK,
        ACTION_RESET_VIEW_LOCK,
        ACTION_KILL_ACTIVITY,
        ACTION_CHANGE_FAKE_LOCK,
        ACTION_CHANGE_SETTING_INTRUDER_DETECTION,
        ACTION_UNLOCK_FAILED,
        ACTION_UNLOCK_SUCCESS,
        ACTION_UNLOCK_CANCEL,
        ACTION_UNLOCK_ERROR,
        ACTION_HIDE_LOCK,
        ACTION_SHOW_LOCK_RECENT,
        ACTION_TAKE_PHOTO,
        ACTION_GO_TO_HOME,
        ACTION_START_CAMERA,
        ACTION_STOP_CAMERA
    }

    public static void sendBroadcast(Context context, ReceiverType type) {
        // Reaches only receivers registered through LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(type.name()));
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, ReceiverType type) {
        // Shorthand for registerReceivers with a single type.
        registerReceivers(context, receiver, type);
    }

    public static void registerReceivers(Context context, BroadcastReceiver receiver, ReceiverType... types) {
        // One filter covers all the types, so a single receiver gets every one of them and tells
        // them apart by getAction(). With no types, the receiver gets nothing.
        IntentFilter filter = new IntentFilter();
        for (ReceiverType type : types) {
            filter.addAction(type.name());
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }
}
