package com.samsung.scsp.odm.dos.common;

/**
 * Base of the device-resource service's JSON answers; Gson fills the fields that each answer
 * declares.
 */
public class OdmDosVo {
}
