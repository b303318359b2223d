package fusion.settings

import app.fusion.setting.ResourceSetting

/**
 * Abstract class representing the primary resource settings provider for the Fusion engine.
 */
abstract class SettingsSource : ResourceSetting()
