package com.samsung.scsp.odm.dos.common;

/**
 * Base of the files that the device-resource service lists (products' images, resources); Gson
 * fills the fields that each kind of file declares.
 */
public class OdmDosFileItem {
}
