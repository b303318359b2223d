/*
 * Registered under PushListener via ModuleInfo2; it inherits all behaviour from
 * HeartbeatController.
 */
package app.push.control;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(PushListener.class)
public class DefaultHandler extends HeartbeatController {

}
