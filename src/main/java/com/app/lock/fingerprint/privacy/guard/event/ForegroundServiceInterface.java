package com.app.lock.fingerprint.privacy.guard.event;

/**
 * What TaskCheckPackage asks of the lock service. It calls from a background thread.
 */
public interface ForegroundServiceInterface {
    void showLock();

    void hideLock(long delay);

    void startActivityLockUnInstall();
}
