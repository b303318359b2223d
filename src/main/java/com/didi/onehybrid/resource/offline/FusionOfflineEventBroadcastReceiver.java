/*
 * Receives broadcasts, keeps only those whose action is fusion_offline_event, and switches on the
 * event type string in their extras. The handler is bound to the looper of the thread that
 * constructs the receiver. It can post a copy of a message again two seconds later.
 */
package com.didi.onehybrid.resource.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import hybrid.fusion.core.http.offline.OfflineEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class FusionOfflineEventBroadcastReceiver extends BroadcastReceiver {
  public static class OfflineEventHandler extends Handler {
    public OfflineEventHandler() {
    }

    public OfflineEventHandler(Looper looper) {
      super(looper);
    }

    /**
     * obtainMessage builds a fresh message carrying only what and obj from the given one, because
     * a message that was already delivered cannot be sent again; arg1, arg2 and the data bundle
     * are not carried over.
     */
    public void resendMessageDelayed(Message localMessage) {
      sendMessageDelayed(obtainMessage(localMessage.what, localMessage.obj), 2000L);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
      super.handleMessage(message);
    }
  }

  public OfflineEventHandler handler = new OfflineEventHandler(Looper.myLooper());
  public CopyOnWriteArrayList<OfflineEventListener> listeners;

  private Bundle extractExtras(Intent intent) {
    Bundle extras = null;
    String action;
    if (intent != null) {
      //拿到intent的action字段值，如果是"fusion_offline_event"则返回intent的extras，否则报空
      action = intent.getAction();
      // A null or empty action, like any other unexpected action, leaves extras null, and
      // onReceive then ignores the broadcast.
      if (action != null && !action.isEmpty()) {
        if (!action.equals("fusion_offline_event")) {
          extras = null;
        } else {
          extras = intent.getExtras();
        }
      }
    }
    return extras;
  }

  private void readBundleString(Bundle bundle, String str) {
    String string;
    if ((string = bundle.getString(str)) == null || string.isEmpty()) {
      return;
    }
  }

  @Override // android.content.BroadcastReceiver
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = this.extractExtras(intent);
    if (bundle != null) {
      String typeKey = "fusion_offline_event_type";
      final String TYPE_STATISTICS = "1";
      // A missing type defaults to "0", which matches no case and does nothing.
      switch (bundle.getString(typeKey, "0")) {
        case TYPE_STATISTICS:
          this.readBundleString(bundle, "1");
          break;
      }
    }

  }
}
