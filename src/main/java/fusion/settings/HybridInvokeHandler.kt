package fusion.settings

import app.fusion.setting.BridgeSetting

/**
 * Abstract handler for bridge messages invoked from hybrid/web contexts.
 */
abstract class HybridInvokeHandler : BridgeSetting()
