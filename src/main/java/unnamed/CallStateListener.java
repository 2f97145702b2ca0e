/*
 * Pauses the owner's ring while a call rings and resumes it when the phone goes idle.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听.
 */
class CallStateListener extends PhoneStateListener {

  final CallRingPlayer owner;
  private boolean resumePending = false;

  public CallStateListener(CallRingPlayer owner) {
    this.owner = owner;
  }

  @Override
  public void onCallStateChanged(int state, String incomingNumber) {
    switch (state) {
      case TelephonyManager.CALL_STATE_IDLE:
        // Trace: ringing pauses a playing ring, making paused and resumePending true, and offhook
        // keeps the resume pending. Idle then restarts the ring and clears both. If nothing was
        // playing when the call rang, paused stays false and idle starts nothing.
        if (owner.paused && resumePending) {
          owner.play();
          owner.paused = false;
          this.resumePending = false;
        }
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        resumePending = true;
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        this.owner.pause();
        resumePending = true;
        break;
      default:
        break;
    }
  }
}
