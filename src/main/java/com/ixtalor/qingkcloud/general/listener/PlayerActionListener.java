/*
 * Callbacks for player start, stop, pause and resume events.
 */
package com.ixtalor.qingkcloud.general.listener;

public interface PlayerActionListener{
    public void onStart();
    public void onStop();
    public void onPause();
    public void onResume();
}
