package app.biz.framework.pushcore;

import app.push.sdk.control.event.PushListenerBase;

/** The push core's MessageHandler provider in the service registry; it takes no event of its own. */
public class PushMessageModule extends PushListenerBase {
}
