package app.push.control;

import app.push.sdk.control.handler.MessageHandler;
import spi.services.annotation.ModuleInfo2;

/**
 * Adds nothing to DebugLogView; the annotation ties it to MessageHandler.
 */
@ModuleInfo2(value = MessageHandler.class)
public class PushModule extends DebugLogView {
}
