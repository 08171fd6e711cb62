/*
 * Holds a file-private log tag string for this package file.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

private const val TAG = "CancelEditInfoResponseParser"
