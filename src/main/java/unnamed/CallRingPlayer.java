/*
 * Plays a looping ring sound, pauses it while a phone call rings, and resumes it once the phone is
 * idle again. The constructor registers a CallStateListener that calls pause() and play() on this
 * object and reads and writes its paused flag directly. Playback methods lock on the class object.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.aldedor.aldedor_seller.R;

/**
 * 循环播放铃声，来电时暂停.
 */

public class CallRingPlayer {

  private static volatile CallRingPlayer instance = null;

  private Context context;
  private MediaPlayer player;
  // 电话管理器
  private TelephonyManager tm;
  boolean paused;

  public CallRingPlayer(Context context) {
    this.context = context;
    this.listenToCallState();
    this.initPlayer();
    this.paused = false;
  }

  private void listenToCallState() {
    tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tm.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
  }

  private void initPlayer() {
    // MediaPlayer.create returns null when creation fails, so setLooping throws and the exception
    // is caught, leaving player null. The null checks below then turn play, stop and pause into
    // no-ops.
    try {
      // 铃声 raw 资源
      this.player = MediaPlayer.create(context, R.raw.ring);
      this.player.setLooping(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static CallRingPlayer getInstance(Context context) {
    // Double-checked locking over the volatile field. Only the first caller's context is kept, and
    // later contexts are ignored.
    if (instance == null) {
      synchronized (CallRingPlayer.class) {
        if (instance == null) {
          instance = new CallRingPlayer(context);
        }
      }
    }
    return instance;
  }

  public void play() {
    synchronized (CallRingPlayer.class) {
      if (this.player != null) {
        this.player.start();
      }
    }
  }

  public void stop() {
    synchronized (CallRingPlayer.class) {
      if (this.player != null) {
        if (this.player.isPlaying() || this.paused) {
          // A stopped MediaPlayer can't be started again without preparing, so it is released and
          // replaced by a new one ready for the next play().
          this.player.stop();
          this.player.release();
          this.initPlayer();
          this.paused = false;
        }
      }
    }
  }

  /**
   * 暂停播放.
   */
  public void pause() {
    synchronized (CallRingPlayer.class) {
      if (this.player != null) {
        if (this.player.isPlaying()) {
          this.player.pause();
          this.paused = true;
        }
      }
    }
  }

  /**
   * 是否正在播放.
   */
  public boolean isPlaying() {
    synchronized (CallRingPlayer.class) {
      return this.player.isPlaying();
    }
  }
}
