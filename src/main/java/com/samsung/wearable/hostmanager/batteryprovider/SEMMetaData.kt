/*
 * One metadata entry from parseSEMExtraMetaData: a known tag plus its value's first byte as a
 * signed Int.
 */
package com.samsung.wearable.hostmanager.batteryprovider

data class SEMMetaData(val tag: SmepTag, val value: Int)
