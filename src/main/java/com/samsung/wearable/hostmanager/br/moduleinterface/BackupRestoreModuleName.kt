/*
 * Identifies the module that each backup or restore call and completion callback refers to.
 */
package com.samsung.wearable.hostmanager.br.moduleinterface

enum class BackupRestoreModuleName {

	WatchFaces,
	Apps,
	Tiles,
	QuickPanel,
	SettingsSOS,
	SettingsNotifications,
	SettingsGeneral,
	SettingsQuickResponse,
}
