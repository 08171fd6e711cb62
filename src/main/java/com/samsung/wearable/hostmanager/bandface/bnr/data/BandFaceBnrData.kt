package com.samsung.wearable.hostmanager.bandface.bnr.data

import android.content.Context

/**
 * Declare class for BnrData
 */
class BandFaceBnrData(val context: Context)
