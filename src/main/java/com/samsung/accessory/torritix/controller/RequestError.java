package com.samsung.accessory.torritix.controller;

/**
 * Why a request to the accessory failed, as reported to the update library.
 */
public enum RequestError {
    ERROR_UNKNOWN
}
