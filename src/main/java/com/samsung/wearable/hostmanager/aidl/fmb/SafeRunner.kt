package com.samsung.wearable.hostmanager.aidl.fmb

/**
 * * Description: Takes a Runnable as input, runs it, and catches exceptions if thrown. Not more.
 * @param logger - object of BaseLogger class
 * @param runnable - object of Runnable class
 */
class SafeRunner(logger: BaseLogger, runnable: Runnable) {
    init {
        // Runs synchronously inside the constructor. Only Exception is caught, so Errors still
        // propagate.
        try {
            runnable.run()
        } catch (e: Exception) {
            logger.e("problem occurs while processing")
            e.printStackTrace()
        }
    }
}
