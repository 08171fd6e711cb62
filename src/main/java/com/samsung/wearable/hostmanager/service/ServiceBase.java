/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.samsung.wearable.hostmanager.service;

public abstract class ServiceBase {


}
