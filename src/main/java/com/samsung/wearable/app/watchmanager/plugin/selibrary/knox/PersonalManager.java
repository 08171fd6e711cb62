package com.samsung.wearable.app.watchmanager.plugin.selibrary.knox;

/**
 * Knox containers have the same user-id range and name on both libraries, so the selibrary
 * wrapper is the sdllibrary one.
 */
public class PersonalManager extends com.samsung.wearable.app.watchmanager.plugin.sdllibrary.knox.PersonalManager {
}
