/*
 * Declares an empty abstract class; subclasses inherit no members beyond Object's.
 */
package com.samsung.wearable.hostmanager.suota.logs;

public abstract class OtaLogRecordBase {
}
