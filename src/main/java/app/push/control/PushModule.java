package app.push.control;

import app.push.sdk.control.event.MessageHandler;
import app.push.sdk.control.event.PushListenerBase;
import spi.services.annotation.ModuleInfo2;

/**
 * Adds nothing to PushListenerBase; the annotation ties it to MessageHandler.
 */
@ModuleInfo2(value = MessageHandler.class)
public class PushModule extends PushListenerBase {
}
