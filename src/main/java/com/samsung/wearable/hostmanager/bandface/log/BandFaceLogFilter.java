/*
 * Declares an empty abstract base type that subclasses can extend.
 */
package com.samsung.wearable.hostmanager.bandface.log;

public abstract class BandFaceLogFilter {

}
