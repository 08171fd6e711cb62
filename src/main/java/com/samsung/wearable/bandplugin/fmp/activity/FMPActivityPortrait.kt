/*
 * Portrait variant of FMPMainActivity that adds nothing to its behavior.
 */
package com.samsung.wearable.bandplugin.fmp.activity

class FMPActivityPortrait : FMPMainActivity() {

}
